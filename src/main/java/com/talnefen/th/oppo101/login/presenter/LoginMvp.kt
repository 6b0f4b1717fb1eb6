/*
 * Contract between login screen and presenter: login and check start requests, and results return
 * to the view through resultLogin and resultCheck.
 */
package com.talnefen.th.oppo101.login.presenter

import com.talnefen.th.oppo101.login.model.CheckModel
import com.talnefen.th.oppo101.login.model.LoginModel

interface LoginMvp {
    interface LoginView {
        fun resultLogin(loginModel: LoginModel)
        fun resultCheck(checkModel: CheckModel)
    }

    interface LoginPresenter {
        fun login(public_id: String,tel: String)

        fun check(public_id: String)
    }
}
