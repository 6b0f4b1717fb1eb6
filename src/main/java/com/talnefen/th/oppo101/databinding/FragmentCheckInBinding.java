/*
 * Gives typed access to the five required views of fragment_check_in, including the custom
 * Settings header and the SwipeRefreshLayout around the list. inflate builds the tree detached,
 * adds it to the parent when asked, and passes it to bind. bind resolves the children in a fixed
 * order and either returns a complete binding or throws for the first ID it cannot find. The
 * binding holds nothing but these references, so binding the same root twice gives two bindings
 * over the same views.
 */
package com.talnefen.th.oppo101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnefen.th.oppo101.R;
import com.talnefen.th.oppo101.custom.Settings;

/**
 * Binding for fragment_check_in with a LinearLayout root holding recView, setting, swRefresh,
 * txtDate and txtDay, all required.
 */
public final class FragmentCheckInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recView;

  @NonNull
  public final Settings setting;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDay;

  private FragmentCheckInBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recView,
      @NonNull Settings setting, @NonNull SwipeRefreshLayout swRefresh, @NonNull TextView txtDate,
      @NonNull TextView txtDay) {
    this.rootView = rootView;
    this.recView = recView;
    this.setting = setting;
    this.swRefresh = swRefresh;
    this.txtDate = txtDate;
    this.txtDay = txtDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root while still using parent for
    // layout params. Attaching is left to the branch below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckInBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the missing
    // view. For example, a layout without txtDay passes four lookups and reports txtDay.
    missingId: {
      id = R.id.recView;
      RecyclerView recView = ViewBindings.findChildViewById(rootView, id);
      if (recView == null) {
        break missingId;
      }

      id = R.id.setting;
      // findChildViewById is generic, so the Settings type comes from the declared variable. A
      // view with this ID but of another class fails here with ClassCastException.
      Settings setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.swRefresh;
      SwipeRefreshLayout swRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swRefresh == null) {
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

      // The root is cast without a check, so the layout's top element must stay a LinearLayout.
      return new FragmentCheckInBinding((LinearLayout) rootView, recView, setting, swRefresh,
          txtDate, txtDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
