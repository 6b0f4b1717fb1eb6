/*
 * Wraps the custom_settings_activity layout, whose root must be a LinearLayout, and exposes five
 * views inside it: three TextViews and two ImageViews. Both inflate overloads hand the new tree to
 * bind, which looks up each id in order. The first one missing is reported by resource name in a
 * NullPointerException, so a binding always carries all five references.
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

public final class CustomSettingsActivityBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView etestDate;

    public final TextView etestScroll;

    public final ImageView imgBack;

    public final ImageView imgSetting;

    public final TextView txtStaffName;

    private CustomSettingsActivityBinding(LinearLayout rootView, TextView etestDate,
            TextView etestScroll, ImageView imgBack, ImageView imgSetting, TextView txtStaffName) {
        this.rootView = rootView;
        this.etestDate = etestDate;
        this.etestScroll = etestScroll;
        this.imgBack = imgBack;
        this.imgSetting = imgSetting;
        this.txtStaffName = txtStaffName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CustomSettingsActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomSettingsActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false returns the LinearLayout root rather than parent; attaching is done below
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.custom_settings_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomSettingsActivityBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break from this labeled block carries the id of the
        // view that was absent to the error path.
        missingId: {
            id = R.id.etestDate;
            TextView etestDate = ViewBindings.findChildViewById(rootView, id);
            if (etestDate == null) {
                break missingId;
            }

            id = R.id.etestScroll;
            TextView etestScroll = ViewBindings.findChildViewById(rootView, id);
            if (etestScroll == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imgSetting;
            ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
            if (imgSetting == null) {
                break missingId;
            }

            id = R.id.txtStaffName;
            TextView txtStaffName = ViewBindings.findChildViewById(rootView, id);
            if (txtStaffName == null) {
                break missingId;
            }

            // All five lookups succeeded; a root of another type fails with ClassCastException.
            return new CustomSettingsActivityBinding((LinearLayout) rootView, etestDate, etestScroll, imgBack, imgSetting, txtStaffName);
        }
        // For example, if imgBack is missing, etestDate and etestScroll pass, the search stops,
        // and the message names :id/imgBack.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
