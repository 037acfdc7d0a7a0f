/*
 * Gives typed access to a RelativeLayout root and the SpinKitView inside it. inflate builds the
 * layout and calls bind, which reuses the root as iRootContainer and looks up only the spinner by
 * ID. If the spinner is absent, bind throws a NullPointerException with its resource name.
 */
package com.pridelor.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.pridelor.libbase.R;

public final class UploadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout iRootContainer;

  @NonNull
  public final SpinKitView spinKit;

  private UploadingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iRootContainer, @NonNull SpinKitView spinKit) {
    this.rootView = rootView;
    this.iRootContainer = iRootContainer;
    this.spinKit = spinKit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView, not by the inflater, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_uploading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException,
      // not the missing-ID exception. iRootContainer and getRoot return the same object.
      RelativeLayout iRootContainer = (RelativeLayout) rootView;

      id = R.id.spin_kit;
      SpinKitView spinKit = rootView.findViewById(id);
      if (spinKit == null) {
        break missingId;
      }

      return new UploadingViewBinding((RelativeLayout) rootView, iRootContainer, spinKit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
