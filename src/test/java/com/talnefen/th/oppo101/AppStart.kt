package com.talnefen.th.oppo101

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command: starts the backend stand-in, launches MainActivity from the real
 * manifest under Robolectric and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart : AppTestBase() {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the first requests") { ShadowDialog.getLatestDialog()?.isShowing != true }
        println("backend stand-in: " + server.url())
        println("first screen: " + activity.supportFragmentManager.fragments.map { it.javaClass.simpleName })
        texts(activity).forEach { println("  " + it) }
    }
}
