/*
 * Sends login and check requests as form POSTs through ApiService and reports the parsed replies
 * to the view. Each call shows a loading dialog first and closes it in both the success and the
 * failure callback. On success Gson parses the JSON body into the matching model, which goes to
 * the view; on failure only the dialog closes, so the view hears nothing.
 */
package com.talnefen.th.oppo101.login.presenter

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.talnefen.th.oppo101.login.model.CheckModel
import com.talnefen.th.oppo101.login.model.LoginModel
import com.talnefen.th.oppo101.service.ApiService
import com.talnefen.th.oppo101.utils.DialogLoading
import com.loopj.android.http.RequestParams

import cz.msebera.android.httpclient.Header

class LoginPresenter(val context: Context, val loginView: LoginMvp.LoginView) :
    LoginMvp.LoginPresenter {
    private val apiService: ApiService = ApiService(context)

    override fun login(public_id: String,tel: String) {
        DialogLoading.showDialogLoading(context)

        val params = RequestParams()
        params.put("public_id",public_id)
        params.put("tel",tel)


        // ApiService calls onSuccess only for status 200, so any other code, including other 2xx
        // codes, lands in onFailure.
        apiService.post("https://api.backend.example/api/probation/login",params, object : ApiService.ApiServiceListener {
            override fun onSuccess(json: String?, statusCode: Int, headers: Array<Header?>?) {
                val model: LoginModel = Gson().fromJson(json, LoginModel::class.java)
                loginView.resultLogin(model)

                // This runs after resultLogin returns, so the dialog is still showing while the
                // view handles the result.
                DialogLoading.closeDialogLoading(context)
            }

            override fun onFailure(statusCode: Int, responseBody: ByteArray?) {
                DialogLoading.closeDialogLoading(context)
            }

        })
    }

    override fun check(public_id: String) {
        DialogLoading.showDialogLoading(context)

        val params = RequestParams()
        params.put("public_id",public_id)


        apiService.post("https://api.backend.example/api/probation/check",params, object : ApiService.ApiServiceListener {
            override fun onSuccess(json: String?, statusCode: Int, headers: Array<Header?>?) {
                Log.d("TAG", "=> check : $statusCode")
                val model: CheckModel = Gson().fromJson(json, CheckModel::class.java)
                loginView.resultCheck(model)

                DialogLoading.closeDialogLoading(context)
            }

            // As with login, a failed check is only logged and the view gets no callback.
            override fun onFailure(statusCode: Int, responseBody: ByteArray?) {
                Log.d("TAG", "=> check error : $statusCode")
                DialogLoading.closeDialogLoading(context)
            }

        })
    }
}
