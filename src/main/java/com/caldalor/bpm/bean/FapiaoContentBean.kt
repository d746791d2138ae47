/*
 * Serializable record of three string fields: date, money and destination.
 */
package com.caldalor.bpm.bean

import java.io.Serializable

data class FapiaoContentBean(
    val date: String,
    val money: String,
    val destination: String
):Serializable
