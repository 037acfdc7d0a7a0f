/*
 * Holds typed references to the seven child views and the ConstraintLayout root of the
 * dialog_lib_evaluate layout. Both inflate overloads end in bind, and bind can also take a view
 * inflated elsewhere. bind resolves each child by id once, and the private constructor stores the
 * results in final fields, so later code reads the views without further lookups.
 */
package com.pridelor.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.R;

/**
 * View binding for {@code res/layout/dialog_lib_evaluate.xml}.
 */
public final class DialogLibEvaluateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbNotTipsCheck;

  @NonNull
  public final ImageButton ivCancel;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvButton1;

  @NonNull
  public final TextView tvButton2;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNotTips;

  private DialogLibEvaluateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbNotTipsCheck, @NonNull ImageButton ivCancel,
      @NonNull ImageView ivIcon, @NonNull TextView tvButton1, @NonNull TextView tvButton2,
      @NonNull TextView tvHint, @NonNull TextView tvNotTips) {
    this.rootView = rootView;
    this.cbNotTipsCheck = cbNotTipsCheck;
    this.ivCancel = ivCancel;
    this.ivIcon = ivIcon;
    this.tvButton1 = tvButton1;
    this.tvButton2 = tvButton2;
    this.tvHint = tvHint;
    this.tvNotTips = tvNotTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLibEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it, for example to a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLibEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become params of the parent's type;
    // attaching is left to the next step.
    View root = inflater.inflate(R.layout.dialog_lib_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLibEvaluateBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to the id just tried. If all
    // seven views are found, the return inside the block runs, so the lines after the block run
    // only on failure.
    missingId: {
      id = R.id.cb_not_tips_check;
      AppCompatCheckBox cbNotTipsCheck = rootView.findViewById(id);
      if (cbNotTipsCheck == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageButton ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_button1;
      TextView tvButton1 = rootView.findViewById(id);
      if (tvButton1 == null) {
        break missingId;
      }

      id = R.id.tv_button2;
      TextView tvButton2 = rootView.findViewById(id);
      if (tvButton2 == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_not_tips;
      TextView tvNotTips = rootView.findViewById(id);
      if (tvNotTips == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException instead of
      // the missing-view error.
      return new DialogLibEvaluateBinding((ConstraintLayout) rootView, cbNotTipsCheck, ivCancel,
          ivIcon, tvButton1, tvButton2, tvHint, tvNotTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tv_hint is absent but the four views looked up before it exist, id holds
    // R.id.tv_hint here and the message ends with its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
