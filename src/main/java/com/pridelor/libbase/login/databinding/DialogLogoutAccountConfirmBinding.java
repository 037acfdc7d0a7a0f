/*
 * Binds a LinearLayout-rooted confirmation dialog layout to typed fields for its four required
 * views, following the same inflate-then-bind flow: inflate creates the layout and calls bind, and
 * bind finds each view by id, throwing a NullPointerException that names the first missing id.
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

public final class DialogLogoutAccountConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the spelling of its id, R.id.tv_cancle, so renaming either the field or the id
   * means changing both the layout and bind.
   */
  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final View viewCenterLine;

  private DialogLogoutAccountConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancle, @NonNull TextView tvHint, @NonNull TextView tvSure,
      @NonNull View viewCenterLine) {
    this.rootView = rootView;
    this.tvCancle = tvCancle;
    this.tvHint = tvHint;
    this.tvSure = tvSure;
    this.viewCenterLine = viewCenterLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutAccountConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutAccountConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the LinearLayout itself; when
    // attachToParent is true the root is added to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_logout_account_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up tv_cancle, tv_hint, tv_sure and view_center_line in that order; for example, a layout
   * without tv_sure fails on the third lookup and the message names tv_sure. Only after all four
   * lookups succeed is the root cast to LinearLayout.
   */
  @NonNull
  public static DialogLogoutAccountConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.view_center_line;
      View viewCenterLine = rootView.findViewById(id);
      if (viewCenterLine == null) {
        break missingId;
      }

      return new DialogLogoutAccountConfirmBinding((LinearLayout) rootView, tvCancle, tvHint, tvSure,
          viewCenterLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
