/*
 * Binds the dialog_unbind_confirm layout: it inflates or receives the root LinearLayout, finds
 * five required child views by id and exposes them as final fields. bind checks the children one
 * at a time in a fixed order and stops at the first missing id, so the error names exactly one
 * view. On success every field is non-null.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.login.R;

public final class DialogUnbindConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final View centerLineView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters arrive in lookup order rather than field order, with the centre line view last.
   */
  private DialogUnbindConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull TextView hintText, @NonNull TextView sureText, @NonNull TextView titleText,
      @NonNull View centerLineView) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.centerLineView = centerLineView;
    this.hintText = hintText;
    this.sureText = sureText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnbindConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnbindConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because passing true would make inflate return
    // parent. The root is added by hand so that bind always gets the layout root.
    View root = inflater.inflate(R.layout.dialog_unbind_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnbindConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // For example, if tv_cancle is found but tv_hint is not, id holds R.id.tv_hint when the
      // block is left, and that id is the one reported.
      id = R.id.tv_cancle;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureText = rootView.findViewById(id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_center_line;
      View centerLineView = rootView.findViewById(id);
      if (centerLineView == null) {
        break missingId;
      }

      return new DialogUnbindConfirmBinding((LinearLayout) rootView, cancelText, hintText, sureText,
          titleText, centerLineView);
    }
    // Converts the numeric id into its resource name for the message. This line runs only when a
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
