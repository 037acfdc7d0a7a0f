/*
 * Binds the dialog_other_login layout, whose root is a LinearLayout, to six required child views:
 * three row layouts and three text views. Both inflate overloads end in bind, which fetches the
 * children in a fixed order. bind either returns a complete binding or throws, naming the first id
 * it could not find, so callers never see a binding with a missing view.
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

public final class OtherLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout qqLoginLayout;

  @NonNull
  public final TextView qqLoginText;

  @NonNull
  public final LinearLayout qrcodeLoginLayout;

  @NonNull
  public final LinearLayout wxLoginLayout;

  @NonNull
  public final TextView wxLoginText;

  /**
   * Parameter order follows the lookups in bind: the three layouts first, then the cancel text,
   * then the two login texts.
   */
  private OtherLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout qqLoginLayout, @NonNull LinearLayout qrcodeLoginLayout,
      @NonNull LinearLayout wxLoginLayout, @NonNull TextView cancelText,
      @NonNull TextView qqLoginText, @NonNull TextView wxLoginText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.qqLoginLayout = qqLoginLayout;
    this.qqLoginText = qqLoginText;
    this.qrcodeLoginLayout = qrcodeLoginLayout;
    this.wxLoginLayout = wxLoginLayout;
    this.wxLoginText = wxLoginText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The view is attached separately so that the value passed
    // to bind is the inflated view, not parent.
    View root = inflater.inflate(R.layout.dialog_other_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The block is left at the first null lookup, with id still set to that view's id; later
      // lookups are not tried.
      id = R.id.ll_login_qq;
      LinearLayout qqLoginLayout = rootView.findViewById(id);
      if (qqLoginLayout == null) {
        break missingId;
      }

      id = R.id.ll_login_qrcode;
      LinearLayout qrcodeLoginLayout = rootView.findViewById(id);
      if (qrcodeLoginLayout == null) {
        break missingId;
      }

      id = R.id.ll_login_wx;
      LinearLayout wxLoginLayout = rootView.findViewById(id);
      if (wxLoginLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_login_qq;
      TextView qqLoginText = rootView.findViewById(id);
      if (qqLoginText == null) {
        break missingId;
      }

      // The text for the wx row is looked up under tv_login_weixin, while its row layout uses
      // ll_login_wx.
      id = R.id.tv_login_weixin;
      TextView wxLoginText = rootView.findViewById(id);
      if (wxLoginText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws a
      // ClassCastException.
      return new OtherLoginBinding((LinearLayout) rootView, qqLoginLayout, qrcodeLoginLayout,
          wxLoginLayout, cancelText, qqLoginText, wxLoginText);
    }
    // For example, if ll_login_qq and ll_login_qrcode exist but ll_login_wx does not, the message
    // carries the resource name of ll_login_wx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
