/*
 * Walks the login screen through its checks by typing into the fields and then waiting on the
 * loading dialog, because a change of text can start a request to the server. The public ID is
 * checked first, and a valid one reveals the phone row. The phone is then checked for length on
 * the login button and against the server. The server answers with either a rejection dialog or a
 * saved profile and the check-in list.
 */
package com.talnefen.th.oppo101

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.talnefen.th.oppo101.checkin.CheckInFragment
import com.talnefen.th.oppo101.utils.UserHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTestBase() {

    /**
     * Setting the text alone triggers the check. idle waits until any request it started is
     * answered.
     */
    private fun MainActivity.type(id: Int, text: String) {
        findViewById<EditText>(id).setText(text)
        idle()
    }

    /**
     * Null when the TextInputLayout shows no error.
     */
    private fun MainActivity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

    @Test
    fun publicIdCheckShowsThePhoneRowOrTheInvalidError() {
        val main = startMain()
        main.type(R.id.txtPublicId, "9999999999999")
        assertEquals("Invalid public ID", main.error(R.id.lyPublicId))
        // An invalid ID keeps the phone row INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.linTel).visibility)

        main.type(R.id.txtPublicId, "1103700123451")
        assertTrue(main.error(R.id.lyPublicId).isNullOrEmpty())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.linTel).visibility)
    }

    @Test
    fun phoneLogsInOrShowsRejectionOrPhoneErrors() {
        val main = startMain()
        main.type(R.id.txtPublicId, "1103700123451")
        main.type(R.id.txtTel, "08123")
        // No idle follows the click, because the length error is asserted straight away.
        main.findViewById<View>(R.id.btnLogin).performClick()
        assertEquals("Phone number must be 10 digits", main.error(R.id.lyTel))

        main.type(R.id.txtTel, "0899999999")
        assertEquals("Invalid phone number", main.error(R.id.lyTel))
        assertTrue(main.supportFragmentManager.fragments.none { it is CheckInFragment })

        main.type(R.id.txtPublicId, "1103700123452")
        main.type(R.id.txtTel, "0823456789")
        // A rejected staff member's ID and phone open an alert with the reason, time and approver
        // instead of logging in.
        val reject = ShadowAlertDialog.getLatestAlertDialog()
        val rejectTexts = texts(reject.window!!.decorView)
        assertTrue(rejectTexts.containsAll(listOf(
            "Probation not passed. Please contact your area manager.", "20-05-2024 16:30:00", "Manop Srisuk")))
        reject.findViewById<View>(R.id.btnSubmit).performClick()
        assertTrue(!reject.isShowing && !UserHelper(app).getLogin())

        main.type(R.id.txtPublicId, "1103700123451")
        main.type(R.id.txtTel, "0812345678")
        // Login swaps in CheckInFragment once the server answers. The list then loads, and the
        // idle after it waits for that as well.
        waitUntil("the check-in list") { main.supportFragmentManager.fragments.any { it is CheckInFragment } }
        idle()
        val user = UserHelper(app)
        assertEquals(listOf("101", "Somchai", "Jaidee", "1103700123451", "0812345678"),
            listOf("id", "firstName", "lastName", "public_id", "tel").map { user.getProfile(it) })
        assertTrue(user.getLogin())

        // Back to the login screen, whose view is made again and gets the number back: it logs in
        // again, once.
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        // A count above one would mean the recreated view logged in more than once.
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)
    }
}
