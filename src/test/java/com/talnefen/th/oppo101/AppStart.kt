package com.talnefen.th.oppo101

import android.widget.EditText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: starts the backend stand-in, launches MainActivity from the real
 * manifest under Robolectric and prints what the first screen shows. With -Dlogin=<public id>,<phone>
 * it then types that login into the fields, as a user would, and prints the next screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart : AppTestBase() {

    @Test
    fun start() {
        val activity = startMain()
        println("backend stand-in: " + server.url())
        show(activity)
        System.getProperty("login")?.split(",")?.let { (publicId, tel) ->
            activity.findViewById<EditText>(R.id.txtPublicId).setText(publicId)
            idle()
            activity.findViewById<EditText>(R.id.txtTel).setText(tel)
            idle()
            show(activity)
        }
    }

    private fun show(activity: MainActivity) {
        println("screen: " + activity.supportFragmentManager.fragments.map { it.javaClass.simpleName })
        texts(activity).forEach { println("  " + it) }
    }
}
