/*
 * Wraps the checkbox layout, whose root is a single CheckBox, so there are no child lookups and
 * getRoot returns that view.
 */
package com.talnefen.th.oppo101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.viewbinding.ViewBinding;

import com.talnefen.th.oppo101.R;

public final class CheckboxBinding implements ViewBinding {
    private final CheckBox rootView;

    private CheckboxBinding(CheckBox rootView) {
        this.rootView = rootView;
    }

    @Override
    public CheckBox getRoot() {
        return rootView;
    }

    public static CheckboxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CheckboxBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False returns the CheckBox itself, not parent; a null parent with attachToParent true
        // fails at addView.
        View root = inflater.inflate(R.layout.checkbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckboxBinding bind(View rootView) {
        // Only null is rejected here; a root of another type fails at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CheckboxBinding((CheckBox) rootView);
    }
}
