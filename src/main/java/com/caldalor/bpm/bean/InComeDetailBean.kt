/*
 * Holds sum, count and ListBean list; none is computed from another.
 */
package com.caldalor.bpm.bean

import java.io.Serializable

data class InComeDetailBean(
    val TotalSum: Double,
    val total: Int,
    val list: List<ListBean>
):Serializable
