package com.talnefen.th.oppo101.utils

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talnefen.th.oppo101.R
import com.talnefen.th.oppo101.databinding.FragmentDialogPermissionMessageBinding

/**
 * The defaults give the no-argument constructor that a restored dialog is built with; its
 * buttons then only close it, and the screen that needs the permission asks again on resume.
 */
class PermissionMessageDialogFragment(
    var onDeny: () -> Unit = {},
    var onAccept: () -> Unit = {},
) : DialogFragment() {

    /**
     * Lazy, so onCreateDialog and onCreateView share one inflated view.
     */
    private val binding: FragmentDialogPermissionMessageBinding by lazy {
        FragmentDialogPermissionMessageBinding.inflate(layoutInflater)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press and outside taps cannot close the dialog. Only the two buttons dismiss it.
        this.isCancelable = false
        dialog?.setCancelable(false)

        val builder = MaterialAlertDialogBuilder(requireContext())

        builder.setView(binding.root)
        val dialog = builder.create()
        dialog.setCancelable(false)

        // Set the dialog's background drawable to make it transparent
        dialog.window?.setBackgroundDrawableResource(R.color.trans)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.lyAccept.setOnClickListener {
            // The dialog is dismissed before the callback, so it closes even if the callback opens
            // the permission prompt.
            dismiss()
            onAccept()
        }

        binding.lyDeny.setOnClickListener {
            dismiss()
            onDeny()
        }

        return binding.root
    }

}
