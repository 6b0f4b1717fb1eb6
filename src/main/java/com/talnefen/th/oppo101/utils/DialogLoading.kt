package com.talnefen.th.oppo101.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.talnefen.th.oppo101.R

/**
 * One loading dialog shared by all requests: each request calls show then close, and the dialog
 * stays up until the last open request closes.
 */
object DialogLoading {
    private var count = 0
    private var dialog: Dialog? = null
    private var owner: Context? = null

    fun showDialogLoading(context: Context) {
        count++
        if (dialog?.isShowing == true && owner === context) return
        // A dialog still up on another screen is replaced by one on this screen.
        dismiss()
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        owner = context
        dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.loading)
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    fun closeDialogLoading(context: Context) {
        if (count > 0) count--
        if (count == 0) dismiss()
    }

    private fun dismiss() {
        // A dialog whose activity is already destroyed can no longer be dismissed; it is dropped.
        try {
            dialog?.dismiss()
        } catch (_: IllegalArgumentException) {
        }
        dialog = null
        owner = null
    }
}
