/*
 * Ties the views of the custom_settings layout to typed fields. inflate builds the view tree
 * without attaching it, adds it to the parent when asked, and hands it to bind. bind looks up each
 * required child by ID and builds the binding only when all three are found. A missing child stops
 * the lookup at the first absent ID and ends in a NullPointerException naming that resource, so
 * the layout and this class must change together.
 */
package com.talnefen.th.oppo101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnefen.th.oppo101.R;

/**
 * Binding for custom_settings (the header inside custom.Settings): imgSetting, linEtest and
 * txtStaffName, all required, under a LinearLayout root.
 */
public final class CustomSettingsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView imgSetting;

    public final LinearLayout linEtest;

    public final TextView txtStaffName;

    private CustomSettingsBinding(LinearLayout rootView, ImageView imgSetting,
            LinearLayout linEtest, TextView txtStaffName) {
        this.rootView = rootView;
        this.imgSetting = imgSetting;
        this.linEtest = linEtest;
        this.txtStaffName = txtStaffName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CustomSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent. Attaching is done by hand below, and attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.custom_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomSettingsBinding bind(View rootView) {
        int id;
        // The labelled block lets each failed lookup jump to the error path with id still holding
        // the ID being searched. The constructor is reached only when every lookup succeeded.
        missingId: {
            id = R.id.imgSetting;
            ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
            if (imgSetting == null) {
                break missingId;
            }

            id = R.id.linEtest;
            LinearLayout linEtest = ViewBindings.findChildViewById(rootView, id);
            if (linEtest == null) {
                break missingId;
            }

            id = R.id.txtStaffName;
            TextView txtStaffName = ViewBindings.findChildViewById(rootView, id);
            if (txtStaffName == null) {
                break missingId;
            }

            // The unchecked cast needs the layout's root to be a LinearLayout; any other root
            // fails here with ClassCastException.
            return new CustomSettingsBinding((LinearLayout) rootView, imgSetting, linEtest, txtStaffName);
        }
        // getResourceName gives the full package:type/entry name, so the message points at the
        // exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
