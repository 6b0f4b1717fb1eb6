/*
 * Holds one store entry parsed by Gson, with snake_case JSON keys mapped via @SerializedName;
 * every field is nullable with a null default, so absent keys simply stay null.
 */
package com.talnefen.th.oppo101.checkin.model

import com.google.gson.annotations.SerializedName

data class StoreModel(
    @SerializedName("store_id") val storeId: Int? = null,
    @SerializedName("trade_flag") val tradeFlag: Int? = null,
    @SerializedName("active_status") val activeStatus: String? = null,
    @SerializedName("org_id") val orgId: Int? = null,
    @SerializedName("store_name") val storeName: String? = null,
    @SerializedName("org_name") val orgName: String? = null,
    @SerializedName("store_type_id") val storeTypeId: Int? = null
)
