/*
 * Fetches the current user's e-test records and submits new ones over HTTP, reporting to the view.
 * Each of the two requests shows a loading dialog first and closes it in both the success and the
 * failure callback. Both send the profile id read through UserHelper as the "id" parameter.
 * Fetched JSON is parsed with Gson into a list of EtestModel and passed to resultEtest, while a
 * submission sends the model as one JSON string and maps the outcome to success or fail.
 */
package com.talnefen.th.oppo101.etest.presenter

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talnefen.th.oppo101.etest.model.EtestModel
import com.talnefen.th.oppo101.service.ApiService
import com.talnefen.th.oppo101.utils.DialogLoading
import com.talnefen.th.oppo101.utils.UserHelper
import com.loopj.android.http.RequestParams
import cz.msebera.android.httpclient.Header

class EtestPresenter(val context: Context , val etestView: EtestMvp.EtestView) : EtestMvp.EtestPresenter {
    private val apiService = ApiService(context)

    override fun getEtest() {
        DialogLoading.showDialogLoading(context)
        val params = RequestParams()
        Log.d("TAG","=> profile : "+ UserHelper(context).getProfile("id"))
        params.put("id", UserHelper(context).getProfile("id"))
        apiService.get("https://api.service.example/api/probation/get-etest", params, object : ApiService.ApiServiceListener {
            override fun onSuccess(json: String?, statusCode: Int, headers: Array<Header?>?) {
                // The anonymous TypeToken subclass keeps the generic List<EtestModel> type at
                // runtime, so Gson builds EtestModel elements rather than untyped maps.
                val type = object : TypeToken<List<EtestModel>>(){}.type
                val etestModel: List<EtestModel> = Gson().fromJson(json, type)
                etestView.resultEtest(etestModel)
                DialogLoading.closeDialogLoading(context)
            }
            // A failed fetch only closes the dialog; the view receives no callback.
            override fun onFailure(statusCode: Int, responseBody: ByteArray?) {
                DialogLoading.closeDialogLoading(context)
            }
        })
    }

    override fun createEtest(etestModel: EtestModel) {
        DialogLoading.showDialogLoading(context)
        val params = RequestParams()
        params.put("id", UserHelper(context).getProfile("id"))
        // The whole model travels as a single JSON-encoded form field rather than as separate
        // parameters.
        val data = Gson().toJson(etestModel)
        params.put("etest_model", data)
        apiService.post("https://api.service.example/api/probation/create-etest", params, object : ApiService.ApiServiceListener {
            override fun onSuccess(json: String?, statusCode: Int, headers: Array<Header?>?) {
                etestView.success()
                DialogLoading.closeDialogLoading(context)
            }
            override fun onFailure(statusCode: Int, responseBody: ByteArray?) {
                etestView.fail()
                DialogLoading.closeDialogLoading(context)
            }
        })
    }


}
