/*
 * Wraps the activity_etest layout, whose root must be a LinearLayout, and exposes its frmMain
 * child. Both inflate overloads end in bind, which finds frmMain under the root or throws a
 * NullPointerException naming the missing id.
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

public final class ActivityEtestBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout frmMain;

    private ActivityEtestBinding(LinearLayout rootView, FrameLayout frmMain) {
        this.rootView = rootView;
        this.frmMain = frmMain;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityEtestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEtestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root itself, not the parent;
        // attaching happens below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_etest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEtestBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.frmMain;
            FrameLayout frmMain = ViewBindings.findChildViewById(rootView, id);
            if (frmMain == null) {
                break missingId;
            }

            return new ActivityEtestBinding((LinearLayout) rootView, frmMain);
        }
        // id still holds the lookup that failed, so the message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
