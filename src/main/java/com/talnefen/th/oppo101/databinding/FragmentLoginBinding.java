/*
 * Binds the login layout, holding the public id and telephone input fields with their wrapping
 * layouts, a scroll view, a version label and a login button. inflate always inflates without
 * attaching, optionally adds the root to the parent, and passes the root to bind. bind looks up
 * each child by id and uses the root itself as linMain, so one FrameLayout fills two fields. A
 * missing child stops bind with an exception naming the id it could not find.
 */
package com.talnefen.th.oppo101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talnefen.th.oppo101.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  /**
   * Refers to the same object as rootView. getRoot and linMain give back one FrameLayout, and
   * changes made through either one affect both.
   */
  @NonNull
  public final FrameLayout linMain;

  @NonNull
  public final LinearLayout linTel;

  @NonNull
  public final TextInputLayout lyPublicId;

  @NonNull
  public final TextInputLayout lyTel;

  @NonNull
  public final ScrollView scView;

  @NonNull
  public final TextInputEditText txtPublicId;

  @NonNull
  public final TextInputEditText txtTel;

  @NonNull
  public final TextView txtVersion;

  /**
   * bind passes the root twice, as rootView and as linMain. Nothing here requires the two
   * arguments to differ.
   */
  private FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnLogin,
      @NonNull FrameLayout linMain, @NonNull LinearLayout linTel,
      @NonNull TextInputLayout lyPublicId, @NonNull TextInputLayout lyTel,
      @NonNull ScrollView scView, @NonNull TextInputEditText txtPublicId,
      @NonNull TextInputEditText txtTel, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.linMain = linMain;
    this.linTel = linTel;
    this.lyPublicId = lyPublicId;
    this.lyTel = lyTel;
    this.scView = scView;
    this.txtPublicId = txtPublicId;
    this.txtTel = txtTel;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the FrameLayout root, which bind needs, because it casts
    // that root and also uses it as linMain.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run btnLogin first, then the remaining children in field order. A missing
    // btnLogin is therefore reported before anything else.
    missingId: {
      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // The root layout itself is linMain.
      FrameLayout linMain = (FrameLayout) rootView;

      // The linMain step before this one cannot fail, so it has no break. The rest of the ids must
      // still be found under the root.
      id = R.id.linTel;
      LinearLayout linTel = ViewBindings.findChildViewById(rootView, id);
      if (linTel == null) {
        break missingId;
      }

      id = R.id.lyPublicId;
      TextInputLayout lyPublicId = ViewBindings.findChildViewById(rootView, id);
      if (lyPublicId == null) {
        break missingId;
      }

      id = R.id.lyTel;
      TextInputLayout lyTel = ViewBindings.findChildViewById(rootView, id);
      if (lyTel == null) {
        break missingId;
      }

      id = R.id.scView;
      ScrollView scView = ViewBindings.findChildViewById(rootView, id);
      if (scView == null) {
        break missingId;
      }

      id = R.id.txtPublicId;
      TextInputEditText txtPublicId = ViewBindings.findChildViewById(rootView, id);
      if (txtPublicId == null) {
        break missingId;
      }

      id = R.id.txtTel;
      TextInputEditText txtTel = ViewBindings.findChildViewById(rootView, id);
      if (txtTel == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // The root is cast twice, here and for linMain. A root that is not a FrameLayout would
      // already have thrown at the earlier cast, right after btnLogin was found.
      return new FragmentLoginBinding((FrameLayout) rootView, btnLogin, linMain, linTel, lyPublicId,
          lyTel, scView, txtPublicId, txtTel, txtVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses getResourceName, so it shows the id name rather than a bare integer. For
    // example, a missing txtVersion gives a name ending in id/txtVersion.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
