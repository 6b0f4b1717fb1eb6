package com.talnefen.th.oppo101.service

import android.os.Handler
import android.os.Looper
import cz.msebera.android.httpclient.Header
import cz.msebera.android.httpclient.message.BasicHeader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Body (or null), error (IOException, status 0), HTTP status and response headers. */
typealias ResponseCallback = (String?, Exception?, Int, Array<Header?>) -> Unit

/**
 * Sends each request with HttpURLConnection on its own thread and answers on the main thread.
 * When the system property oppo101.api is set (e.g. http://127.0.0.1:8080), it replaces the
 * scheme, host and port of every URL; the path and query are kept.
 */
class NewApiService {
    private val main = Handler(Looper.getMainLooper())

    fun get(url: String, params: Map<String, String>, cb: ResponseCallback) {
        val query = encode(params)
        send(if (query.isEmpty()) url else "$url?$query", "GET", null, null, cb)
    }

    fun post(url: String, params: Map<String, String>, cb: ResponseCallback) {
        send(url, "POST", "application/x-www-form-urlencoded", { encode(params).toByteArray() }, cb)
    }

    fun postMultipart(url: String, params: Map<String, String>, partName: String, file: File,
                      cb: ResponseCallback) {
        val boundary = "oppo101-" + System.nanoTime()
        send(url, "POST", "multipart/form-data; boundary=$boundary", {
            val out = ByteArrayOutputStream()
            for ((k, v) in params) {
                out.write("--$boundary\r\nContent-Disposition: form-data; name=\"$k\"\r\n\r\n$v\r\n".toByteArray())
            }
            out.write(("--$boundary\r\nContent-Disposition: form-data; name=\"$partName\"; " +
                    "filename=\"${file.name}\"\r\nContent-Type: image/jpeg\r\n\r\n").toByteArray())
            out.write(file.readBytes())
            out.write("\r\n--$boundary--\r\n".toByteArray())
            out.toByteArray()
        }, cb)
    }

    private fun encode(params: Map<String, String>): String =
        params.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
        }

    private fun target(url: String): String {
        val base = System.getProperty("oppo101.api") ?: return url
        // URL.file is the path plus "?query".
        return base.trimEnd('/') + URL(url).file
    }

    private fun send(url: String, method: String, contentType: String?, body: (() -> ByteArray)?,
                     cb: ResponseCallback) {
        val worker = Thread {
            var text: String? = null
            var error: Exception? = null
            var status = 0
            val headers = ArrayList<Header?>()
            try {
                val c = URL(target(url)).openConnection() as HttpURLConnection
                c.requestMethod = method
                if (body != null) {
                    val bytes = body()
                    c.doOutput = true
                    c.setRequestProperty("Content-Type", contentType)
                    c.setFixedLengthStreamingMode(bytes.size)
                    c.outputStream.use { it.write(bytes) }
                }
                status = c.responseCode
                // 4xx/5xx bodies come from the error stream, which is null when there is none.
                val stream = if (status >= 400) c.errorStream else c.inputStream
                text = stream?.bufferedReader()?.use { it.readText() }
                for ((name, values) in c.headerFields) {
                    // The null key is the status line.
                    if (name != null) values.forEach { headers.add(BasicHeader(name, it)) }
                }
                c.disconnect()
            } catch (e: IOException) {
                error = e
                status = 0
                headers.clear()
            }
            main.post { cb(text, error, status, headers.toTypedArray()) }
        }
        worker.isDaemon = true
        worker.start()
    }
}
