/*
 * Exposes a fixed list of two string keys through a companion object.
 */
package com.caldalor.bpm.newpro

class GConstant {
    companion object {
        val keys = listOf("9913358446123450", "1311021757567142")
    }
}
