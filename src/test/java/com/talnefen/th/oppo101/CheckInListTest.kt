/*
 * Drives the check-in list end to end against the test server. Records are added to the server's
 * data, a staff profile is saved and MainActivity is started. Each RecyclerView row's shown texts,
 * colours and icons are then compared with what that day's status should show. The tall screen set
 * by @Config lays out enough rows for findViewHolderForAdapterPosition to return a holder at each
 * checked position. row is top-level so HeaderTest can use it as well.
 */
package com.talnefen.th.oppo101

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.talnefen.th.oppo101.checkin.CheckInCreateFragment
import com.talnefen.th.oppo101.checkin.CheckInFragment
import com.talnefen.th.oppo101.checkin.adapter.MainListAdapter
import com.talnefen.th.oppo101.checkin.model.CheckinListItem
import com.talnefen.th.oppo101.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** The row of the check-in list at a position, as shown. */
fun row(a: MainActivity, position: Int): View =
    a.findViewById<RecyclerView>(R.id.recView).findViewHolderForAdapterPosition(position)!!.itemView

/** A tall screen, so every day of the list is laid out as a row. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner::class)
class CheckInListTest : AppTestBase() {

    /**
     * Appends a check-in for staff 101 to the server's checkins array, dated relative to today so
     * the expected day numbers hold on any run. For example, daysAgo 2 with 08:30:00 gives a
     * date_checkin two days back at that time, and a null checkOut leaves date_checkout out.
     */
    private fun addCheckIn(id: Int, daysAgo: Long, checkIn: String, checkOut: String?, status: String) {
        val day = LocalDate.now().minusDays(daysAgo)
        server.data().getAsJsonArray("checkins").add(JsonObject().apply {
            addProperty("id", id); addProperty("staff_id", 101); addProperty("status", status)
            addProperty("date_checkin", "$day $checkIn"); addProperty("staff_name_approve", "Manop Srisuk")
            if (checkOut != null) addProperty("date_checkout", "$day $checkOut")
        })
    }

    /**
     * Formats midnight of that day through the app's own Utils.dateDisplay with mode 1, so
     * expectations follow the app's date format rather than a fixed string.
     */
    private fun date(daysAgo: Long) = Utils.dateDisplay(app, "${LocalDate.now().minusDays(daysAgo)} 00:00:00", 1)

    private fun approveColor(a: MainActivity, position: Int) =
        row(a, position).findViewById<TextView>(R.id.txtApprove).currentTextColor

    @Test
    fun listShowsDaysCountHeaderAndRefreshes() {
        addCheckIn(1, 2, "08:30:00", "17:30:00", "Y")
        addCheckIn(2, 1, "09:00:00", null, "W")
        loginAs(101)
        val a = startMain()
        // The two days added before today give rows Day 1 and Day 2. Today is row 2, labelled Day
        // 3, and row 3 is the locked next day.
        assertEquals(listOf("Day 1", "Done", date(2), "08:30:00 - 17:30:00", "Approved (Manop Srisuk)"), texts(row(a, 0)))
        assertEquals(app.getColor(R.color.colorPrimary), approveColor(a, 0))
        assertEquals(listOf("Day 2", "No check-out", date(1), "09:00:00", "Can't check out"), texts(row(a, 1)))
        assertEquals(app.getColor(R.color.colorRed), approveColor(a, 1))
        assertEquals(listOf("Day 3", "Today"), texts(row(a, 2)))
        assertEquals(listOf("Locked"), texts(row(a, 3)))
        assertEquals(View.VISIBLE, row(a, 3).findViewById<View>(R.id.imgKey).visibility)
        // txtDay counts the returned check-ins: two here, and three after the refresh below picks
        // up today's record.
        assertEquals("2 days", a.findViewById<TextView>(R.id.txtDay).text.toString())
        assertEquals(date(0), a.findViewById<TextView>(R.id.txtDate).text.toString())
        assertEquals(listOf("Somchai Jaidee", "E-Test"), texts(a.findViewById<View>(R.id.setting)))

        addCheckIn(3, 0, "10:00:00", null, "W")
        // SwipeRefreshLayout keeps its listener in the private mListener field. Calling onRefresh
        // on it directly runs the same reload a pull gesture would, and idle then waits for the
        // loading dialog to close.
        val sw = a.findViewById<SwipeRefreshLayout>(R.id.swRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(sw) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
        assertEquals(listOf("Day 3", "Today", date(0), "10:00:00", "Waiting for approval"), texts(row(a, 2)))
        assertEquals(app.getColor(R.color.pending), approveColor(a, 2))
        assertEquals("3 days", a.findViewById<TextView>(R.id.txtDay).text.toString())

        // A login as staff 103 checks the header's other state: only the name shows and the e-test
        // link is GONE.
        loginAs(103)
        val b = startMain()
        assertEquals(listOf("Anan Wongsa"), texts(b.findViewById<View>(R.id.setting)))
        assertEquals(View.GONE, b.findViewById<View>(R.id.linEtest).visibility)
    }

    @Test
    fun tappingALockedDayToastsAndAnotherDayOpensTheCheckInScreen() {
        loginAs(101)
        val a = startMain()
        // Row 3 is the locked day. Tapping it toasts and leaves CheckInFragment in place.
        row(a, 3).findViewById<View>(R.id.layoutList).performClick()
        idle()
        assertEquals("Not available", ShadowToast.getTextOfLatestToast())
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.frmMain) is CheckInFragment)

        row(a, 2).findViewById<View>(R.id.layoutList).performClick()
        idle()
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.frmMain) is CheckInCreateFragment)
        // Tapping today's row records its adapter position in isSelect and its item in
        // checkinListItems, both read by the create screen.
        assertEquals(2, a.isSelect)
        assertEquals("Day 3", a.checkinListItems.days)

        // A day whose status is missing from the answer taps as the locked day its row shows.
        val b = startMain()
        (b.findViewById<RecyclerView>(R.id.recView).adapter as MainListAdapter).updateData(listOf(CheckinListItem(days = "Day 1")))
        // updateData replaces the fetched rows with one item that holds only days, so its status
        // is null.
        idle()
        // reset drops the toasts raised during startup, so the assertion sees only the tap's
        // toast.
        ShadowToast.reset()
        row(b, 0).findViewById<View>(R.id.layoutList).performClick()
        assertEquals("Not available", ShadowToast.getTextOfLatestToast())
    }
}
