package com.talnefen.th.oppo101.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/**
 * Takes a photo with the device's camera app (request code 100, result forwarded by the host
 * activity), scales it to width x height and keeps it as a JPEG at the given quality.
 */
class CustomCamera(
    private val context: Context,
    private val width: Int,
    private val height: Int,
    private val quality: Int
) {
    private var imageFilePath: String? = null

    fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        (context as Activity).startActivityForResult(intent, 100)
    }

    fun resultPhoto(requestCode: Int, resultCode: Int, data: Intent?) {
        // The camera app returns a thumbnail bitmap under "data".
        val bitmap = data?.extras?.get("data") as Bitmap
        val scaled = Bitmap.createScaledBitmap(bitmap, width, height, true)
        val file = File(
            context.getExternalFilesDir(Environment.DIRECTORY_DCIM),
            "IMG_${System.currentTimeMillis()}.jpg"
        )
        FileOutputStream(file).use { scaled.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        imageFilePath = file.absolutePath
    }

    fun getImageFilePath(): String? = imageFilePath
}
