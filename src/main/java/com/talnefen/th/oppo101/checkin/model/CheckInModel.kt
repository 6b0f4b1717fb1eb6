/*
 * Gson maps a check-in JSON response into this class, and fields missing from the JSON stay null.
 */
package com.talnefen.th.oppo101.checkin.model

import com.google.gson.annotations.SerializedName

data class CheckInModel (

	@SerializedName("etest_enable") val etestEnable : Int? = null,
	@SerializedName("checkin_list") val checkinList : List<CheckinListItem>? = null
)
