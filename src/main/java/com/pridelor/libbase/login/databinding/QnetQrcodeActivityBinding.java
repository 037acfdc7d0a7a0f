/*
 * View-binding holder for qnet_qrcode_activity, whose only bound child is the ImageView
 * iv_login_code under a ConstraintLayout root. inflate creates the tree detached, optionally adds
 * it to a parent, and calls bind. bind finds the image or throws a NullPointerException that names
 * the missing id.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.login.R;

public final class QnetQrcodeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoginCode;

  private QnetQrcodeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoginCode) {
    this.rootView = rootView;
    this.ivLoginCode = ivLoginCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QnetQrcodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QnetQrcodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root; passing parent still gives it
    // matching layout params.
    View root = inflater.inflate(R.layout.qnet_qrcode_activity, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QnetQrcodeActivityBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_login_code;
      // Searches the whole subtree under the root, so the image may be nested at any depth.
      ImageView ivLoginCode = rootView.findViewById(id);
      if (ivLoginCode == null) {
        break missingId;
      }

      // The root is cast only after the image is found, so a missing view is reported ahead of a
      // wrong root type.
      return new QnetQrcodeActivityBinding((ConstraintLayout) rootView, ivLoginCode);
    }
    // Turns the numeric id into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
