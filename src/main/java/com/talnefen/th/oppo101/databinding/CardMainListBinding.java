/*
 * Wraps the card_main_list layout, whose root must be a CardView, and holds references to ten
 * views inside it: one ImageView, four LinearLayouts and five TextViews. Both inflate overloads
 * pass the new tree to bind, which looks up each id under the root in declaration order. The first
 * id not found ends the search and is reported by its resource name in a NullPointerException, so
 * no binding is built with a missing view.
 */
package com.talnefen.th.oppo101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnefen.th.oppo101.R;

public final class CardMainListBinding implements ViewBinding {
    private final CardView rootView;

    public final ImageView imgKey;

    public final LinearLayout layoutList;

    public final LinearLayout linColor;

    public final LinearLayout linDetail;

    public final LinearLayout linOther;

    public final TextView txtApprove;

    public final TextView txtDate;

    public final TextView txtDay;

    public final TextView txtDetailDay;

    public final TextView txtTime;

    /**
     * Private, so instances come only from bind, after each of the ten references has been checked
     * as non-null.
     */
    private CardMainListBinding(CardView rootView, ImageView imgKey, LinearLayout layoutList,
            LinearLayout linColor, LinearLayout linDetail, LinearLayout linOther,
            TextView txtApprove, TextView txtDate, TextView txtDay, TextView txtDetailDay,
            TextView txtTime) {
        this.rootView = rootView;
        this.imgKey = imgKey;
        this.layoutList = layoutList;
        this.linColor = linColor;
        this.linDetail = linDetail;
        this.linOther = linOther;
        this.txtApprove = txtApprove;
        this.txtDate = txtDate;
        this.txtDay = txtDay;
        this.txtDetailDay = txtDetailDay;
        this.txtTime = txtTime;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static CardMainListBinding inflate(LayoutInflater inflater) {
        // Inflates detached with no parent, so the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    public static CardMainListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False makes the inflater return the card rather than parent; the addView below then
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.card_main_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardMainListBinding bind(View rootView) {
        int id;
        // Every lookup writes its id first, so a break out of this labeled block leaves id naming
        // exactly the view that was not found.
        missingId: {
            id = R.id.imgKey;
            ImageView imgKey = ViewBindings.findChildViewById(rootView, id);
            if (imgKey == null) {
                break missingId;
            }

            id = R.id.layoutList;
            LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
            if (layoutList == null) {
                break missingId;
            }

            id = R.id.linColor;
            LinearLayout linColor = ViewBindings.findChildViewById(rootView, id);
            if (linColor == null) {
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

            id = R.id.txtApprove;
            TextView txtApprove = ViewBindings.findChildViewById(rootView, id);
            if (txtApprove == null) {
                break missingId;
            }

            id = R.id.txtDate;
            TextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txtDay;
            TextView txtDay = ViewBindings.findChildViewById(rootView, id);
            if (txtDay == null) {
                break missingId;
            }

            id = R.id.txtDetailDay;
            TextView txtDetailDay = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailDay == null) {
                break missingId;
            }

            id = R.id.txtTime;
            TextView txtTime = ViewBindings.findChildViewById(rootView, id);
            if (txtTime == null) {
                break missingId;
            }

            // All ten lookups succeeded; a root that is not a CardView fails here with
            // ClassCastException.
            return new CardMainListBinding((CardView) rootView, imgKey, layoutList, linColor, linDetail, linOther, txtApprove, txtDate, txtDay, txtDetailDay, txtTime);
        }
        // For example, a layout lacking txtDay passes the first seven lookups, breaks at txtDay,
        // and reports a name ending in :id/txtDay without checking txtDetailDay or txtTime.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
