/*
 * Gives typed access to the seven required views of a ConstraintLayout-rooted login dialog layout.
 * Either inflate method creates the layout and passes its root to bind, which looks up each view
 * by id and constructs the instance only when all are present; otherwise it throws with the
 * resource name of the first missing id.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.login.R;

/**
 * Instances come only from bind, because the constructor is private; all field references are
 * final and checked for null before construction.
 */
public final class DialogLoginQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout layoutChange;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private DialogLoginQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChange, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout layoutChange, @NonNull TextView tvCancel, @NonNull TextView tvChange,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivChange = ivChange;
    this.ivQrCode = ivQrCode;
    this.layoutChange = layoutChange;
    this.tvCancel = tvCancel;
    this.tvChange = tvChange;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogLoginQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching turned off returns the layout's own root, which bind requires; a
    // given parent still shapes the root's layout parameters, and when requested addView attaches
    // the root afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_login_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the root and its descendants for each id in a fixed order; for example, a layout
   * missing both tv_cancel and tv_tips reports only tv_cancel, because the lookups stop at the
   * first null.
   */
  @NonNull
  public static DialogLoginQrcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_change;
      ImageView ivChange = rootView.findViewById(id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.layout_change;
      LinearLayout layoutChange = rootView.findViewById(id);
      if (layoutChange == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups succeed, so a root of
      // another type fails here with ClassCastException rather than with the missing-view error.
      return new DialogLoginQrcodeBinding((ConstraintLayout) rootView, ivChange, ivQrCode,
          layoutChange, tvCancel, tvChange, tvTips, tvTitle);
    }
    // id still holds the value set before the failing lookup, so its resource name identifies the
    // exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
