/*
 * Covers what MainActivity does with the version check's answer, using server data edited before
 * start. A newer version opens an update dialog whose button starts a market intent for the app's
 * package. A rejected staff profile gets a dialog that logs out and restarts on the login screen.
 * The loading dialog stays up until both startup requests have finished.
 */
package com.talnefen.th.oppo101

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talnefen.th.oppo101.login.LoginFragment
import com.talnefen.th.oppo101.utils.UserHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class VersionTest : AppTestBase() {

    @Test
    fun newerServerVersionOffersTheStorePage() {
        server.data().getAsJsonObject("version").apply {
            // A version_code above the app's own brings up the update dialog, and version_name
            // appears in its text.
            addProperty("version_code", 13)
            addProperty("version_name", "1.1.0")
        }
        val main = startMain()
        val update = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(texts(update.window!!.decorView).contains("Version 1.0.9 > 1.1.0"))
        update.findViewById<View>(R.id.btnSubmit).performClick()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.talnefen.th.oppo101", store.dataString)
    }

    @Test
    fun rejectedStaffIsLoggedOutFromTheVersionDialog() {
        loginAs(102)
        val main = startMain()
        // Staff 102 is answered as rejected, so the dialog appears at start even though a profile
        // is saved.
        val reject = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(texts(reject.window!!.decorView).contains("20-05-2024 16:30:00"))
        reject.findViewById<View>(R.id.btnSubmit).performClick()
        assertFalse(UserHelper(app).getLogin())
        assertTrue(main.isFinishing)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val fresh = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        assertTrue(fresh.supportFragmentManager.fragments.single() is LoginFragment)
    }

    @Test
    fun loadingShowsWhileRequestsRunAndClosesAfterOverlappingOnes() {
        loginAs(101)
        // The list load (start) and the version check (resume) run at once; visible() runs the looper.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume()
        // The main looper has not run before visible(), so both requests are still open and the
        // dialog must be up.
        assertTrue(loadingShown())
        val main = controller.visible().get()
        idle()
        assertFalse(loadingShown())
        // The item count shows the list answer was applied by the time the shared dialog closed.
        assertEquals(7, main.findViewById<RecyclerView>(R.id.recView).adapter!!.itemCount)
    }
}
