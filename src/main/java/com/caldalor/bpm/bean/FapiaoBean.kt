/*
 * Serializable wrapper pairing an integer code with its fapiao content.
 */
package com.caldalor.bpm.bean

import java.io.Serializable

data class FapiaoBean(
    val code: Int,
    val content: FapiaoContentBean
):Serializable
