/*
 * Keeps the signed-in user's profile in the private shared-preferences file user_probation:
 * createProfile writes the fields and the isLogin flag, getProfile and getLogin read them back,
 * and deleteSession clears the whole file.
 */
package com.talnefen.th.oppo101.utils

import android.content.Context
import android.content.SharedPreferences

class UserHelper(var context: Context) {
    var PRIVATE_MODE = Context.MODE_PRIVATE
    val PREF_NAME = "user_probation"
    var sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
    /**
     * One editor is created per helper and reused; each commit writes synchronously.
     */
    var editor: SharedPreferences.Editor? = sharedPreferences.edit()

    fun createProfile(
        id: Int?,
        firstName: String?,
        lastName: String?,
        public_id: String?,
        tel: String?,
    ) {
        // A null id is stored as the string "null", because toString on a null Int returns that.
        editor?.putString("id", id.toString())
        editor?.putBoolean("isLogin", true)
        editor?.putString("firstName", firstName)
        editor?.putString("lastName", lastName)
        editor?.putString("public_id", public_id)
        editor?.putString("tel", tel)

        editor?.commit()
    }

    fun deleteSession() {
        editor?.clear()
        editor?.commit()
    }

    /**
     * A key that is missing returns null.
     */
    fun getProfile(key: String?): String? =
        sharedPreferences.getString(key, null)

    fun getLogin(): Boolean = sharedPreferences.getBoolean("isLogin", false)
}
