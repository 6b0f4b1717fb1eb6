/*
 * Binds the layout that pairs a RecyclerView with a date TextView under a LinearLayout root.
 * Either inflate overload ends in bind. bind checks recView and then txtDate, and throws, naming
 * the first missing id, if one of them cannot be found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnefen.th.oppo101.R;

public final class FragmentEtestMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recView;

  @NonNull
  public final TextView txtDate;

  private FragmentEtestMainBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recView,
      @NonNull TextView txtDate) {
    this.rootView = rootView;
    this.recView = recView;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtestMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtestMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater must not attach here, or it would return the parent and the cast in bind would
    // target the wrong view.
    View root = inflater.inflate(R.layout.fragment_etest_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtestMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recView;
      RecyclerView recView = ViewBindings.findChildViewById(rootView, id);
      if (recView == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      // A binding exists only once both children were found. The root must be a LinearLayout, or
      // this cast throws a ClassCastException.
      return new FragmentEtestMainBinding((LinearLayout) rootView, recView, txtDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
