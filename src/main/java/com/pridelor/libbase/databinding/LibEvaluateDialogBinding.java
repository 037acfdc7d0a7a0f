/*
 * Wraps the view tree of the dialog_lib_evaluate_yanm layout and exposes its checkbox, close
 * button, icon and four text views as typed final fields. Both inflate methods end in bind, and
 * bind can also be called on a root that is already inflated. bind looks up each required id in a
 * fixed order and either returns a filled instance or throws, so no field is null once an object
 * exists.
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

public final class LibEvaluateDialogBinding implements ViewBinding {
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

  /**
   * Private, so bind is the only way to build an instance, and bind passes in only views it has
   * already found.
   */
  private LibEvaluateDialogBinding(@NonNull ConstraintLayout rootView,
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
  public static LibEvaluateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibEvaluateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachRoot false lets the inflater build layout params for the parent's
    // type without adding the view, so attaching is left to the check below. Setting
    // attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_lib_evaluate_yanm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibEvaluateDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child id was found.
      return new LibEvaluateDialogBinding((ConstraintLayout) rootView, cbNotTipsCheck, ivCancel,
          ivIcon, tvButton1, tvButton2, tvHint, tvNotTips);
    }
    // This is reached only through a break, with id holding the first lookup that returned null.
    // For example, a layout without tv_hint passes the first four checks, stops there, and the
    // message ends with the resource name of R.id.tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
