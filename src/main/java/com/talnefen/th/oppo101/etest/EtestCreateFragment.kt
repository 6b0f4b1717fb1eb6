/*
 * Shows the host's EtestModel one question at a time as check boxes and submits it. The check box
 * listeners write ticks straight into the shared model. They lock the group once a question's
 * typeSelect count is reached. check_submit sends the user to the first question whose tick count
 * is wrong. Only when every count matches does the confirm dialog pass the model to
 * EtestPresenter, and success then returns the host to the main screen.
 */
package com.talnefen.th.oppo101.etest

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.talnefen.th.oppo101.R
import com.talnefen.th.oppo101.databinding.FragmentEtestCreateBinding
import com.talnefen.th.oppo101.etest.model.EtestModel
import com.talnefen.th.oppo101.etest.presenter.EtestMvp
import com.talnefen.th.oppo101.etest.presenter.EtestPresenter
import com.talnefen.th.oppo101.utils.UserHelper
import java.util.Locale

class EtestCreateFragment : Fragment(), EtestMvp.EtestView {
    private lateinit var etestInterface: EtestInterface
    private lateinit var etestModel: EtestModel
    private lateinit var etestPresenter: EtestPresenter
    private lateinit var ush: UserHelper
    private var position = 0
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException unless the host implements EtestInterface; onAttach runs
        // before onCreate, so Fade() there can use it.
        etestInterface = context as EtestInterface
    }

    private val binding by lazy { FragmentEtestCreateBinding.inflate(layoutInflater) }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        etestPresenter = EtestPresenter(requireContext(), this)
        // The host must have called selectEtest first; a null model fails on the !! here.
        etestModel = etestInterface.getEtestModel()!!
        // The bar spans question indexes, so five questions give a max of 4 and the last question
        // fills it.
        binding.progressBar.max = etestModel.questionList!!.size - 1
        if (etestModel.questionList?.size!! >= 1) {
            showQuestions(position)
        } else {
            Toast.makeText(requireContext(), getString(R.string.error), Toast.LENGTH_LONG).show()
        }
        binding.btnBack.setOnClickListener {
            showQuestions(position - 1)
        }
        binding.btnGo.setOnClickListener {
            showQuestions(position + 1)
        }
        binding.btnApprove.setOnClickListener {
            check_submit()
        }
        return binding.root
    }

    private fun showQuestions(position: Int) {
        this.position = position
        // The animated setProgress overload exists only from API 24, so older devices leave the
        // bar unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.progressBar.setProgress(position, true)
        }
        // With position 2 and score 5, English gives "3 .text (label : 5)" and other languages
        // give "3 .text (5 label)".
        if (Locale.getDefault().language == "en") {
            binding.quizQuestion.text =
                "${position + 1} .${etestModel.questionList?.get(position)?.question?.trim()} (${context?.getString(R.string.score)} : ${etestModel.questionList?.get(position)?.score})"
        } else {
            binding.quizQuestion.text =
                "${position + 1} .${etestModel.questionList?.get(position)?.question?.trim()} (${
                    etestModel.questionList?.get(
                        position
                    )?.score
                } ${context?.getString(R.string.score)})"
        }
        binding.checkBoxGroup.removeAllViewsInLayout()
        var index = 0
        var question_select = 0
        for (r in etestModel.questionList?.get(position)?.answer!!) {
            // Letters come from character codes: index 0 gives 65, which is 'A', and index 1 gives
            // 'B'.
            val answerChoice = Char(index + 65).toString()
            val choice = r?.answer.toString()
            var type = r?.isSelect()!!
            createCheckBox(index,answerChoice,choice,type)
            if (r.isSelect() == 1) {
                question_select++
            }
            index++
        }

        // Reapplies the lock that onCheck sets: if the tick count already equals typeSelect and an
        // answer is still unticked, the group is disabled. For example, typeSelect 2 with two of
        // four answers ticked.
        if (etestModel.questionList?.get(position)
                ?.typeSelect != null && question_select == etestModel.questionList?.get(
                position
            )?.typeSelect!!
        ) {
            for (r in etestModel.questionList?.get(position)?.answer!!) {
                if (r?.isSelect() != null && r.isSelect() == 0) {
                    binding.checkBoxGroup.setEnabled(false)
                }
            }
        }


        // The first question shows only Go, the last shows Back and Approve, and the others show
        // Back and Go.
        if (position == 0) {
            binding.btnApprove.visibility = View.GONE
            binding.btnGo.visibility = View.VISIBLE
            binding.btnBack.visibility = View.GONE
        } else if (position == etestModel.questionList?.size!! - 1) {
            binding.btnApprove.visibility = View.VISIBLE
            binding.btnGo.visibility = View.GONE
            binding.btnBack.visibility = View.VISIBLE
        } else {
            binding.btnApprove.visibility = View.GONE
            binding.btnGo.visibility = View.VISIBLE
            binding.btnBack.visibility = View.VISIBLE
        }
    }

    private fun createCheckBox(index: Int,answerChoice: String, choice: String, type: Int) {
        val checkBox = layoutInflater.inflate(R.layout.checkbox, binding.checkBoxGroup,false) as CheckBox
        checkBox.text = "$answerChoice) $choice"
        // Ids restart at 0 for each question, which works because the group is emptied before each
        // redraw.
        checkBox.id = index
        binding.checkBoxGroup.addView(checkBox)

        // The checked state is set before onCheck attaches the listener, so restoring a stored
        // tick does not run the listener or rewrite the model.
        checkBox.isChecked = type == 1
        onCheck(checkBox)
    }

    private fun onCheck(cbo: CheckBox) {
        cbo.setOnCheckedChangeListener { checkBox, b ->

            // the check box id is the answer's index within the current question
            val index = checkBox.id
            // Ticks are written into the shared model at the current position, so they survive
            // moving between questions and are what check_submit counts.
            etestModel.questionList?.get(position)?.answer?.get(index)?.setSelect(if (b) 1 else 0)
            var countSelect = 0
            for (r in etestModel.questionList?.get(position)?.answer!!) {
                if (r?.isSelect() != null && r.isSelect() == 1) {
                    countSelect += 1
                }
            }
            // Reaching typeSelect ticks disables the group and any other count re-enables it; in
            // both cases only when some answer is still unticked.
            if (etestModel.questionList?.get(position)
                    ?.typeSelect != null && countSelect == etestModel.questionList?.get(
                    position
                )?.typeSelect!!
            ) {
                for (r in etestModel.questionList?.get(position)?.answer!!) {
                    if (r?.isSelect() != null && r.isSelect() == 0) {
                        binding.checkBoxGroup.setEnabled(false)
                    }
                }
            } else {
                for (r in etestModel.questionList?.get(position)?.answer!!) {
                    if (r?.isSelect() != null && r.isSelect() == 0) {
                        binding.checkBoxGroup.setEnabled(true)
                    }
                }
            }
        }
    }

    private fun check_submit() {

        // Stops at the first question with no typeSelect or a mismatched tick count, shows it, and
        // returns without the dialog. For example, question 3 needing 2 ticks with only 1 shows
        // index 2.
        etestModel.questionList!!.forEachIndexed { index, _ ->

            val selectedAnswers = etestModel.questionList?.get(index)?.answer!!.count {
                (it?.isSelect() == 1)
            }

            if (etestModel.questionList?.get(index)
                    ?.typeSelect == null || !selectedAnswers.equals(
                    etestModel.questionList?.get(index)?.typeSelect!!
                )
            ) {
                showQuestions(index)
                return
            }
        }
        showConfirm()
    }

    private fun showConfirm() {

        val builder = AlertDialog.Builder(context)
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.dialog_alert_confirm, null)

        builder.setView(dialogLayout)
        val dialog = builder.create()
        dialog.show()

        val btnSubmit = dialogLayout.findViewById<Button>(R.id.btnSubmit)
        val btnCancel = dialogLayout.findViewById<Button>(R.id.btnCancel)

        // Submit hands the whole ticked model to createEtest and closes the dialog; Cancel only
        // closes it and keeps the ticks.
        btnSubmit.setOnClickListener { etestPresenter.createEtest(etestModel); dialog.dismiss() }
        btnCancel.setOnClickListener { dialog.dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = etestInterface.Fade()
    }

    /**
     * createSuccess makes the host replace this fragment with EtestMainFragment.
     */
    override fun success() {
        Toast.makeText(context, getString(R.string.successful), Toast.LENGTH_LONG).show()
        etestInterface.createSuccess()
    }

    /**
     * The user stays on this screen with the ticks kept, so they can submit again.
     */
    override fun fail() {
        Toast.makeText(context, getString(R.string.alert_fail), Toast.LENGTH_LONG).show()
    }

    override fun resultEtest(etestModel: List<EtestModel>) {

    }


}
