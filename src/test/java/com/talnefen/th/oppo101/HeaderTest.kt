/*
 * Checks the logout and back controls in the headers of the check-in list, the check-in screen and
 * EtestActivity. logout taps imgSetting, expects the confirmation dialog, taps the chosen button
 * and waits. assertLoggedOut then checks that the session is cleared, the screen is finishing and
 * the started MainActivity opens on LoginFragment. One test runs these steps in order, so each
 * step starts from the state the one before left.
 */
package com.talnefen.th.oppo101

import android.app.Activity
import android.view.View
import com.talnefen.th.oppo101.checkin.CheckInCreateFragment
import com.talnefen.th.oppo101.checkin.CheckInFragment
import com.talnefen.th.oppo101.etest.EtestActivity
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HeaderTest : AppTestBase() {

    /** Taps the header's logout, sees the question and taps the dialog's button; returns the dialog. */
    private fun logout(a: Activity, button: Int) =
        a.findViewById<View>(R.id.imgSetting).performClick().let { ShadowDialog.getLatestDialog() }.also {
            assertTrue(texts(it.window!!.decorView).contains("Do you want to log out?"))
            it.findViewById<View>(button).performClick()
            idle()
        }

    /** Logout confirmed: the session is gone, the screen finishes and a fresh MainActivity starts. */
    private fun assertLoggedOut(a: Activity) {
        assertFalse(UserHelper(app).getLogin())
        assertTrue(a.isFinishing)
        // nextStartedActivity removes the intent from Robolectric's queue, so each started
        // activity is returned once.
        val next = shadowOf(a).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // The new activity is built from the recorded intent, so any extras or flags set on logout
        // are applied.
        val login = Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { idle() }
        assertTrue(login.supportFragmentManager.findFragmentById(R.id.frmMain) is LoginFragment)
    }

    @Test
    fun headersLogOutOnConfirmOnlyAndGoBack() {
        loginAs(101)
        val a = startMain()
        a.findViewById<View>(R.id.linEtest).performClick()
        // The e-test intent is captured now and reused later to build EtestActivity twice, after
        // the list screen has logged out.
        val toEtest = shadowOf(a).nextStartedActivity
        // Cancel must close the dialog and leave both the session and the activity untouched.
        val cancelled = logout(a, R.id.btnCancel)
        assertFalse(cancelled.isShowing)
        assertTrue(UserHelper(app).getLogin())
        assertFalse(a.isFinishing)

        row(a, 2).findViewById<View>(R.id.layoutList).performClick()
        idle()
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.frmMain) is CheckInCreateFragment)
        // imgBack is looked up inside backSetting, so the click reaches the check-in screen's own
        // header.
        a.findViewById<View>(R.id.backSetting).findViewById<View>(R.id.imgBack).performClick()
        idle()
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.frmMain) is CheckInFragment)
        logout(a, R.id.btnCheckOut)
        assertLoggedOut(a)

        // Logout cleared the profile, so it is saved again before EtestActivity starts.
        loginAs(101)
        val back = Robolectric.buildActivity(EtestActivity::class.java, toEtest).setup().get().also { idle() }
        back.findViewById<View>(R.id.imgBack).performClick()
        // Back on the e-test screen only finishes it, so a second instance is built for the logout
        // check.
        assertTrue(back.isFinishing)
        val e = Robolectric.buildActivity(EtestActivity::class.java, toEtest).setup().get().also { idle() }
        logout(e, R.id.btnCheckOut)
        assertLoggedOut(e)
    }
}
