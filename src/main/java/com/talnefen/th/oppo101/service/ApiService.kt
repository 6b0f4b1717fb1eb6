/*
 * Adapts NewApiService callbacks to the ApiServiceListener interface. Each method turns
 * RequestParams into a map with Utils.requestParamsToMap, sends the request, and routes the reply.
 * An error goes to onFailure, status exactly 200 goes to onSuccess with the body string, and any
 * other status goes to onFailure with the body as bytes. All three methods share the one client
 * created with this service.
 */
package com.talnefen.th.oppo101.service

import android.content.Context
import android.util.Log

import com.talnefen.th.oppo101.utils.Utils
import com.loopj.android.http.RequestParams

import cz.msebera.android.httpclient.Header

import java.io.File

class ApiService(val context: Context) {
    private val client = NewApiService();

    fun post(url: String?, requestParams: RequestParams?, listener: ApiServiceListener) {

        // url.toString() turns a null url into the text "null" rather than failing here.
        client.post(url.toString(), Utils.requestParamsToMap(requestParams)) { s, e, statusCode, headers ->
            if (e != null) {
                // toByteArray encodes the body as UTF-8; a null body stays null.
                listener.onFailure(statusCode, s?.toByteArray())
            } else {
                // Only 200 counts as success; for example, 201 or 204 go to onFailure.
                if (statusCode == 200) {
                    listener.onSuccess(s, statusCode, headers)
                } else {
                    listener.onFailure(statusCode, s?.toByteArray())
                }
            }

        }
    }

    fun postMultipart(url: String, params: RequestParams?, file: File
                      ,listener: ApiServiceListener) {

        // The file is attached under the form field name filepic, next to the converted params.
        client.postMultipart(url, Utils.requestParamsToMap(params),
            "filepic", file
        ) { s, e, statusCode, headers ->
            if (e != null) {
                Log.d("TAG", "=> message error : ${e.message}")
                listener.onFailure(statusCode, s?.toByteArray())
            } else {
                Log.d("TAG", "=> statusCode : $statusCode")
                if (statusCode == 200) {
                    listener.onSuccess(s, statusCode, headers)
                } else {
                    listener.onFailure(statusCode, s?.toByteArray())
                }
            }

        }
    }

    fun get(url: String?, requestParams: RequestParams?, listener: ApiServiceListener) {

        client.get(url.toString(), Utils.requestParamsToMap(requestParams)) { s, e, statusCode, headers ->
            if (e != null) {
                listener.onFailure(statusCode, s?.toByteArray())
            } else {
                if (statusCode == 200) {
                    listener.onSuccess(s, statusCode, headers)
                } else {
                    listener.onFailure(statusCode, s?.toByteArray())
                }
            }
        }
    }

    interface ApiServiceListener {
        fun onSuccess(json: String?, statusCode: Int, headers: Array<Header?>?)
        fun onFailure(statusCode: Int, responseBody: ByteArray?)
    }

}
