/*
 * Carries one record read from JSON by Gson, with every snake_case key bound to a camelCase
 * property through a field-level SerializedName. Every property is nullable with a null default,
 * so Kotlin also emits a no-argument constructor. Keys missing from the payload stay null rather
 * than failing the parse. Dates and timestamps such as dob, created_at and the update_at fields
 * stay raw strings, so any parsing or formatting is up to the caller.
 */
package com.talnefen.th.oppo101.login.model

import com.google.gson.annotations.SerializedName

/**
 * The sale, rm and rgm prefixes each form a matching set: a status string, an Int approve value, a
 * remark and an update-time string. Any field added to this set should follow the same pattern. A
 * non-numeric JSON value in an Int field, such as id or shirt_size, makes Gson fail the whole
 * parse.
 */
data class Detail(

    @field:SerializedName("firstname")
    val firstname: String? = null,

    @field:SerializedName("rgm_update_at")
    val rgmUpdateAt: String? = null,

    @field:SerializedName("created_at")
    val createdAt: String? = null,

    @field:SerializedName("sales")
    val sales: String? = null,

    @field:SerializedName("public_id")
    val publicId: String? = null,

    @field:SerializedName("remark_rm")
    val remarkRm: String? = null,

    @field:SerializedName("sale_code")
    val saleCode: String? = null,

    @field:SerializedName("rgm")
    val rgm: String? = null,

    @field:SerializedName("tel")
    val tel: String? = null,

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("email")
    val email: String? = null,

    @field:SerializedName("firstname_en")
    val firstnameEn: String? = null,

    @field:SerializedName("rm_status")
    val rmStatus: String? = null,

    @field:SerializedName("rgm_status")
    val rgmStatus: String? = null,

    @field:SerializedName("shirt_size")
    val shirtSize: Int? = null,

    @field:SerializedName("sale_status")
    val saleStatus: String? = null,

    @field:SerializedName("rm_approve")
    val rmApprove: Int? = null,

    @field:SerializedName("rm_update_at")
    val rmUpdateAt: String? = null,

    @field:SerializedName("created_by")
    val createdBy: Int? = null,

    @field:SerializedName("sale_approve")
    val saleApprove: Int? = null,

    @field:SerializedName("lastname")
    val lastname: String? = null,

    @field:SerializedName("remark_rgm")
    val remarkRgm: String? = null,

    @field:SerializedName("prefix_id")
    val prefixId: Int? = null,

    @field:SerializedName("rgm_approve")
    val rgmApprove: Int? = null,

    @field:SerializedName("sale_update_at")
    val saleUpdateAt: String? = null,

    @field:SerializedName("remark_sale")
    val remarkSale: String? = null,

    @field:SerializedName("dob")
    val dob: String? = null,

    @field:SerializedName("rm")
    val rm: String? = null,

    @field:SerializedName("lastname_en")
    val lastnameEn: String? = null
)
