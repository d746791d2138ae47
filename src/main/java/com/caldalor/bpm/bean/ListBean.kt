/*
 * Serializable entry whose currencies and status are integer codes while amount and num stay
 * strings.
 */
package com.caldalor.bpm.bean

import java.io.Serializable

data class ListBean(
    val currency: Int,
    val settlement_currency: Int,
    val c_currency: Int,
    val amount: String,
    val num: String,
    val iid: Long,
    val apply_at: String,
    val user_name: String,
    val detail: String,
    val status: Int,
    val type: String
):Serializable
