/*
 * One check-in list entry that Gson fills from snake_case JSON keys; days arrives as a string but
 * total_days as an integer, and absent keys stay null.
 */
package com.talnefen.th.oppo101.checkin.model

import com.google.gson.annotations.SerializedName

data class CheckinListItem (

	@SerializedName("status_store") val statusStore : Int? = null,
	@SerializedName("status_name") val statusName : String? = null,
	@SerializedName("days") val days : String? = null,
	@SerializedName("detail") val detail : Detail? = null,
	@SerializedName("status") val status : Int? = null,
	@SerializedName("total_days") val totalDays : Int? = null
)
