/*
 * Gson target for the login response. Each property is bound to a JSON key by @SerializedName, is
 * nullable and defaults to null, so a key missing from the JSON just leaves its property null.
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor.
 */
package com.talnefen.th.oppo101.login.model

import com.google.gson.annotations.SerializedName

data class LoginModel (
    @SerializedName("status_time")
    val statusTime: String? = null,

    @SerializedName("detail")
    val detail: com.talnefen.th.oppo101.login.model.Detail? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("status_remark")
    val statusRemark: String? = null,

    @SerializedName("status_by")
    val statusBy: String? = null
) {
    /**
     * Person record keyed by the snake_case names in the JSON; dates, months and flags all stay as
     * raw strings and are never parsed here.
     */
    class Detail(
        @SerializedName("id")
        val id: String? = null,

        @SerializedName("firstname")
        val firstname: String? = null,

        @SerializedName("lastname")
        val lastname: String? = null,

        @SerializedName("tel")
        val tel: String? = null,

        @SerializedName("address")
        val address: String? = null,

        @SerializedName("post_no")
        val postNo: String? = null,

        @SerializedName("post_month")
        val postMonth: String? = null,

        @SerializedName("show_stat")
        val showStat: String? = null,

        @SerializedName("create_dt")
        val createDt: String? = null,

        @SerializedName("agent_id")
        val agentId: String? = null,

        @SerializedName("province")
        val province: String? = null
    )
}
