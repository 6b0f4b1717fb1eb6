package com.talnefen.th.oppo101

import com.talnefen.th.oppo101.checkin.CheckInFragment
import com.talnefen.th.oppo101.login.LoginFragment
import com.talnefen.th.oppo101.utils.UserHelper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTestBase() {

    @Test
    fun startsOnLoginWhenLoggedOutAndOnTheListWithASavedProfile() {
        val loggedOut = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(loggedOut.supportFragmentManager.fragments.single() is LoginFragment)
        assertTrue(texts(loggedOut).contains("Version 1.0.9"))

        UserHelper(RuntimeEnvironment.getApplication())
            .createProfile(101, "Somchai", "Jaidee", "1103700123451", "0812345678")
        val loggedIn = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(loggedIn.supportFragmentManager.fragments.single() is CheckInFragment)
    }
}
