/*
 * Static helpers for an Android app: they set view backgrounds and status labels, reformat
 * "yyyy-MM-dd HH:mm:ss" date texts, save and shrink bitmaps, show images through Glide with a zoom
 * dialog, and check network access and permissions. They also filter mock locations, turn vector
 * drawables into map markers and split request parameters into a map. Most methods stand alone.
 * dateDisplay depends on monthName and monthNameMin, and resizeAndCompressImageBeforeSend depends
 * on calculateInSampleSize. isLocationPlausible keeps its state in two public fields of the
 * singleton, so every caller feeds and reads the same mock-location history.
 */
package com.talnefen.th.oppo101.utils

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Point
import android.location.Location
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.talnefen.th.oppo101.R
import com.loopj.android.http.RequestParams
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min

/**
 * Declared as an object, so the two location fields exist once and are shared by all callers of
 * isLocationPlausible.
 */
object Utils {

    /**
     * The first assignment is always replaced by the when. Types 0 to 3 pick four drawables, and
     * any other value, negative ones included, falls to gradients_c.
     */
    fun changeBcolor(context: Context, lin: LinearLayout, type: Int) {
        lin.background =
            ContextCompat.getDrawable(context, R.drawable.gradients_a)
        when (type) {
            0 -> lin.background =
                ContextCompat.getDrawable(context, R.drawable.gradients_a)
            1 -> lin.background =
                ContextCompat.getDrawable(context, R.drawable.gradients_b)
            2 -> lin.background =
                ContextCompat.getDrawable(context, R.drawable.gradients_edt)
            3 -> lin.background =
                ContextCompat.getDrawable(context, R.drawable.gradients_e)
            else -> lin.background =
                ContextCompat.getDrawable(context, R.drawable.gradients_c)
        }
    }

    /**
     * Each vararg item is itself an array, so callers pass one or more arrays of permission names.
     * It returns false at the first non-null name that is not granted. It returns true for empty
     * input, a null context or a device below API 23, and in those cases it checks nothing.
     */
    fun hasPermissions(context: Context?, vararg permissions: Array<out String?>): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
            for (permissionGroup in permissions) {
                for (permission in permissionGroup) {
                    if (permission != null && ActivityCompat.checkSelfPermission(
                            context,
                            permission
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Only "Y", "W" and "N" change the view. Any other value, null included, leaves the background
     * and text as they were, so a reused view keeps its old status.
     */
    fun colorStatusCheckIn(context: Context, tv: TextView, i: String?) {
        when (i) {
            "Y" -> {
                tv.background = ContextCompat.getDrawable(context, R.color.colorPrimary)
                tv.text = context.getString(R.string.status_approve)
            }
            "W" -> {
                tv.background = ContextCompat.getDrawable(context, R.color.colorYellow)
                tv.text = context.getString(R.string.status_wait)
            }
            "N" -> {
                tv.background = ContextCompat.getDrawable(context, R.color.colorRed)
                tv.text = context.getString(R.string.status_reject)
            }
        }
    }

    /**
     * Returns [dd-MM-yyyy, HH:mm:ss] for a text in the pattern used by getDateTimeNow. Parse
     * errors are caught and printed, not thrown.
     */
    fun datenow_c(date: String?): Array<String> {
        var datex = ""
        var timex = ""

        val currentDate: Date?

        val sd = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        currentDate = try {
            sd.parse(date)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val dd = SimpleDateFormat("dd-MM-yyyy")
        val td = SimpleDateFormat("HH:mm:ss")
        // A date that does not parse gives two empty texts.
        if (currentDate != null) {
            datex = dd.format(currentDate)
            timex = td.format(currentDate)
        }
        val data = arrayOf(datex, timex)
        return data
    }

    /**
     * Returns [yyyy-MM-dd, HH:mm:ss]. Unlike datenow_c it has no catch, so a text that does not
     * parse throws ParseException to the caller. Text after the seconds is ignored because parsing
     * stops once the pattern is matched.
     */
    fun date_explode(date: String?): Array<String> {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val datetime = formatter.parse(date)
        val formatDate = SimpleDateFormat("yyyy-MM-dd")
        val formattedDate = formatDate.format(datetime)
        val formatTime = SimpleDateFormat("HH:mm:ss")
        val formattedTime = formatTime.format(datetime)
        val data = arrayOf(formattedDate, formattedTime)
        return data
    }


    /**
     * Uses the device's default time zone and produces the exact pattern that datenow_c and
     * date_explode parse.
     */
    fun getDateTimeNow(): String {
        @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return  sdf.format(Date())
    }

    /**
     * Only the part before the first space is used, split on "-" into year, month and day. Input
     * with fewer than three dash parts, or with a day or year that is not numeric, throws. Styles
     * 1 to 8 pair a full or short month name with a year shifted by 0, -2000, +543 or -1957. Style
     * 9 drops the year, style 10 gives day/month/year as written, and any other style gives
     * year-month-day.
     */
    fun dateDisplay(context: Context, input: String, style: Int): String {
        var result = ""
        // This all-zero value is treated as no date, and the method returns an empty text.
        if (input != "0000-00-00 00:00:00") {
            val d = input.split(" ".toRegex()).toTypedArray()[0].split("-".toRegex()).toTypedArray()
            val year = d[0]
            val month = d[1]
            val day = d[2]
            // The day is printed from the Int, so the day "07" shows as 7 in styles 1 to 9, while
            // style 10 keeps "07".
            val d1 = day.toInt()
            val y1 = year.toInt()
            val monthTr: String
            result = when (style) {
                1 -> {
                    monthTr = monthName(context, month)
                    String.format("%d %s %d", d1, monthTr, y1)
                }
                2 -> {
                    monthTr = monthNameMin(context, month)
                    String.format("%d %s %d", d1, monthTr, y1)
                }
                3 -> {
                    monthTr = monthName(context, month)
                    String.format("%d %s %d", d1, monthTr, y1 - 2000)
                }
                4 -> {
                    monthTr = monthNameMin(context, month)
                    String.format("%d %s %d", d1, monthTr, y1 - 2000)
                }
                5 -> {
                    monthTr = monthName(context, month)
                    String.format("%d %s %d", d1, monthTr, y1 + 543)
                }
                6 -> {
                    monthTr = monthNameMin(context, month)
                    String.format("%d %s %d", d1, monthTr, y1 + 543)
                }
                7 -> {
                    monthTr = monthName(context, month)
                    String.format("%d %s %d", d1, monthTr, y1 - 1957)
                }
                8 -> {
                    monthTr = monthNameMin(context, month)
                    String.format("%d %s %d", d1, monthTr, y1 - 1957)
                }
                9 -> {
                    monthTr = monthNameMin(context, month)
                    String.format("%d %s", d1, monthTr)
                }
                10 -> {
                    String.format("%s/%s/%s", day, month, year)
                }
                else -> {
                    String.format("%s-%s-%s", year, month, day)
                }
            }
        }
        return result
    }

    /**
     * The month must be zero-padded. "1", "13" or null give an empty name, which dateDisplay then
     * prints as a blank between the day and the year.
     */
    fun monthName(context: Context, input: String?): String {
        var name: String
        name = ""
        when (input) {
            "01" -> name = context.resources.getString(R.string.january)
            "02" -> name = context.resources.getString(R.string.february)
            "03" -> name = context.resources.getString(R.string.march)
            "04" -> name = context.resources.getString(R.string.april)
            "05" -> name = context.resources.getString(R.string.may)
            "06" -> name = context.resources.getString(R.string.june)
            "07" -> name = context.resources.getString(R.string.july)
            "08" -> name = context.resources.getString(R.string.august)
            "09" -> name = context.resources.getString(R.string.september)
            "10" -> name = context.resources.getString(R.string.october)
            "11" -> name = context.resources.getString(R.string.november)
            "12" -> name = context.resources.getString(R.string.december)
        }
        return name
    }

    /**
     * Same keys as monthName, but it reads the short month strings. Any unmatched input likewise
     * gives an empty text.
     */
    fun monthNameMin(context: Context, input: String?): String {
        var name = ""
        when (input) {
            "01" -> name = context.resources.getString(R.string.jan)
            "02" -> name = context.resources.getString(R.string.feb)
            "03" -> name = context.resources.getString(R.string.mar)
            "04" -> name = context.resources.getString(R.string.apr)
            "05" -> name = context.resources.getString(R.string.mays)
            "06" -> name = context.resources.getString(R.string.jun)
            "07" -> name = context.resources.getString(R.string.jul)
            "08" -> name = context.resources.getString(R.string.aug)
            "09" -> name = context.resources.getString(R.string.sep)
            "10" -> name = context.resources.getString(R.string.oct)
            "11" -> name = context.resources.getString(R.string.nov)
            "12" -> name = context.resources.getString(R.string.dec)
        }
        return name
    }

    /**
     * The name is taken from the clock to the second, so two calls within one second target the
     * same file and the later one overwrites it. On IOException the File is still returned, so it
     * may be missing or partly written.
     */
    fun writeBitmap(context: Context, bitmap: Bitmap): File {
        @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val date = Date()
        val stringDate = sdf.format(date)
        val f = File(
            context.getExternalFilesDir(Environment.DIRECTORY_DCIM),
            "IMG_$stringDate.jpg"
        )
        try {
            Log.d("inside_tt", "try")
            val out = FileOutputStream(f)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
        } catch (e: IOException) {
            Log.d("inside_tt", "catch")
            e.printStackTrace()
        }
        return f
    }

    /**
     * The thumbnail is circle-cropped at a 768x1024 target and skips both the disk and memory
     * caches, so a changed file at the same path is reloaded each time. A tap opens a dialog with
     * a zoomable view of the same path at screen size. Each call replaces the view's click
     * listener.
     */
    fun imageView(context: Context, pathPhoto: String?, imageView: ImageView) {
        Glide.with(context).load(pathPhoto)
            .apply(
                RequestOptions().circleCrop()
                    .override(768, 1024)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
            )
            .into(imageView)
        // The screen size is read once, here, rather than on each tap, so the dialog keeps using
        // this size after a rotation.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y
        Log.e("Width", "" + width)
        Log.e("height", "" + height)
        imageView.setOnClickListener {
            val alertDialog = AlertDialog.Builder(context)
            val view = LayoutInflater.from(context).inflate(
                R.layout.dialog_image,
                null
            )
            val photoView = view.findViewById<PhotoView>(R.id.imageView)
            // Unlike the thumbnail, the full image is cached on disk (DiskCacheStrategy.ALL), so
            // opening it again can skip the reload.
            Glide.with(context).load(pathPhoto).transition(DrawableTransitionOptions.withCrossFade())
                .apply(
                    RequestOptions().override(width, height)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .into(photoView)
            alertDialog.setView(view)
            val dialog = alertDialog.create()
            dialog.show()
        }
    }

    /**
     * A null active network counts as offline. Every offline result also shows a long toast, so
     * callers should not show their own.
     */
    fun connect_internet(context: Context): Boolean {
        var status = false
        val connectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo?.isConnectedOrConnecting != true) {
            Toast.makeText(context, context.getString(R.string.alert_internet), Toast.LENGTH_LONG)
                .show()
        } else {
            status = true
        }
        return status
    }

    /**
     * Returns the path of a shrunken copy stored under cacheDir/images with the same file name,
     * overwriting any earlier copy. It returns "" for an empty or missing source, or when writing
     * fails. Decoding happens in two passes, bounds first and then pixels, so
     * calculateInSampleSize can read the raw size before any pixels are loaded.
     */
    fun resizeAndCompressImageBeforeSend(
        context: Context,
        filePath: String?,
        fileName: String
    ): String {
        var newPath = ""
        val myFile = File(filePath)
        // Whole kilobytes by integer division: a missing file has length 0, and a file of 1023
        // bytes also gives 0, so both return "".
        val fileSize = (myFile.length() / 1024).toInt()
        if (fileSize <= 0) {
            return newPath
        }

        Log.d("TAG", "=> file name : $fileName")
        // Trailing empty parts are dropped, so "a.jpg." gives ["a", "jpg"].
        val fileNameExtension = fileName.split(".").dropLastWhile { it.isEmpty() }
        // The extension is the part after the last dot, e.g. "photo.v2.png" gives "png"; a name
        // without a dot has none.
        val ext = if (fileNameExtension.size > 1) fileNameExtension.last() else ""
        var format = Bitmap.CompressFormat.JPEG
        // The match uses contains and is case-sensitive, so "png" is read as PNG but "PNG" falls
        // through to JPEG. Any other extension is also written as JPEG.
        if (ext.contains("png")) {
            format = Bitmap.CompressFormat.PNG
        } else if (ext.contains("jpeg")) {
            format = Bitmap.CompressFormat.JPEG
        } else {
            format = Bitmap.CompressFormat.JPEG
        }
        val options = BitmapFactory.Options()
        // With only bounds requested, decodeFile fills outWidth and outHeight without allocating
        // pixels, and calculateInSampleSize reads those values.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        options.inSampleSize = calculateInSampleSize(options, 800, 800)
        options.inJustDecodeBounds = false
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        val o = BitmapFactory.decodeFile(filePath, options)
        Log.d("TAG", "=> width : " + o.width)
        Log.d("TAG", "=> height : " + o.height)
        var newFileSize: Int
        // Worked example: if the first attempt at quality 100 gives 300000 bytes and the one at 95
        // gives 250000, the loop stops after two attempts, quality is left at 90, and the file is
        // written at 95.
        var quality = 100
        // Quality drops by 5 after every attempt. The loop ends on the first attempt whose output
        // is under 256000 bytes, or after the attempt at quality 5 (PNG ignores quality).
        do {
            // Compress and check if target size is reached
            val outputStream = ByteArrayOutputStream()
            Log.d("compressBitmap", "=> Quality: $quality")
            o.compress(format, quality, outputStream)
            val streamLength = outputStream.toByteArray().size
            quality -= 5
            // Used only for the log line. The stop test uses the exact byte count.
            newFileSize = streamLength / 1024
            Log.d("compressBitmap", "=> Size: " + newFileSize + " kb")
        } while (streamLength >= 256000 && quality > 0)
        try {
            Log.d("compressBitmap", "=> cacheDir: " + context.cacheDir)
            val dirPath = context.cacheDir.toString() + "/images"
            val imageFileFolder = File(dirPath)
            if (!imageFileFolder.exists()) {
                imageFileFolder.mkdirs()
            }
            newPath = dirPath + "/" + fileName
            Log.d("compressBitmap", "=> path : $newPath")
            val fOut: OutputStream = FileOutputStream(newPath)
            // Quality was already lowered after the last attempt, so the file is written at the
            // quality of that attempt.
            o.compress(format, quality + 5, fOut)
            fOut.flush()
            fOut.close()
        } catch (e: Exception) {
            Log.e("compressBitmap", "Error on saving file")
            newPath = ""
        }
        // Empty when writing to the cache folder throws.
        return newPath
    }

    /**
     * Returns a power of two, never below 2, so each side is at least halved. For 4000x3000 with
     * 800x800: the halves are 2000x1500, so 1 becomes 2, then 1000x750 fails because 750 is not
     * above 800, giving 2. For 8000x6000 the result is 4. For 600x400 the loop is skipped and the
     * 1 is raised to 2.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        Log.d("MemoryInformation", "=> image height: " + height + "---image width: " + width)
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Doubling stops as soon as either half side divided by the sample size is no longer
            // above its limit. That check keeps both decoded sides at or above the requested size.
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }
        if (inSampleSize == 1) {
            inSampleSize = 2
        }
        Log.d("MemoryInformation", "=> inSampleSize: $inSampleSize")
        return inSampleSize
    }

    /**
     * Returns the text after the last "/". With no slash, lastIndexOf gives -1, so the whole text
     * is returned. A trailing slash gives "".
     */
    fun getPictureName(path: String): String {
        return path.substring(path.lastIndexOf("/") + 1)
    }

    /**
     * The most recent mock fix seen. Any real fix within 1000 m of it is rejected until 20 real
     * fixes in a row clear it.
     */
    var lastMockLocation: Location? = null
    /**
     * Consecutive non-mock fixes since the last mock. It is capped at 1_000_000 so it cannot
     * overflow over a long session.
     */
    var numGoodReadings = 0
    /**
     * A mock fix is stored and then compared with itself at a distance of 0, so it always returns
     * false. After a mock, real fixes 1 to 19 near it return false, and the 20th clears the stored
     * mock and returns true. Fixes more than 1000 m away pass at once.
     */
    fun isLocationPlausible(location: Location?): Boolean {
        if (location == null) {
            // A null location is not plausible
            return false
        }

        // API 31 and above read isMock from the location directly. Older versions go through
        // LocationCompat.
        if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) location.isMock else LocationCompat.isMock(
                location
            )
        ) {
            lastMockLocation = location
            numGoodReadings = 0
        } else {
            numGoodReadings = min(numGoodReadings + 1, 1_000_000)
        }
        if (numGoodReadings >= 20) {
            // clear the last mock location if we've had a lot of good ones
            lastMockLocation = null
        }
        return if (lastMockLocation == null) {
            // If we've had no visible mock locations then we're probably fine
            true
        } else {
            // A location is plausible if it's more than 1000m from the last known mock location.
            location.distanceTo(lastMockLocation!!) > 1000
        }
    }

    /**
     * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap for use as a map marker.
     * If the resource cannot be loaded, it returns the default red marker instead.
     */
    fun bitmapFromVector(context: Context, vectorResId: Int): BitmapDescriptor {

        // below line is use to generate a drawable.
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)

        // below line is use to set bounds to our vector drawable.
        if (vectorDrawable != null) {
            vectorDrawable.setBounds(
                0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight
            )
        } else {
            return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
        }

        // below line is use to create a variable for our bitmap.
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        // below line is use to add bitmap in our canvas.
        val canvas = Canvas(bitmap)

        // below line is use to draw our
        // vector drawable in canvas.
        vectorDrawable.draw(canvas)

        // after generating our bitmap we are returning our bitmap.
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Parses RequestParams.toString() as "key=value" pairs joined by "&". A null input gives an
     * empty map.
     */
    fun requestParamsToMap(requestParams: RequestParams?): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        requestParams?.let { params ->
            val paramsString = params.toString()
            val keyValueList = paramsString.split("&")
            for (keyValue in keyValueList) {
                val entry = keyValue.split("=")
                // Only pieces with exactly one "=" are kept, so "a=b=c" and "flag" are dropped,
                // while "k=" is kept with an empty value. A repeated key keeps its last value.
                if (entry.size == 2) {
                    map[entry[0]] = entry[1]
                }
            }
        }
        return map
    }

}
