/*
 * Gives typed access to a dialog layout's check box, cancel button, icon image, two text buttons
 * and two text views. inflate builds the view tree from the layout and hands it to bind, which
 * looks up all seven children by ID in order. The first absent child aborts with a
 * NullPointerException naming that ID, and only a full set reaches the private constructor.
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

public final class EvaluateDialogBinding implements ViewBinding {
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

  private EvaluateDialogBinding(@NonNull ConstraintLayout rootView,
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
  public static EvaluateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added with addView afterwards,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_lib_evaluate_mengtu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the latest lookup, so breaking out leaves the right ID for the
    // error text below.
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

      // Reached only when all seven lookups succeed. The root is cast here, after the searches, so
      // a missing child is reported before a wrong root type is.
      return new EvaluateDialogBinding((ConstraintLayout) rootView, cbNotTipsCheck, ivCancel, ivIcon,
          tvButton1, tvButton2, tvHint, tvNotTips);
    }
    // getResourceName gives the readable name for id, so the exception shows which child the
    // inflated layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
