/*
 * Binds the quiz screen layout: a question text, a container for check boxes, a progress bar and
 * three buttons, under a FrameLayout root. inflate always inflates without attaching, optionally
 * adds the root to the parent, then calls bind. bind resolves each of the six ids in turn and
 * either returns a complete binding or throws, naming the first missing id.
 */
package com.talnefen.th.oppo101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.talnefen.th.oppo101.R;

/**
 * Holds final references only. The check box container is bound as a plain LinearLayout, so
 * callers that need a child box reach it through that layout.
 */
public final class FragmentEtestCreateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnApprove;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnGo;

  @NonNull
  public final LinearLayout checkBoxGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView quizQuestion;

  private FragmentEtestCreateBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnApprove, @NonNull MaterialButton btnBack,
      @NonNull MaterialButton btnGo, @NonNull LinearLayout checkBoxGroup,
      @NonNull ProgressBar progressBar, @NonNull TextView quizQuestion) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
    this.btnBack = btnBack;
    this.btnGo = btnGo;
    this.checkBoxGroup = checkBoxGroup;
    this.progressBar = progressBar;
    this.quizQuestion = quizQuestion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtestCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtestCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching at inflation makes the inflater return the FrameLayout root, which bind
    // expects and later casts.
    View root = inflater.inflate(R.layout.fragment_etest_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtestCreateBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the same order as the fields. With btnBack and progressBar both missing,
    // the break happens at btnBack, so the error reports R.id.btnBack.
    missingId: {
      id = R.id.btnApprove;
      MaterialButton btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnGo;
      MaterialButton btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.checkBoxGroup;
      LinearLayout checkBoxGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxGroup == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The field quizQuestion comes from the underscored id quiz_question.
      id = R.id.quiz_question;
      TextView quizQuestion = ViewBindings.findChildViewById(rootView, id);
      if (quizQuestion == null) {
        break missingId;
      }

      // The binding is only built after all six lookups return non-null views. The root must be a
      // FrameLayout or this cast throws.
      return new FragmentEtestCreateBinding((FrameLayout) rootView, btnApprove, btnBack, btnGo,
          checkBoxGroup, progressBar, quizQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The concatenated message carries the full resource name of the missing view's id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
