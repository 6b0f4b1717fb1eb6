/*
 * Settings header view that shows the stored staff name and routes taps: the e-test row opens
 * EtestActivity, and the settings icon opens a logout confirmation. The host shows or hides the
 * e-test row through onset. Confirming logout ends the hosting activity, clears the stored session
 * and starts MainActivity, while cancelling only closes the dialog.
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
import com.talnefen.th.oppo101.databinding.CustomSettingsBinding
import com.talnefen.th.oppo101.etest.EtestActivity
import com.talnefen.th.oppo101.utils.UserHelper

class Settings(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    lateinit var customSettings: CustomSettings
    /**
     * Inflated and attached to this layout on first access, which happens in init.
     */
    private val binding by lazy { CustomSettingsBinding.inflate(LayoutInflater.from(context), this, true) }

    init {
        // Needs a non-null context, which the first UserHelper call asserts; the name is the first
        // and last name joined by one space.
        binding.txtStaffName.text = UserHelper(context!!).getProfile("firstName") +" "+ UserHelper(context).getProfile("lastName")
        binding.linEtest.setOnClickListener {
            context.startActivity(Intent(context, EtestActivity::class.java))
        }
        binding.imgSetting.setOnClickListener{
            showConfirm()
        }
    }

    fun onCallback(customSettings: CustomSettings) {
        this.customSettings = customSettings
    }

    // The e-test entry is shown only for type 1
    fun onset(type: Int?) {
        // Null counts as not 1, so onset(null) and onset(2) both hide the row, and only onset(1)
        // shows it.
        if (type != 1) {
            binding.linEtest.visibility = GONE

        } else {
            binding.linEtest.visibility = VISIBLE
        }
    }

    private fun showConfirm() {
        val dialogBuilder = AlertDialog.Builder(context)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_alert_logout, null)
        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()
        alertDialog.show()

        val btn_checkOut = dialogView.findViewById<Button>(R.id.btnCheckOut)
        val btn_cancel = dialogView.findViewById<Button>(R.id.btnCancel)

        // The context must be an Activity or this cast throws; finish only schedules the close, so
        // the session clear and the restart below still run.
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
