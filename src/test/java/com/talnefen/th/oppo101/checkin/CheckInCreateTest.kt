/*
 * Robolectric tests that drive the check-in screen from the list in MainActivity as staff 101.
 * Each test taps a row, answers the camera request with a bitmap, and feeds GPS locations through
 * the shadow LocationManager. It then confirms remark dialogs and checks the fake server's
 * "checkins" array, the latest toast and the map's markers. The helpers act on shared shadow
 * state, so calls must follow the screen's own order: photo takes the next activity started for a
 * result, remark types into whichever dialog is newest, and each simulated location first moves
 * the main looper's clock.
 */
package com.talnefen.th.oppo101.checkin

import android.Manifest.permission.*
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.os.Environment.DIRECTORY_DCIM
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import com.talnefen.th.oppo101.AppTestBase
import com.talnefen.th.oppo101.MainActivity
import com.talnefen.th.oppo101.R
import com.talnefen.th.oppo101.utils.GpsTracker
import com.talnefen.th.oppo101.utils.Utils
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class CheckInCreateTest : AppTestBase() {
    /**
     * Read afresh on each use from app, so it always belongs to the current test's application.
     */
    private val gps get() = shadowOf(app.getSystemService(LocationManager::class.java))
    /**
     * Fine first, then coarse: j8 compares this exact order with the permissions the screen
     * requests.
     */
    private val location = arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)

    @Before
    fun setUp() {
        // Utils keeps this state in static fields, so it outlives a test; a mock location left
        // from an earlier test would make the first readings here implausible (UtilsTest shows a
        // mock taints readings within a kilometre until 20 good ones).
        Utils.lastMockLocation = null
        Utils.numGoodReadings = 0
        // Media, camera and location are granted up front so screens open without the permission
        // dialog; tests that need that dialog deny location afterwards.
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, CAMERA, *location)
        loginAs(101)
    }

    /** A GPS fix 6 s after the last one (the tracker asks for one every 5 s at most). */
    private fun fix(lat: Double, mock: Boolean = false) {
        // Idling the main looper also moves SystemClock, so the elapsedRealtimeNanos stamped below
        // is 6 s later than the previous location's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // Longitude is always 100.5, which is why j6 expects location_checkin to be "13.75
            // 100.5".
            latitude = lat; longitude = 100.5; isMock = mock; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        idle()
    }

    /** Taps the list row showing [label]; the check-in screen opens. */
    private fun open(a: MainActivity, label: String): View {
        val rec = a.findViewById<RecyclerView>(R.id.recView)
        // Rows may not exist right after startMain, so this waits until the recycler has at least
        // one child before searching.
        waitUntil("the list") { rec.childCount > 0 }
        (0 until rec.childCount).map { rec.getChildAt(it) }.first { texts(it).contains(label) }
            .findViewById<View>(R.id.layoutList).performClick()
        idle()
        // requireView throws if the screen was never added or has no view yet.
        return screen(a).requireView()
    }

    /**
     * single fails on zero or on two screens; the recreation test relies on this to prove the
     * screen appears once.
     */
    private fun screen(a: MainActivity) = a.supportFragmentManager.fragments.filterIsInstance<CheckInCreateFragment>().single()

    private fun map(a: MainActivity): GoogleMap {
        var m: GoogleMap? = null
        (screen(a).childFragmentManager
            .findFragmentById(R.id.mapView) as SupportMapFragment).getMapAsync { m = it }
        // The map callback must have run before getMapAsync returned; otherwise m is still null
        // and the !! throws.
        return m!!
    }

    /** Answers the camera the screen started (request code 100) with a photo. */
    private fun photo(a: MainActivity) {
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(100, started.requestCode)
        // The "data" extra carries a 40 x 50 bitmap, the thumbnail form of a camera result.
        shadowOf(a).receiveResult(started.intent, RESULT_OK,
            Intent().putExtra("data", Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888)))
    }

    /** Types [text] in the open remark dialog and confirms. */
    private fun remark(text: String) = ShadowDialog.getLatestDialog().run {
        // Works on the newest dialog, so any dialog opened after the remark dialog would receive
        // the text instead.
        findViewById<EditText>(R.id.txtDetail).setText(text)
        findViewById<View>(R.id.btnSubmit).performClick()
        idle()
    }

    private fun permissionDialog(a: MainActivity) =
        (a.supportFragmentManager.findFragmentByTag("PermissionMessageDialogFragment") as DialogFragment).requireDialog()

    /**
     * Checks only the view's own visibility flag, not whether its parents are shown.
     */
    private fun shown(v: View, id: Int) = v.findViewById<View>(id).visibility == View.VISIBLE
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * True only when CheckInFragment is the sole fragment, meaning the check-in screen has been
     * removed.
     */
    private fun onList(a: MainActivity) = a.supportFragmentManager.fragments.single() is CheckInFragment

    @Test
    fun j6CheckInWithPhotoFixStoreAndRemark() {
        val a = startMain()
        val v = open(a, "Today")
        photo(a)
        assertTrue(shown(v, R.id.imgCheckIn))
        val store = v.findViewById<Spinner>(R.id.store)
        assertEquals(listOf("Central Plaza Branch", "Mega Mall Branch"), (0..1).map { store.adapter.getItem(it) })
        v.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals(app.getString(R.string.please_store), toast())
        // Until this pick the screen sees no store; index 1 is "Mega Mall Branch", sent below as
        // store_id 502.
        store.setSelection(1)
        idle()
        v.findViewById<View>(R.id.btnSubmit).performClick()
        // Kept so the later checks still look at this dialog after further toasts.
        val dialog = ShadowDialog.getLatestDialog()
        remark("")
        assertEquals(app.getString(R.string.alert_invalid), dialog.findViewById<TextInputLayout>(R.id.lyDetail).error)
        assertTrue(dialog.isShowing)
        // Before a fix nothing is sent, and the dialog stays.
        remark("At the shop")
        assertEquals(app.getString(R.string.txt_finding_your_location), toast())
        assertTrue(dialog.isShowing && server.data().getAsJsonArray("checkins").isEmpty)
        fix(13.75)
        assertEquals(listOf("You are here" to 13.75), map(a).markers.map { it.title to it.position.latitude })
        remark("At the shop")
        val c = server.data().getAsJsonArray("checkins").single().asJsonObject
        assertEquals(listOf("101", "502", "13.75 100.5", "At the shop", "W"),
            listOf("staff_id", "store_id", "location_checkin", "remark_checkin", "status").map { c.get(it).asString })
        assertEquals(app.getString(R.string.successful), toast())
        assertTrue(onList(a) && texts(a).contains(app.getString(R.string.status_wait)))
    }

    /** Today's check-in of staff 101 on the server, waiting for its check-out. */
    private fun checkedIn() = JsonParser.parseString("""{"id":7,"staff_id":101,"store_id":501,"store_name":"Central Plaza Branch",
            "date_checkin":"${LocalDate.now()} 08:30:00","file_checkin":"${server.url()}/uploads/in.jpg",
            "remark_checkin":"Morning shift","status":"W"}""").asJsonObject.also { server.data().getAsJsonArray("checkins").add(it) }

    @Test
    fun j7CheckOutRefusedThenDoneAndTheClosedRecord() {
        val today = LocalDate.now()
        val c = checkedIn()
        var a = startMain()
        var v = open(a, "Today")
        // datenow_c gives the date as dd-MM-yyyy and the time apart (see UtilsTest), so inAt reads
        // like "20-05-2024 - 08:30:00".
        val inAt = Utils.datenow_c("$today 08:30:00").joinToString(" - ")
        assertTrue(shown(v, R.id.imgCheckIn))
        assertTrue(texts(v).containsAll(listOf("Central Plaza Branch", "Morning shift", app.getString(R.string.status_wait), inAt)))
        // Closed on the server meanwhile: refused, failure toast, back to the list.
        v.findViewById<View>(R.id.btnCheckOut).performClick()
        photo(a)
        fix(13.75)
        v.findViewById<View>(R.id.btnCheckOut).performClick()
        // The record is closed after the dialog opens but before the remark is sent, so the
        // refusal follows the server's state at sending time.
        c.addProperty("date_checkout", "$today 17:00:00")
        remark("Leaving")
        assertTrue(toast() == app.getString(R.string.alert_fail) && onList(a))
        c.remove("date_checkout")
        // A new activity is needed because the failed attempt left the list showing.
        a = startMain()
        v = open(a, "Today")
        v.findViewById<View>(R.id.btnCheckOut).performClick()
        photo(a)
        fix(13.75)
        v.findViewById<View>(R.id.btnCheckOut).performClick()
        remark("Shift over")
        assertEquals(listOf("7", "Shift over"), listOf("id", "remark_checkout").map { c.get(it).asString })
        assertTrue(toast() == app.getString(R.string.successful) && onList(a))
        // The list row now shows the check-in time followed by a check-out time.
        assertTrue(texts(a).any { Regex("08:30:00 - \\d\\d:\\d\\d:\\d\\d").matches(it) })
        v = open(a, "Done")
        assertTrue(shown(v, R.id.imgCheckIn) && shown(v, R.id.imgCheckOut) && !shown(v, R.id.linBtn2))
        assertTrue(texts(v).containsAll(listOf("Morning shift", "Shift over", inAt)))
        // Two dd-MM-yyyy - hh:mm:ss lines: one for the check-in and one for the check-out.
        assertEquals(2, texts(v).count { Regex("\\d\\d-\\d\\d-\\d{4} - \\d\\d:\\d\\d:\\d\\d").matches(it) })
    }

    @Test
    fun j8MockFixGpsOffAndLocationPermission() {
        var a = startMain()
        val v = open(a, "Today")
        fix(13.75)
        // 0.0001° of latitude is about 11 m; the mock reading raises the fake-location banner, and
        // the marker stays at the real 13.75.
        fix(13.7501, mock = true)
        assertTrue(shown(v, R.id.lyFakeLocation))
        assertEquals(listOf(13.75), map(a).markers.map { it.position.latitude })
        v.findViewById<View>(R.id.btnLoadGps).performClick()
        // 14.0 lies about 28 km from the mock reading, outside its kilometre, so it is accepted
        // and the banner hides.
        fix(14.0)
        assertFalse(shown(v, R.id.lyFakeLocation))
        assertEquals(listOf(14.0), map(a).markers.map { it.position.latitude })
        // Permission gone, the my-location button asks again; deny calls the cancel callback: the screen leaves.
        shadowOf(app).denyPermissions(*location)
        map(a).onMyLocationButtonClickListener!!.onMyLocationButtonClick()
        idle()
        permissionDialog(a).findViewById<View>(R.id.lyDeny).performClick()
        idle()
        assertTrue(onList(a))
        // Providers off: the settings dialog.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        open(a, "Today")
        assertEquals(app.getString(R.string.txt_gps_settings), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        // Without permission from the start: the dialog's accept asks for the location permissions.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        a = startMain()
        open(a, "Today")
        permissionDialog(a).findViewById<View>(R.id.lyAccept).performClick()
        val asked = shadowOf(a).lastRequestedPermission
        // 101 is the request code the screen uses for location, asked for both permissions in one
        // request.
        assertEquals(101, asked.requestCode)
        assertArrayEquals(location, asked.requestedPermissions)
    }

    @Test
    fun j9TappingThePhotoOpensTheViewer() {
        val a = startMain()
        val v = open(a, "Today")
        photo(a)
        v.findViewById<View>(R.id.imgCheckIn).performClick()
        val d = ShadowDialog.getLatestDialog()
        assertTrue(d.isShowing && d.findViewById<PhotoView>(R.id.imageView) != null)
    }

    @Test
    fun aPhotoGoneBeforeSendingFailsWithoutARequest() {
        // Folder where the taken photos are expected to be saved.
        val photos = app.getExternalFilesDir(DIRECTORY_DCIM)!!
        var a = startMain()
        var v = open(a, "Today")
        photo(a)
        fix(13.75)
        v.findViewById<Spinner>(R.id.store).setSelection(1)
        idle()
        // The saved photo files vanish after the photo is taken but before sending; the attempt
        // must fail and create no record.
        photos.listFiles()!!.forEach { it.delete() }
        v.findViewById<View>(R.id.btnSubmit).performClick()
        remark("At the shop")
        assertTrue(toast() == app.getString(R.string.alert_fail) && onList(a))
        assertTrue(server.data().getAsJsonArray("checkins").isEmpty)

        val c = checkedIn()
        a = startMain()
        v = open(a, "Today")
        v.findViewById<View>(R.id.btnCheckOut).performClick()
        photo(a)
        fix(13.75)
        photos.listFiles()!!.forEach { it.delete() }
        v.findViewById<View>(R.id.btnCheckOut).performClick()
        remark("Leaving")
        // No remark_checkout on the record shows that the check-out never reached the server.
        assertTrue(toast() == app.getString(R.string.alert_fail) && onList(a) && !c.has("remark_checkout"))
    }

    @Test
    fun theScreenOutlivesItsActivityWithItsDayDialogTrackerAndRequest() {
        // Denied so that opening the screen leaves the permission dialog showing during
        // recreation.
        shadowOf(app).denyPermissions(*location)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        open(controller.get(), "Today")
        permissionDialog(controller.get())
        // Recreated (say, turned) with the permission dialog up: the same day's screen, once.
        var a = controller.recreate().get()
        idle()
        assertTrue(screen(a).requireView().findViewById<View>(R.id.store).isShown)
        // Location allowed, then each resume leaves one tracker listening.
        shadowOf(app).grantPermissions(*location)
        // Two pause/resume rounds; more than one GpsTracker below would mean a listener left over
        // from an earlier resume.
        controller.pause().resume().pause().resume()
        idle()
        assertEquals(1, gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).count { it is GpsTracker })
        photo(a)
        fix(13.75)
        val v = screen(a).requireView()
        v.findViewById<Spinner>(R.id.store).setSelection(1)
        idle()
        v.findViewById<View>(R.id.btnSubmit).performClick()
        // Recreated again while the check-in is on its way: the answer reaches a screen that is gone.
        ShadowDialog.getLatestDialog().run {
            findViewById<EditText>(R.id.txtDetail).setText("At the shop")
            findViewById<View>(R.id.btnSubmit).performClick()
        }
        a = controller.recreate().get()
        idle()
        // The record still arrives, and the recreated screen is still added.
        assertEquals("At the shop", server.data().getAsJsonArray("checkins").single().asJsonObject.get("remark_checkin").asString)
        assertTrue(screen(a).isAdded)
    }
}
