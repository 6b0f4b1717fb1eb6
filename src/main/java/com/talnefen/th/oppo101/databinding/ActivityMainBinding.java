/*
 * Wraps the activity_main layout, whose root must be a LinearLayout, and exposes its frmMain child
 * as a final field. Inflating and binding both end in bind, which finds frmMain under the root or
 * throws a NullPointerException naming the missing id.
 */
package com.talnefen.th.oppo101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnefen.th.oppo101.R;

public final class ActivityMainBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout frmMain;

    private ActivityMainBinding(LinearLayout rootView, FrameLayout frmMain) {
        this.rootView = rootView;
        this.frmMain = frmMain;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false the inflater returns the new root rather than parent; the manual addView then
        // needs a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.frmMain;
            FrameLayout frmMain = ViewBindings.findChildViewById(rootView, id);
            if (frmMain == null) {
                break missingId;
            }

            return new ActivityMainBinding((LinearLayout) rootView, frmMain);
        }
        // Only reached through the break, with id still set to R.id.frmMain.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
