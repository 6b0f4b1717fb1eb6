/*
 * Runs the check-in screen's network requests and hands their results to the view. Each method
 * opens the loading dialog, builds RequestParams that carry the user's profile id, and calls
 * ApiService. The anonymous listener then parses or acknowledges the reply, and it closes the
 * dialog on both success and failure. The three getters parse JSON with Gson into models for the
 * view's result callbacks. checkIn and checkOut first require the photo file to exist and then
 * send it in a multipart post. The only state kept between calls is the shared ApiService.
 */
package com.talnefen.th.oppo101.checkin.presenter

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talnefen.th.oppo101.checkin.model.CheckInModel
import com.talnefen.th.oppo101.checkin.model.StoreModel
import com.talnefen.th.oppo101.checkin.model.VersionModel
import com.talnefen.th.oppo101.service.ApiService
import com.talnefen.th.oppo101.utils.DialogLoading
import com.talnefen.th.oppo101.utils.UserHelper
import com.loopj.android.http.RequestParams

import cz.msebera.android.httpclient.Header

import java.io.File

class CheckInPresenter(val context: Context, val checkInView: CheckInMvp.CheckInView) : CheckInMvp.CheckInPresenter {

    /**
     * Built once from the presenter's context and shared by all five requests.
     */
    private val apiService: ApiService = ApiService(context)


    override fun getMain() {
        DialogLoading.showDialogLoading(context)
        val params = RequestParams()
        // A new UserHelper is made for each request to read the profile id sent as the id
        // parameter.
        params.put("id", UserHelper(context).getProfile("id"))
        apiService.get(
            "https://api.checkin.example/api/probation/checkin-list",
            params,
            object : ApiService.ApiServiceListener {

                override fun onSuccess(
                    json: String?,
                    statusCode: Int,
                    headers: Array<Header?>?
                ) {
                    // The whole body is parsed as one CheckInModel object and passed to resultMain
                    // before the dialog closes.
                    val m = Gson().fromJson(json, CheckInModel::class.java)
                    checkInView.resultMain(m)
                    DialogLoading.closeDialogLoading(context)
                }

                override fun onFailure(
                    statusCode: Int,
                    responseBody: ByteArray?
                ) {
                    // On failure the dialog only closes: the view gets neither fail() nor a
                    // result, so it keeps what it showed before.
                    DialogLoading.closeDialogLoading(context)
                }
            })
    }

    override fun getVersion() {
        DialogLoading.showDialogLoading(context)
        val params = RequestParams()
        params.put("id", UserHelper(context).getProfile("id"))
        apiService.get(
            "https://api.checkin.example/api/probation/get-versions",
            params,
            object : ApiService.ApiServiceListener {

                override fun onSuccess(
                    json: String?,
                    statusCode: Int,
                    headers: Array<Header?>?
                ) {
                    // Parsed as a single VersionModel object, so any keys missing from the JSON
                    // leave its fields null.
                    val m = Gson().fromJson(json, VersionModel::class.java)
                    checkInView.resultVersion(m)
                    DialogLoading.closeDialogLoading(context)
                }

                override fun onFailure(
                    statusCode: Int,
                    responseBody: ByteArray?
                ) {
                    DialogLoading.closeDialogLoading(context)
                }
            })
    }




    override fun getStore() {
        DialogLoading.showDialogLoading(context)
        val params = RequestParams()
        params.put("id", UserHelper(context).getProfile("id"))
        apiService.get(
            "https://api.checkin.example/api/probation/get-store",
            params,
            object : ApiService.ApiServiceListener {

                override fun onSuccess(
                    json: String?,
                    statusCode: Int,
                    headers: Array<Header?>?
                ) {
                    // The response is a JSON array of stores
                    val listType = object : TypeToken<List<StoreModel>>() {}.type
                    // The anonymous TypeToken subclass keeps the List<StoreModel> element type,
                    // which erasure would otherwise lose. That lets Gson build StoreModel items
                    // rather than generic maps.
                    val d : List<StoreModel> = Gson().fromJson(json, listType)

                    // The parsed list is serialised again only to write this debug log.
                    Log.d("TAG", "=> store : " + Gson().toJson(d))
                    checkInView.resultStore(d)
                    DialogLoading.closeDialogLoading(context)
                }

                override fun onFailure(
                    statusCode: Int,
                    responseBody: ByteArray?
                ) {
                    DialogLoading.closeDialogLoading(context)
                }
            })
    }

    override fun checkIn(
        locations: String?,
        files: String?,
        remark: String?,
        store: String?
    ) {
        DialogLoading.showDialogLoading(context)
        val file = File(files.toString())
        // A missing photo sends no request: the dialog closes and the view hears of the failure.
        // A null path becomes the file name "null", so it fails here too.
        if (!file.exists()) { DialogLoading.closeDialogLoading(context); checkInView.fail(); return }
        // This line runs after the existence check, so exists always logs true here. The size
        // shows what will be uploaded.
        Log.d("UP", "=> file exists=${file.exists()} size=${file.length()}")

        Log.d("TAG", "=> path $files")
        // Text fields travel with the file in one multipart request. store is the only field that
        // differs from checkOut, which sends id_checkin in its place.
        val params = RequestParams()
        params.put("id", UserHelper(context).getProfile("id"))
        params.put("remark", remark)
        params.put("locations", locations)
        params.put("store", store)

        apiService.postMultipart(
            url = "https://api.checkin.example/api/probation/checkin-create",
            params = params,
            file = file,
            object : ApiService.ApiServiceListener {
                override fun onSuccess(
                    json: String?,
                    statusCode: Int,
                    headers: Array<Header?>?
                ) {
                    // The response body and status code are ignored, so any reply that reaches
                    // onSuccess counts as a completed check-in.
                    checkInView.success()
                    DialogLoading.closeDialogLoading(context)
                }

                override fun onFailure(
                    statusCode: Int,
                    responseBody: ByteArray?
                ) {
                    // A null body is logged as an empty string, and the bytes are decoded as UTF-8
                    // whatever charset the server used.
                    Log.d("TAG", "=> message error : $statusCode : ${String(responseBody ?: ByteArray(0), Charsets.UTF_8)}")
                    checkInView.fail()
                    DialogLoading.closeDialogLoading(context)
                }
            }
        )
    }

    override fun checkOut(
        id_checkin: Int?,
        locations: String?,
        files: String?,
        remark: String?
    ) {
        DialogLoading.showDialogLoading(context)
        val file = File(files.toString())
        // This is the same guard as in checkIn: a missing photo, or a null path, fails at once and
        // sends no request.
        if (!file.exists()) { DialogLoading.closeDialogLoading(context); checkInView.fail(); return }
        Log.d("UP", "=> file exists=${file.exists()} size=${file.length()}")

        Log.d("TAG", "=> path $files")
        val params = RequestParams()
        params.put("id", UserHelper(context).getProfile("id"))
        params.put("remark", remark)
        params.put("locations", locations)
        // id_checkin ties this checkout to an earlier check-in.
        params.put("id_checkin", id_checkin)

        apiService.postMultipart(
            url = "https://api.checkin.example/api/probation/checkout-create",
            params = params,
            file = file,
            object : ApiService.ApiServiceListener {
                override fun onSuccess(
                    json: String?,
                    statusCode: Int,
                    headers: Array<Header?>?
                ) {
                    checkInView.success()
                    DialogLoading.closeDialogLoading(context)
                }

                override fun onFailure(
                    statusCode: Int,
                    responseBody: ByteArray?
                ) {
                    // Unlike checkIn, the error body is not logged here; the view is only told
                    // that the request failed.
                    checkInView.fail()
                    DialogLoading.closeDialogLoading(context)
                }
            }
        )
    }


}
