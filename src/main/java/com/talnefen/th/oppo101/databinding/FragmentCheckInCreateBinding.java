/*
 * Binds the check-in form layout to typed fields, so callers reach its buttons, images, text
 * views, spinner and loading indicator without repeated findViewById calls. Callers get an
 * instance from either inflate overload, which inflates the layout and hands it to bind, or call
 * bind directly on a view they already inflated. bind looks up each required child by id in a
 * fixed order and stops at the first one it cannot find. If any child is missing it throws, so no
 * half-filled binding is ever built. A finished binding only holds references and keeps no other
 * state.
 */
package com.talnefen.th.oppo101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.talnefen.th.oppo101.R;
import com.talnefen.th.oppo101.custom.SettingsFragment;

/**
 * Instances are immutable. Every public field is final and is set once by the private constructor,
 * so each field refers to the same view for the whole life of the binding.
 */
public final class FragmentCheckInCreateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed FrameLayout because bind casts the
   * root to that type before building the binding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Despite its type name, this is a view found in the layout tree by id, like every other field,
   * and not a fragment managed by a FragmentManager.
   */
  @NonNull
  public final SettingsFragment backSetting;

  @NonNull
  public final MaterialButton btnCheckOut;

  @NonNull
  public final MaterialButton btnLoadGps;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final MaterialButton btnTake;

  @NonNull
  public final MaterialButton btnTake2;

  @NonNull
  public final CardView cvCheckOut;

  @NonNull
  public final ImageView imgCheckIn;

  @NonNull
  public final ImageView imgCheckOut;

  @NonNull
  public final LinearLayout linBtn;

  @NonNull
  public final LinearLayout linBtn2;

  @NonNull
  public final LinearLayout linC1;

  @NonNull
  public final LinearLayout linCheckOut;

  @NonNull
  public final LinearLayout linColor;

  @NonNull
  public final LinearLayout linDetail;

  @NonNull
  public final LinearLayout lyActionLoad;

  @NonNull
  public final LinearLayout lyFakeLocation;

  /**
   * The layout id is spin_kit. The field name drops the underscore and capitalises the next
   * letter, which is the only place in this class where field and id differ.
   */
  @NonNull
  public final SpinKitView spinKit;

  /**
   * Unlike the other fields, this spinner has no type prefix in its name, because it is bound from
   * the id store.
   */
  @NonNull
  public final SmartMaterialSpinner store;

  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtApprove;

  @NonNull
  public final TextView txtCheckInTime;

  @NonNull
  public final TextView txtCheckOutTime;

  @NonNull
  public final TextView txtDateCheckIn;

  @NonNull
  public final TextView txtRemarkCheckOut;

  @NonNull
  public final TextView txtRemarkCheckin;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtStore;

  /**
   * Private, so bind is the only way to create a binding. Every argument has already passed a null
   * check there, which is what makes the NonNull promise on each field hold.
   */
  private FragmentCheckInCreateBinding(@NonNull FrameLayout rootView,
      @NonNull SettingsFragment backSetting, @NonNull MaterialButton btnCheckOut,
      @NonNull MaterialButton btnLoadGps, @NonNull MaterialButton btnSubmit,
      @NonNull MaterialButton btnTake, @NonNull MaterialButton btnTake2,
      @NonNull CardView cvCheckOut, @NonNull ImageView imgCheckIn, @NonNull ImageView imgCheckOut,
      @NonNull LinearLayout linBtn, @NonNull LinearLayout linBtn2, @NonNull LinearLayout linC1,
      @NonNull LinearLayout linCheckOut, @NonNull LinearLayout linColor,
      @NonNull LinearLayout linDetail, @NonNull LinearLayout lyActionLoad,
      @NonNull LinearLayout lyFakeLocation, @NonNull SpinKitView spinKit,
      @NonNull SmartMaterialSpinner store, @NonNull TextView txtAction,
      @NonNull TextView txtApprove, @NonNull TextView txtCheckInTime,
      @NonNull TextView txtCheckOutTime, @NonNull TextView txtDateCheckIn,
      @NonNull TextView txtRemarkCheckOut, @NonNull TextView txtRemarkCheckin,
      @NonNull TextView txtStatus, @NonNull TextView txtStore) {
    this.rootView = rootView;
    this.backSetting = backSetting;
    this.btnCheckOut = btnCheckOut;
    this.btnLoadGps = btnLoadGps;
    this.btnSubmit = btnSubmit;
    this.btnTake = btnTake;
    this.btnTake2 = btnTake2;
    this.cvCheckOut = cvCheckOut;
    this.imgCheckIn = imgCheckIn;
    this.imgCheckOut = imgCheckOut;
    this.linBtn = linBtn;
    this.linBtn2 = linBtn2;
    this.linC1 = linC1;
    this.linCheckOut = linCheckOut;
    this.linColor = linColor;
    this.linDetail = linDetail;
    this.lyActionLoad = lyActionLoad;
    this.lyFakeLocation = lyFakeLocation;
    this.spinKit = spinKit;
    this.store = store;
    this.txtAction = txtAction;
    this.txtApprove = txtApprove;
    this.txtCheckInTime = txtCheckInTime;
    this.txtCheckOutTime = txtCheckOutTime;
    this.txtDateCheckIn = txtDateCheckIn;
    this.txtRemarkCheckOut = txtRemarkCheckOut;
    this.txtRemarkCheckin = txtRemarkCheckin;
    this.txtStatus = txtStatus;
    this.txtStore = txtStore;
  }

  /**
   * Returns the FrameLayout from bind, with its narrowed type. Fragments usually return this from
   * onCreateView so that the bound views are the ones on screen.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. The root gets no layout params from a container, and
   * the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentCheckInCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. Passing parent to the inflater still lets the root take
   * layout params suited to that parent, even when it is not attached.
   */
  @NonNull
  public static FragmentCheckInCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachment it would return the parent
    // instead of the layout root, and bind would then search the wrong view and cast it wrongly.
    View root = inflater.inflate(R.layout.fragment_check_in_create, parent, false);
    // Attaching is done by hand after inflation. A true flag therefore needs a non-null parent,
    // because a null parent with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids in declaration order and returns a full binding only when every lookup
   * succeeds. The first missing id ends the walk. For example, if txtStatus is absent, every id
   * before it is found, then the break leaves id set to R.id.txtStatus, and the exception names
   * that id.
   */
  @NonNull
  public static FragmentCheckInCreateBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that the last id tried is still in scope after a
    // break, where the error message needs it.
    int id;
    // A break anywhere in this block skips the constructor call and falls through to the throw
    // below. This gives one shared error path instead of a throw after each lookup.
    missingId: {
      id = R.id.backSetting;
      // The lookup is generic, so the result is assigned straight to the field's type. If the view
      // with this id has another type, the assignment fails with a ClassCastException rather than
      // returning null.
      SettingsFragment backSetting = ViewBindings.findChildViewById(rootView, id);
      if (backSetting == null) {
        break missingId;
      }

      id = R.id.btnCheckOut;
      MaterialButton btnCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckOut == null) {
        break missingId;
      }

      id = R.id.btnLoadGps;
      MaterialButton btnLoadGps = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadGps == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnTake;
      MaterialButton btnTake = ViewBindings.findChildViewById(rootView, id);
      if (btnTake == null) {
        break missingId;
      }

      id = R.id.btnTake2;
      MaterialButton btnTake2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTake2 == null) {
        break missingId;
      }

      id = R.id.cvCheckOut;
      CardView cvCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (cvCheckOut == null) {
        break missingId;
      }

      id = R.id.imgCheckIn;
      ImageView imgCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckIn == null) {
        break missingId;
      }

      id = R.id.imgCheckOut;
      ImageView imgCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckOut == null) {
        break missingId;
      }

      id = R.id.linBtn;
      LinearLayout linBtn = ViewBindings.findChildViewById(rootView, id);
      if (linBtn == null) {
        break missingId;
      }

      id = R.id.linBtn2;
      LinearLayout linBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (linBtn2 == null) {
        break missingId;
      }

      id = R.id.linC1;
      LinearLayout linC1 = ViewBindings.findChildViewById(rootView, id);
      if (linC1 == null) {
        break missingId;
      }

      id = R.id.linCheckOut;
      LinearLayout linCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (linCheckOut == null) {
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

      id = R.id.lyActionLoad;
      LinearLayout lyActionLoad = ViewBindings.findChildViewById(rootView, id);
      if (lyActionLoad == null) {
        break missingId;
      }

      id = R.id.lyFakeLocation;
      LinearLayout lyFakeLocation = ViewBindings.findChildViewById(rootView, id);
      if (lyFakeLocation == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.store;
      SmartMaterialSpinner store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }

      id = R.id.txtAction;
      TextView txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.txtApprove;
      TextView txtApprove = ViewBindings.findChildViewById(rootView, id);
      if (txtApprove == null) {
        break missingId;
      }

      id = R.id.txtCheckInTime;
      TextView txtCheckInTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckInTime == null) {
        break missingId;
      }

      id = R.id.txtCheckOutTime;
      TextView txtCheckOutTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckOutTime == null) {
        break missingId;
      }

      id = R.id.txtDateCheckIn;
      TextView txtDateCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (txtDateCheckIn == null) {
        break missingId;
      }

      id = R.id.txtRemarkCheckOut;
      TextView txtRemarkCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (txtRemarkCheckOut == null) {
        break missingId;
      }

      id = R.id.txtRemarkCheckin;
      TextView txtRemarkCheckin = ViewBindings.findChildViewById(rootView, id);
      if (txtRemarkCheckin == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtStore;
      TextView txtStore = ViewBindings.findChildViewById(rootView, id);
      if (txtStore == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a FrameLayout. Passing any other root view
      // to bind throws a ClassCastException here, after all the child lookups have passed.
      return new FragmentCheckInCreateBinding((FrameLayout) rootView, backSetting, btnCheckOut,
          btnLoadGps, btnSubmit, btnTake, btnTake2, cvCheckOut, imgCheckIn, imgCheckOut, linBtn,
          linBtn2, linC1, linCheckOut, linColor, linDetail, lyActionLoad, lyFakeLocation, spinKit,
          store, txtAction, txtApprove, txtCheckInTime, txtCheckOutTime, txtDateCheckIn,
          txtRemarkCheckOut, txtRemarkCheckin, txtStatus, txtStore);
    }
    // Reached only through a break. The full resource name, such as
    // com.talnefen.th.oppo101:id/txtStore, makes the failing id readable in the crash log.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name, not as a null
    // field discovered later at the point of use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
