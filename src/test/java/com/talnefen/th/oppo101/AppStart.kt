package com.talnefen.th.oppo101

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: starts the backend stand-in, launches MainActivity from the real
 * manifest under Robolectric and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart : AppTestBase() {

    @Test
    fun start() {
        val activity = startMain()
        println("backend stand-in: " + server.url())
        println("first screen: " + activity.supportFragmentManager.fragments.map { it.javaClass.simpleName })
        texts(activity).forEach { println("  " + it) }
    }
}
