/*
 * Robolectric tests of the e-test flow, reached from the e-test entry in the check-in list's
 * header. openList starts EtestActivity from the intent MainActivity sends and keeps its
 * controller, so a test can recreate the activity mid-quiz. The list and the quiz replace each
 * other in frmMain. Scores come from the fake server's etest_results, and the tests check rows,
 * question navigation, the ticks kept by the checkboxes, and an upload that first fails and is
 * then resent.
 */
package com.talnefen.th.oppo101.etest

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.talnefen.th.oppo101.AppTestBase
import com.talnefen.th.oppo101.R
import com.talnefen.th.oppo101.etest.adapter.EtestAdapter
import com.talnefen.th.oppo101.utils.UserHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EtestTest : AppTestBase() {

    /**
     * Set by openList; using it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<EtestActivity>

    /** Taps the header's e-test entry of the check-in list as staff 101 and starts what it asks for. */
    private fun openList(): EtestActivity {
        loginAs(101)
        val main = startMain()
        main.findViewById<View>(R.id.linEtest).performClick()
        // Built from the intent MainActivity started, so whatever extras the entry puts in it
        // reach EtestActivity.
        controller = Robolectric.buildActivity(EtestActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        return controller.get().also { idle() }
    }

    private fun row(a: EtestActivity, i: Int) =
        a.findViewById<RecyclerView>(R.id.recView).also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }
            .findViewHolderForAdapterPosition(i)!!.itemView

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    /**
     * The fragment currently in frmMain: the list or the quiz.
     */
    private fun shown(a: EtestActivity) = a.supportFragmentManager.findFragmentById(R.id.frmMain)
    private fun click(a: EtestActivity, id: Int) { a.findViewById<View>(id).performClick(); idle() }
    private fun tick(a: EtestActivity, vararg labels: String) {
        val group = a.findViewById<LinearLayout>(R.id.checkBoxGroup)
        (0 until group.childCount).map { group.getChildAt(it) as CheckBox }
            .filter { it.text.substring(0, 1) in labels }.forEach { it.performClick() }
    }

    @Test
    fun listShowsScoresAndDatesAndOpensOnlyUntakenTests() {
        // A stored result for test 2 (score 7) makes row 1 the taken test; row 0 has no result,
        // shows 0 / 10 and hides its date.
        server.data().getAsJsonArray("etest_results").add(JsonObject().apply {
            addProperty("staff_id", 101); addProperty("etest_id", 2)
            addProperty("created_at", "2024-05-20 16:30:00"); addProperty("cnt_score", 7)
        })
        val a = openList()
        val untaken = row(a, 0)
        assertEquals("Product knowledge", text(untaken, R.id.txtName))
        assertEquals("0 / 10", text(untaken, R.id.txtScrollEtest))
        assertEquals(View.GONE, untaken.findViewById<View>(R.id.linDateEtest).visibility)
        val taken = row(a, 1)
        assertEquals("7 / 10", text(taken, R.id.txtScrollEtest))
        assertEquals(View.VISIBLE, taken.findViewById<View>(R.id.linDateEtest).visibility)
        // created_at "2024-05-20 16:30:00" is shown as day, month name, year and time.
        assertEquals("20 May 2024 16:30:00", text(taken, R.id.txtTime))

        taken.findViewById<View>(R.id.etestList).performClick(); idle()
        assertTrue(shown(a) is EtestMainFragment)
        // The untaken test's row, recycled for the taken one, opens nothing either.
        val adapter = a.findViewById<RecyclerView>(R.id.recView).adapter as EtestAdapter
        val holder = a.findViewById<RecyclerView>(R.id.recView).getChildViewHolder(untaken) as EtestAdapter.ViewHolder
        adapter.bindViewHolder(holder, 1)
        untaken.findViewById<View>(R.id.etestList).performClick(); idle()
        assertTrue(shown(a) is EtestMainFragment)
        adapter.bindViewHolder(holder, 0)
        untaken.findViewById<View>(R.id.etestList).performClick(); idle()
        assertTrue(shown(a) is EtestCreateFragment)
    }

    @Test
    fun quizKeepsTicksJumpsToAnUnmatchedQuestionAndUploadsTheAnswers() {
        var a = openList()
        row(a, 0).findViewById<View>(R.id.etestList).performClick(); idle()
        fun question() = a.findViewById<TextView>(R.id.quiz_question)
        fun progress() = a.findViewById<ProgressBar>(R.id.progressBar)
        assertEquals("1 .Which charging port does the phone use? (score : 2)", question().text.toString())
        assertEquals(listOf("A) USB-C", "B) Micro USB", "C) Lightning"),
            texts(a.findViewById<View>(R.id.checkBoxGroup)))
        val buttons = listOf(R.id.btnBack, R.id.btnGo, R.id.btnApprove)
        fun visible() = buttons.map { a.findViewById<View>(it).visibility == View.VISIBLE }
        // On the first question only Go is shown.
        assertEquals(listOf(false, true, false), visible())
        tick(a, "A")
        a = controller.recreate().get()                        // say, turned: one screen, tick kept
        assertTrue(a.supportFragmentManager.fragments.single() is EtestCreateFragment)
        assertTrue((a.findViewById<LinearLayout>(R.id.checkBoxGroup).getChildAt(0) as CheckBox).isChecked)
        // Question 2 now has one tick against the two it wants, and question 3 below gets two
        // against one, so both are unmatched.
        click(a, R.id.btnGo); tick(a, "A")                     // question 2 wants two ticks
        click(a, R.id.btnGo); tick(a, "A", "B")                // question 3 wants one
        // On the last question Back and Approve are shown and Go is hidden; progress counts from
        // 0, so question 3 shows 2.
        assertEquals(listOf(true, false, true), visible())
        assertEquals(2, progress().progress)
        click(a, R.id.btnApprove)                              // jumps to the first unmatched one
        assertTrue(question().text.startsWith("2 ."))
        assertEquals(1, progress().progress)
        click(a, R.id.btnBack)
        assertTrue((a.findViewById<LinearLayout>(R.id.checkBoxGroup).getChildAt(0) as CheckBox).isChecked)
        click(a, R.id.btnGo); tick(a, "B")
        // B is ticked on question 2 next to the kept A; on question 3, tick toggles B off again.
        click(a, R.id.btnGo); tick(a, "B")                     // leaves the wrong answer A

        // The profile switches to staff 999 for this send only.
        UserHelper(app).createProfile(999, "No", "One", "0", "0")   // the server refuses an unknown staff id
        click(a, R.id.btnApprove)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).performClick(); idle()
        // After the refusal the quiz stays open, so the same answers can be sent again.
        assertEquals("Failed, please try again", ShadowToast.getTextOfLatestToast())
        // Staff 101 again; the second send succeeds and returns to the list.
        loginAs(101)
        click(a, R.id.btnApprove)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).performClick(); idle()
        assertEquals("Successful", ShadowToast.getTextOfLatestToast())
        assertTrue(shown(a) is EtestMainFragment)
        // Row 0 now shows the new score and its date.
        assertEquals("5 / 10", text(row(a, 0), R.id.txtScrollEtest))
        assertEquals(View.VISIBLE, row(a, 0).findViewById<View>(R.id.linDateEtest).visibility)
    }
}
