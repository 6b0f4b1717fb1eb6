/*
 * Wraps the card_etest_list layout, whose root must be a CardView, and holds references to eight
 * views inside it: five LinearLayouts and three TextViews. Both inflate overloads funnel into
 * bind, which resolves each id in a fixed order under the root. The first one not found stops the
 * search and is reported by resource name in a NullPointerException, so a binding object exists
 * only when all eight views were found.
 */
package com.talnefen.th.oppo101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnefen.th.oppo101.R;

public final class CardEtestListBinding implements ViewBinding {
    private final CardView rootView;

    public final LinearLayout etestList;

    public final LinearLayout linColor;

    public final LinearLayout linDateEtest;

    public final LinearLayout linDetail;

    public final LinearLayout linOther;

    public final TextView txtName;

    public final TextView txtScrollEtest;

    public final TextView txtTime;

    private CardEtestListBinding(CardView rootView, LinearLayout etestList, LinearLayout linColor,
            LinearLayout linDateEtest, LinearLayout linDetail, LinearLayout linOther, TextView txtName,
            TextView txtScrollEtest, TextView txtTime) {
        this.rootView = rootView;
        this.etestList = etestList;
        this.linColor = linColor;
        this.linDateEtest = linDateEtest;
        this.linDetail = linDetail;
        this.linOther = linOther;
        this.txtName = txtName;
        this.txtScrollEtest = txtScrollEtest;
        this.txtTime = txtTime;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes have no container to be resolved against.
     */
    public static CardEtestListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardEtestListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes LayoutInflater return the card itself rather than parent; addView
        // then attaches it on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.card_etest_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardEtestListBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block straight to the error path, skipping
        // construction; id is assigned before every lookup so it names the view being searched.
        missingId: {
            id = R.id.etestList;
            LinearLayout etestList = ViewBindings.findChildViewById(rootView, id);
            if (etestList == null) {
                break missingId;
            }

            id = R.id.linColor;
            LinearLayout linColor = ViewBindings.findChildViewById(rootView, id);
            if (linColor == null) {
                break missingId;
            }

            id = R.id.linDateEtest;
            LinearLayout linDateEtest = ViewBindings.findChildViewById(rootView, id);
            if (linDateEtest == null) {
                break missingId;
            }

            id = R.id.linDetail;
            LinearLayout linDetail = ViewBindings.findChildViewById(rootView, id);
            if (linDetail == null) {
                break missingId;
            }

            id = R.id.linOther;
            LinearLayout linOther = ViewBindings.findChildViewById(rootView, id);
            if (linOther == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txtScrollEtest;
            TextView txtScrollEtest = ViewBindings.findChildViewById(rootView, id);
            if (txtScrollEtest == null) {
                break missingId;
            }

            id = R.id.txtTime;
            TextView txtTime = ViewBindings.findChildViewById(rootView, id);
            if (txtTime == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
            // the root is not a CardView.
            return new CardEtestListBinding((CardView) rootView, etestList, linColor, linDateEtest, linDetail, linOther, txtName, txtScrollEtest, txtTime);
        }
        // For example, if linDetail is missing the search stops there, linOther and the TextViews
        // are never checked, and the name ends in :id/linDetail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
