/*
 * Settings header that shows the stored staff name and passes back taps to its host through the
 * CustomSettings callback, while the settings icon opens a logout confirmation. Confirming logout
 * finishes the hosting activity, clears the stored session and starts MainActivity.
 */
package com.talnefen.th.oppo101.custom

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout

import com.talnefen.th.oppo101.MainActivity
import com.talnefen.th.oppo101.R
import com.talnefen.th.oppo101.databinding.CustomSettingsActivityBinding
import com.talnefen.th.oppo101.utils.UserHelper

class SettingsFragment(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    lateinit var customSettings: CustomSettings
    /**
     * Declared before init, so it is inflated and attached before the init block reads it.
     */
    private var binding = CustomSettingsActivityBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        binding.txtStaffName.text = UserHelper(context).getProfile("firstName") +" "+ UserHelper(context).getProfile("lastName")
        binding.imgBack.setOnClickListener {
            // onCallback must be called before the first back tap, or reading the lateinit field
            // throws.
            customSettings.onBack()
        }
        binding.imgSetting.setOnClickListener {
            showConfirm()
        }
    }

    fun onCallback(customSettings: CustomSettings) {
        this.customSettings = customSettings
    }

    private fun showConfirm() {
        val dialogBuilder = AlertDialog.Builder(context)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_alert_logout, null)
        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()
        alertDialog.show()

        val btn_checkOut = dialogView.findViewById<Button>(R.id.btnCheckOut)
        val btn_cancel = dialogView.findViewById<Button>(R.id.btnCancel)

        // The context must be an Activity for this cast; finish only schedules the close, so the
        // later steps still run.
        btn_checkOut.setOnClickListener {
            (context as Activity).finish()
            UserHelper(context).deleteSession()
            val i = Intent(context, MainActivity::class.java)
            context.startActivity(i)

            alertDialog.dismiss()

        }

        btn_cancel.setOnClickListener {
            alertDialog.dismiss()
        }
    }

    interface CustomSettings {
        fun onBack()
    }
}
