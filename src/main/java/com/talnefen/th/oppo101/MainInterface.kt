/*
 * Callbacks the hosted screens use to reach the activity: a shared fade transition, login
 * completion, and setting or reading the selected check-in row.
 */
package com.talnefen.th.oppo101

import com.google.android.material.transition.platform.MaterialFadeThrough
import com.talnefen.th.oppo101.checkin.model.CheckinListItem
import com.talnefen.th.oppo101.login.model.LoginModel

interface MainInterface {
    fun Fade(): MaterialFadeThrough
    fun login(loginInModel: LoginModel)
    fun loginSuccess()
    fun getCheckinListItem(): CheckinListItem
    fun selected(isSelect : Int?,typeClick : Int?, checkinListItem: CheckinListItem)
}
