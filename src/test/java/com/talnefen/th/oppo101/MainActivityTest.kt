/*
 * Checks which single screen MainActivity shows. With no saved profile it shows LoginFragment and
 * the version text. With a saved profile it shows CheckInFragment, and still exactly one
 * CheckInFragment after recreation.
 */
package com.talnefen.th.oppo101

import com.talnefen.th.oppo101.checkin.CheckInFragment
import com.talnefen.th.oppo101.login.LoginFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTestBase() {

    @Test
    fun startsOnLoginWhenLoggedOutAndOnTheListWithASavedProfile() {
        val loggedOut = startMain()
        assertTrue(loggedOut.supportFragmentManager.fragments.single() is LoginFragment)
        assertTrue(texts(loggedOut).contains("Version 1.0.9"))

        loginAs(101)
        val loggedIn = startMain()
        assertTrue(loggedIn.supportFragmentManager.fragments.single() is CheckInFragment)
    }

    @Test
    fun aRecreatedActivityKeepsOneScreen() {
        loginAs(101)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // recreate restores the saved fragments, so single() fails if the new activity also adds a
        // second CheckInFragment.
        val main = controller.recreate().get()
        idle()
        assertTrue(main.supportFragmentManager.fragments.single() is CheckInFragment)
    }
}
