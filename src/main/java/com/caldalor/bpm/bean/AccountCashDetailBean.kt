/*
 * Serializable record pairing income and outgoing detail with currency and amount.
 */
package com.caldalor.bpm.bean

import java.io.Serializable

data class AccountCashDetailBean(
    val InComeDetail: InComeDetailBean,
    val OutComeDetail: OutComeDetailBean,
    val currency: String,
    val accountAmount: Double
):Serializable
