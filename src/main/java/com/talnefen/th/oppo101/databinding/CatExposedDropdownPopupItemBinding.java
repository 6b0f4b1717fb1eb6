/*
 * Wraps the cat_exposed_dropdown_popup_item layout, whose root is itself a TextView, so bind does
 * no child lookups and the binding holds only the root.
 */
package com.talnefen.th.oppo101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talnefen.th.oppo101.R;

public final class CatExposedDropdownPopupItemBinding implements ViewBinding {
    private final TextView rootView;

    private CatExposedDropdownPopupItemBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static CatExposedDropdownPopupItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CatExposedDropdownPopupItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the TextView itself; attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.cat_exposed_dropdown_popup_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CatExposedDropdownPopupItemBinding bind(View rootView) {
        // The sole validation here; a non-TextView root fails at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CatExposedDropdownPopupItemBinding((TextView) rootView);
    }
}
