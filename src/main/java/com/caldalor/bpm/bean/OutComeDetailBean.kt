/*
 * Mirrors InComeDetailBean's fields: sum, count and ListBean list, stored unchanged.
 */
package com.caldalor.bpm.bean

import java.io.Serializable

data class OutComeDetailBean(
    val TotalSum: Double,
    val total: Int,
    val list: List<ListBean>
):Serializable
