/*
 * Holds one sub-company record as an immutable value whose data-class equals, hashCode, toString
 * and copy cover all 27 constructor properties, while Serializable lets instances pass through
 * Java object serialization.
 */
package com.caldalor.bpm.bean

import java.io.Serializable

/**
 * Every property is non-null and has no default, so callers must supply all 27 values, and the Int
 * and Long fields are stored as raw numbers with no conversion.
 */
data class SubCompanyListItemBean (
    val scid: String,
    val cid: String,
    val uid: String,
    val active: Int,
    val type: Int,
    val is_default: Int,
    val settlement_currency: Int,
    val company_name: String,
    val api_secret: String,
    val logo: String,
    val reg_number: String,
    val zone: String,
    val address: String,
    val short_name: String,
    val en_name: String,
    val website: String,
    val user_name: String,
    val phone: String,
    val email: String,
    val deleted_at: String,
    val related_imgs: String,
    val description: String,
    val inited: Long,
    val accounting_item_inited: Long,
    val accounting_item_inited_at: Long,
    val created_at: Long,
    val updated_at: Long
): Serializable
