/*
 * Holds one check-in record decoded by Gson from JSON, with its snake_case keys mapped to
 * properties through @SerializedName. Every property is nullable and defaults to null, so a key
 * missing from the payload stays null instead of failing the parse, and readers must null-check
 * each field.
 */
package com.talnefen.th.oppo101.checkin.model

import com.google.gson.annotations.SerializedName

/**
 * Dates, times, locations and file references stay as the raw JSON strings with no parsing here,
 * and because every parameter has a default the class also gets a no-argument constructor.
 */
data class Detail(
    @SerializedName("store_id") val storeId: Int? = null,
    @SerializedName("staff_name") val staffName: String? = null,
    @SerializedName("staff_name_approve") val staffNameApprove: String? = null,
    @SerializedName("new_check_in") val newCheckIn: String? = null,
    @SerializedName("late_time") val lateTime: Int? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("created_by") val createdBy: Int? = null,
    @SerializedName("date_checkout") val dateCheckout: String? = null,
    @SerializedName("file_checkout") val fileCheckout: String? = null,
    @SerializedName("approve_by") val approveBy: Int? = null,
    @SerializedName("location_checkout") val locationCheckout: String? = null,
    @SerializedName("location_checkin") val locationCheckin: String? = null,
    @SerializedName("approve_remark") val approveRemark: String? = null,
    @SerializedName("remark_checkin") val remarkCheckin: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("file_checkin") val fileCheckin: String? = null,
    @SerializedName("staff_id") val staffId: Int? = null,
    @SerializedName("updated_by") val updatedBy: Int? = null,
    @SerializedName("store_name") val storeName: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("remark_checkout") val remarkCheckout: String? = null,
    @SerializedName("date_checkin") val dateCheckin: String? = null,
    @SerializedName("status") val status: String? = null
)
