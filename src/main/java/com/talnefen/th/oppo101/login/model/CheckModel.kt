/*
 * Holds the status integer Gson reads from the JSON "status" key, left null when that key is
 * absent.
 */
package com.talnefen.th.oppo101.login.model

import com.google.gson.annotations.SerializedName

data class CheckModel(
    @SerializedName("status")
    val status: Int? = null
)
