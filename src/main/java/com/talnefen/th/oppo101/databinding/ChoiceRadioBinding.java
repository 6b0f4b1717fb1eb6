/*
 * Wraps the choice_radio layout, whose root is a single RadioButton, so bind only checks and casts
 * the root and getRoot returns it.
 */
package com.talnefen.th.oppo101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

import com.talnefen.th.oppo101.R;

public final class ChoiceRadioBinding implements ViewBinding {
    private final RadioButton rootView;

    private ChoiceRadioBinding(RadioButton rootView) {
        this.rootView = rootView;
    }

    @Override
    public RadioButton getRoot() {
        return rootView;
    }

    public static ChoiceRadioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChoiceRadioBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False makes the inflater hand back the RadioButton rather than parent; addView then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.choice_radio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChoiceRadioBinding bind(View rootView) {
        // A null root is rejected here; a root that is not a RadioButton fails at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ChoiceRadioBinding((RadioButton) rootView);
    }
}
