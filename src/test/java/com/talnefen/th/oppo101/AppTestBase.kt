package com.talnefen.th.oppo101

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StubBackend
import com.talnefen.th.oppo101.utils.UserHelper
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files

/** Starts the backend stand-in for each test and points the app at it (oppo101.api). */
abstract class AppTestBase {
    lateinit var server: StubBackend

    @Before
    fun startServer() {
        server = StubBackend(File("stubs/server/data.json"), Files.createTempDirectory("uploads").toFile())
        server.start()
        System.setProperty("oppo101.api", server.url())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("oppo101.api")
    }

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Saves the profile of a staff member of the data file, as a login does. */
    fun loginAs(id: Int) {
        val s = server.data().getAsJsonArray("staff").map { it.asJsonObject }
            .first { it.get("id").asInt == id }
        UserHelper(app).createProfile(id, s.get("firstname").asString, s.get("lastname").asString,
            s.get("public_id").asString, s.get("tel").asString)
    }

    /** Starts MainActivity and waits until its first requests are answered. */
    fun startMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /** Whether the app's loading dialog (DialogLoading) is up. */
    fun loadingShown() = ShadowDialog.getShownDialogs()
        .any { it.isShowing && it.findViewById<android.view.View?>(R.id.spin_kit) != null }

    /** Waits until every request the app has started is answered. */
    fun idle() = waitUntil("the requests") { !loadingShown() }

    /** Runs the main looper (where the app's HTTP answers arrive) until the condition holds. */
    fun waitUntil(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /** The texts of the shown TextViews of a view tree, in order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)
}
