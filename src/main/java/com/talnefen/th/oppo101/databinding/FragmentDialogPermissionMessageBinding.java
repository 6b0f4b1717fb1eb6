/*
 * Binds the permission message dialog layout, whose root is a MaterialCardView, to its two
 * tappable areas, lyAccept and lyDeny. inflate feeds bind, which checks that both children exist,
 * in that order, before building the binding. Otherwise it throws with the name of the first id it
 * could not find.
 */
package com.talnefen.th.oppo101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.talnefen.th.oppo101.R;

public final class FragmentDialogPermissionMessageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout lyAccept;

  @NonNull
  public final LinearLayout lyDeny;

  private FragmentDialogPermissionMessageBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout lyAccept, @NonNull LinearLayout lyDeny) {
    this.rootView = rootView;
    this.lyAccept = lyAccept;
    this.lyDeny = lyDeny;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPermissionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPermissionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so bind receives the card itself and not the
    // parent. Attaching happens afterwards, and only when asked.
    View root = inflater.inflate(R.layout.fragment_dialog_permission_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPermissionMessageBinding bind(@NonNull View rootView) {
    int id;
    // If lyAccept is missing, the block exits before lyDeny is looked up, so the error names
    // R.id.lyAccept even when both are absent.
    missingId: {
      id = R.id.lyAccept;
      LinearLayout lyAccept = ViewBindings.findChildViewById(rootView, id);
      if (lyAccept == null) {
        break missingId;
      }

      id = R.id.lyDeny;
      LinearLayout lyDeny = ViewBindings.findChildViewById(rootView, id);
      if (lyDeny == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView. Any other root type throws a
      // ClassCastException once both lookups succeed.
      return new FragmentDialogPermissionMessageBinding((MaterialCardView) rootView, lyAccept,
          lyDeny);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
