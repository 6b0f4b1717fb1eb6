/*
 * Settings header for a standalone screen that shows the stored staff name, closes the hosting
 * activity from the back icon, and opens a logout confirmation from the settings icon. Confirming
 * logout finishes the activity, clears the stored session and starts MainActivity, while
 * cancelling only dismisses the dialog.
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

class SettingsActivity(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    lateinit var customSettings: SettingsActivity.CustomSettings
    private val binding by lazy { CustomSettingsActivityBinding.inflate(LayoutInflater.from(context), this, true) }
    init {
        // Needs a non-null context, which the first UserHelper call asserts; the name joins the
        // first and last name with a space.
        binding.txtStaffName.text = UserHelper(context!!).getProfile("firstName") +" "+ UserHelper(context).getProfile("lastName")
        // Back requires the view's context to be an Activity, otherwise the cast throws.
        binding.imgBack.setOnClickListener {
            (context as Activity).finish()
        }
        binding.imgSetting.setOnClickListener {
            showConfirm()
        }
    }

    fun onCallback(customSettings: SettingsActivity.CustomSettings) {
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

        // finish only schedules the activity's end, so the session clear and the MainActivity
        // start below still run.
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
        fun onEtest()
    }
}
