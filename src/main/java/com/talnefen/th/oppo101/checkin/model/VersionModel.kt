/*
 * Holds version fields that Gson reads from JSON. Each SerializedName maps a snake_case key, and
 * every field is nullable with a null default, so missing keys stay null.
 */
package com.talnefen.th.oppo101.checkin.model

import com.google.gson.annotations.SerializedName

data class VersionModel(
    @SerializedName("version_name")
    val versionName: String? = null,

    @SerializedName("version_code")
    val versionCode: Int? = null,

    @SerializedName("status_time")
    val statusTime: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("status_remark")
    val statusRemark: String? = null,

    @SerializedName("status_by")
    val statusBy: String? = null
)
