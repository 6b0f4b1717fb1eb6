/*
 * Gathers the device location for a screen and hands each fix to onLocationV2 in up to three
 * stages, all run by getLocation. First, getLocation checks that the GPS or network provider is on
 * and that a location permission is held. It then delivers a cached fix under two minutes old, or
 * else the newest last-known fix; on Android 11+ it asks once for the current location; and it
 * opens continuous updates from each allowed provider, which arrive through onLocationChanged.
 * cachedLocation lives in the companion object, so every instance shares it. Problems are reported
 * through the listener set by onUpdateLocation, and stopUsingGPS ends the update stream.
 */
package com.talnefen.th.oppo101.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.talnefen.th.oppo101.R

class GpsTracker(var mContext: Context, var activity: Activity) : Service(), LocationListener {

    companion object {
        /**
         * Both thresholds go to each requestLocationUpdates call: at least 5 000 ms and 1 m
         * between streamed fixes.
         */
        private const val MIN_TIME_BW_UPDATES: Long = 5_000       // ms
        private const val MIN_DISTANCE_CHANGE_FOR_UPDATES = 1f    // meters
        /**
         * A fix counts as fresh when its age is 0 to 120 000 ms (2 * 60 * 1000) inclusive; see
         * isFresh.
         */
        private const val FRESH_MAX_AGE_MS: Long = 2 * 60 * 1000L // 2 นาที

        @Volatile private var cachedLocation: Location? = null
    }

    // flags
    private var isGPSEnabled = false
    private var isNetworkEnabled = false
    /**
     * Set true only after a provider is on and a permission is held; getLocation never sets it
     * back to false, only setCanGetLocation does.
     */
    private var canGetLocation = false

    private var location: Location? = null
    /**
     * True during the 500 ms window after onLocationChanged forwards a fix.
     */
    private var checkedV2 = false
    private var updateLocation: InterfaceUpdateLocation? = null

    /**
     * Receives every fix: the instant one, the Android 11+ current one and each forwarded stream
     * update.
     */
    var onLocationV2: ((Location) -> Unit)? = null

    private lateinit var locationManager: LocationManager

    /**
     * Runs a full getLocation during construction, before a caller can assign onLocationV2 or the
     * listener, so that pass's instant fix reaches only the location field.
     */
    init {
        setLocationManager()
        getLocation()
    }

    private fun setLocationManager() {
        locationManager = mContext.getSystemService(LOCATION_SERVICE) as LocationManager
    }

    private fun hasFineLocation(): Boolean =
        ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED

    private fun hasCoarseLocation(): Boolean =
        ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED

    private fun hasAnyLocationPermission(): Boolean = hasFineLocation() || hasCoarseLocation()

    /**
     * Each call clears location and reads provider state and permissions again, so the result
     * reflects settings at the time of the call.
     */
    fun getLocation() {
        try {
            location = null
            setLocationManager()

            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

            // With both providers off, only showGps is called and nothing is requested;
            // canGetLocation keeps its earlier value.
            if (!isGPSEnabled && !isNetworkEnabled) {
                updateLocation?.showGps()
                return
            }

            // The dialog's Accept button requests both location permissions with request code 101;
            // the result goes to the host activity, not to this class.
            if (!hasAnyLocationPermission()) {
                showPermissionDialog()
                return
            }
            canGetLocation = true

            // 1) ใช้ fix สดสุดที่มีอยู่แล้ว ถ้าอายุ < 2 นาที
            val instant = if (isFresh(cachedLocation)) {
                // A cached fix is reused only when isFresh passes; otherwise the newer last-known
                // fix is used whatever its age, and it becomes the new cache.
                cachedLocation
            } else {
                // ไม่ต้องชนเกณฑ์ ใช้ lastKnown แค่ “แสดงผลก่อน” เฉย ๆ
                getLastBestLocation()?.also { cachedLocation = it }
            }
            if (instant != null) {
                location = instant
                onLocationV2?.invoke(instant)
            }

            // 2) Android 11+ ขอ Current Location ทันที
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // GPS needs fine permission while network accepts either, so a coarse-only grant
                // falls through to the network provider.
                val provider = when {
                    isGPSEnabled && hasFineLocation() -> LocationManager.GPS_PROVIDER
                    isNetworkEnabled && hasAnyLocationPermission() -> LocationManager.NETWORK_PROVIDER
                    else -> null
                }
                if (provider != null) {
                    try {
                        // The callback runs on the main thread through the main executor; a null
                        // result is ignored, so the earlier fix stays in place.
                        locationManager.getCurrentLocation(
                            provider,
                            /* cancelSignal = */ null,
                            /* executor   = */ ContextCompat.getMainExecutor(mContext)
                        ) { fresh ->
                            if (fresh != null) {
                                cachedLocation = fresh
                                location = fresh
                                onLocationV2?.invoke(fresh)
                            }
                        }
                    } catch (_: SecurityException) {
                        // ถูกถอนสิทธิ์ไประหว่างทาง
                    }
                }
            }

            // 3) เปิดสตรีม (ฟังทุก provider ที่อนุญาต)
            if (isGPSEnabled && hasFineLocation()) {
                // Both providers can be registered with this same listener, so onLocationChanged
                // receives fixes from either; a SecurityException for one does not stop the other.
                try {
                    locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        MIN_TIME_BW_UPDATES,
                        MIN_DISTANCE_CHANGE_FOR_UPDATES,
                        this
                    )
                } catch (_: SecurityException) { }
            }

            if (isNetworkEnabled && hasAnyLocationPermission()) {
                try {
                    locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        MIN_TIME_BW_UPDATES,
                        MIN_DISTANCE_CHANGE_FOR_UPDATES,
                        this
                    )
                } catch (_: SecurityException) { }
            }

        } catch (e: Exception) {
            // Any other failure is printed, and the call ends with whatever stages had already
            // run.
            e.printStackTrace()
        }
    }

    /**
     * Removes this listener from every provider it was registered with; skipped when no permission
     * is held.
     */
    fun stopUsingGPS() {
        if (hasAnyLocationPermission()) {
            try {
                locationManager.removeUpdates(this@GpsTracker)
            } catch (_: SecurityException) { }
        }
    }

    fun canGetLocation(): Boolean = canGetLocation

    fun setCanGetLocation(canGetLocation: Boolean) {
        this.canGetLocation = canGetLocation
    }

    /**
     * getLocation does not call this; a caller can show it after showGps reports that both
     * providers are off.
     */
    fun showSettingsAlert() {
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle(mContext.resources.getString(R.string.txt_gps_settings))
        builder.setMessage(mContext.resources.getString(R.string.alert_location))
        builder.setPositiveButton("Settings") { _, _ ->
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            mContext.startActivity(intent)
        }
        builder.setNegativeButton("Cancel") { dialog, _ -> dialog.cancel() }
        builder.show()
    }

    override fun onLocationChanged(location: Location) {
        // An update within 500 ms of the last forwarded one is dropped.
        if (!checkedV2) {
            // The flag is cleared by a main-looper post 500 ms later, so fixes at 0, 300 and 600
            // ms forward the first and third; this path does not update cachedLocation.
            checkedV2 = true
            this.location = location
            onLocationV2?.invoke(location)
            Handler(Looper.getMainLooper()).postDelayed({ checkedV2 = false }, 500)
        }
    }

    /**
     * Returns null, so clients cannot bind to this service.
     */
    override fun onBind(intent: Intent): IBinder? = null

    fun onUpdateLocation(updateLocation: InterfaceUpdateLocation?) {
        this.updateLocation = updateLocation
    }

    /**
     * Only showGps and onCancel are called here: showGps when both providers are off, and
     * onCancel(true) when the permission dialog is denied.
     */
    interface InterfaceUpdateLocation {
        fun onLocation(location: Location)
        fun showGps()
        fun onCancel(show: Boolean?)
    }

    // --- Permissions --------------------------------------------------------

    private fun getDeniedPermissions(): List<String> {
        // On Android 13+ (TIRAMISU) the nearby Wi-Fi permission is checked as well; returns the
        // ones not granted, or an empty list when all are granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.NEARBY_WIFI_DEVICES
            ).filter {
                ActivityCompat.checkSelfPermission(mContext, it) != PackageManager.PERMISSION_GRANTED
            }
        } else {
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ).filter {
                ActivityCompat.checkSelfPermission(mContext, it) != PackageManager.PERMISSION_GRANTED
            }
        }
    }

    /**
     * mContext must be an Activity for the request and activity an AppCompatActivity for the
     * fragment manager, since both are cast.
     */
    private fun showPermissionDialog() {
        val builder = PermissionMessageDialogFragment(
            onDeny = { updateLocation?.onCancel(true) },
            onAccept = {
                ActivityCompat.requestPermissions(
                    mContext as Activity,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    101
                )
            }
        )
        builder.show((activity as AppCompatActivity).supportFragmentManager, "PermissionMessageDialogFragment")
    }

    // --- Helpers: freshness & last known ------------------------------------

    private fun isFresh(loc: Location?): Boolean {
        // A fix 90 000 ms old is fresh and one 130 000 ms old is not; a negative age, from a fix
        // stamped later than now, is rejected too.
        if (loc == null) return false
        // The monotonic elapsed-realtime clock is used when the fix carries it (non-zero), since
        // wall-clock time can be changed; otherwise the wall-clock time is used.
        val ageMs = if (loc.elapsedRealtimeNanos != 0L) {
            val nanos = SystemClock.elapsedRealtimeNanos() - loc.elapsedRealtimeNanos
            nanos / 1_000_000
        } else {
            val now = System.currentTimeMillis()
            now - (loc.time)
        }
        return ageMs in 0..FRESH_MAX_AGE_MS
    }

    /**
     * Of the GPS and network last-known fixes that the permissions allow, returns the one with the
     * newest wall-clock time, or null when neither exists.
     */
    private fun getLastBestLocation(): Location? {
        val candidates = listOfNotNull(
            if (hasFineLocation()) locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) else null,
            if (hasAnyLocationPermission()) locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) else null
        )
        return candidates.maxByOrNull { it.time }
    }
}
