/*
 * Runs a two-step login. The public id field sends a check once it holds 13 characters, and a
 * passing check fades in the phone row; a 10-character phone number then logs in with both values,
 * as does the button once both lengths are met. The presenter answers through resultCheck and
 * resultLogin, which reveal the phone row, set field errors, hand the LoginModel to the host
 * through MainInterface, or show a blocking rejection dialog. The host activity must implement
 * MainInterface, since onAttach casts to it before onCreate reads its Fade transitions.
 */
package com.talnefen.th.oppo101.login

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.Transition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.transition.platform.MaterialFadeThrough
import com.talnefen.th.oppo101.MainInterface
import com.talnefen.th.oppo101.R
import com.talnefen.th.oppo101.databinding.FragmentLoginBinding
import com.talnefen.th.oppo101.login.model.CheckModel
import com.talnefen.th.oppo101.login.model.LoginModel
import com.talnefen.th.oppo101.login.presenter.LoginMvp
import com.talnefen.th.oppo101.login.presenter.LoginPresenter
import com.talnefen.th.oppo101.utils.Utils

class LoginFragment : Fragment(),LoginMvp.LoginView {
    private val binding: FragmentLoginBinding by lazy { FragmentLoginBinding.inflate(layoutInflater) }
    private lateinit var loginPresenter : LoginPresenter
    private lateinit var mainInterface : MainInterface
    /**
     * Set after the first onCreateView so each field gets its watcher once; without it every
     * recreated view would stack another watcher and send duplicate check and login calls.
     */
    private var watching = false
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement MainInterface.
        mainInterface = context as MainInterface
    }
    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View {
        // A new presenter is made on each view creation; the earlier watchers read this property
        // when they fire, so they use the newest one.
        loginPresenter = LoginPresenter(requireContext(), this)
        val packageInfo = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
        binding.txtVersion.text = "Version " + packageInfo.versionName
        // The binding outlives the view, so a view made again on Back keeps the watchers it has.
        if (!watching) binding.txtPublicId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing the 13th character sends the id to check; deleting back to 12 fades the
                // phone row out, and clearing the field empties the phone number but leaves the
                // row's visibility unchanged.
                if (binding.txtPublicId.length() == 13) {
                    loginPresenter.check(binding.txtPublicId.text.toString())
                    binding.lyPublicId.error = null
                } else if(binding.txtPublicId.length() == 0){
                    binding.txtTel.setText("")
                }else{
                    // fadeTel must run before the visibility change so the transition captures it.
                    fadeTel()
                    binding.linTel.visibility = View.INVISIBLE
                }
            }
            override fun afterTextChanged(editable: Editable?) {}
        })
        if (!watching) binding.txtTel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Reaching 10 digits logs in without pressing the button.
                if (binding.txtTel.length() == 10) {
                    loginPresenter.login(binding.txtPublicId.text.toString(),binding.txtTel.text.toString())
                    binding.lyTel.error = null
                }
            }
            override fun afterTextChanged(editable: Editable?) {}
        })
        watching = true

        binding.btnLogin.setOnClickListener {
            // The phone length is checked first, so if both fields are short only the phone error
            // shows.
            if(binding.txtTel.length() < 10){
                binding.lyTel.error = getString(R.string.characters_more_tel)
            }else if(binding.txtPublicId.length() < 13){
                binding.lyPublicId.error = getString(R.string.characters_more_public_id)
            }else{
                loginPresenter.login(binding.txtPublicId.text.toString(),binding.txtTel.text.toString())
            }
        }

        return binding.root
    }

    fun fadeTel(){
        val fade: Transition = MaterialFadeThrough().apply {
            duration = 1000
        }
        // beginDelayedTransition animates the next layout change inside linTel, which is why
        // callers set its visibility right after this call.
        TransitionManager.beginDelayedTransition(binding.linTel, fade)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on mainInterface, which onAttach has already set because it runs before onCreate.
        enterTransition = mainInterface.Fade()
        exitTransition = mainInterface.Fade()
    }

    override fun resultCheck(checkModel: CheckModel) {
        // Only status 1 reveals the phone row; any other value sets the invalid-id error and
        // leaves the row as it is.
        when(checkModel.status){
            1 -> {
                fadeTel()
                binding.linTel.visibility = View.VISIBLE
                binding.lyPublicId.error  = ""
            }
            else ->{
                binding.lyPublicId.error  = getString(R.string.invalid_public_id)
            }
        }
    }

    override fun resultLogin(loginModel: LoginModel) {
        // A status other than "Y", "N" or "O" leaves the screen unchanged.
        when(loginModel.status){
            "Y" -> {
                mainInterface.login(loginModel)
            }
            "N" -> {
                out(loginModel)
            }
            "O" -> {
                binding.lyTel.error = getString(R.string.invalid_phone_number)
            }
        }

    }

    /**
     * Shows a dialog with the rejection remark, the time and the statusBy value; it cannot be
     * cancelled by Back or an outside touch, so only its submit button closes it.
     */
    fun out(loginModel: LoginModel){
        val builder = AlertDialog.Builder(context)
        val inflater = layoutInflater
        val dialog = inflater.inflate(R.layout.dialog_reject_staff, null)
        builder.setView(dialog)
        val createDialog = builder.create()

        // A transparent window background means only the inflated layout's own background is
        // drawn.
        createDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        createDialog.setCancelable(false)
        createDialog.setCanceledOnTouchOutside(false)
        createDialog.show()
        val btnSubmit = dialog.findViewById<Button>(R.id.btnSubmit)
        val detail = dialog.findViewById<TextView>(R.id.detail)
        val date = dialog.findViewById<TextView>(R.id.dateReject)
        val staffReject = dialog.findViewById<TextView>(R.id.staffReject)
        // The first two elements of the converted statusTime are joined below with a space.
        var datenow = Utils.datenow_c(loginModel.statusTime)
        detail.text = loginModel.statusRemark
        date.text =  "${datenow[0]} ${datenow[1]}"
        staffReject.text = "${loginModel.statusBy}"


        btnSubmit.setOnClickListener{
                createDialog.dismiss()
        }

    }

}
