/*
 * View-binding holder for popup_read_tip_up. bind looks up the one required TextView,
 * tv_pop_login_tip, beneath the ConstraintLayout root. It then either wraps both views or throws
 * an exception that names the missing id. inflate builds the layout detached, optionally adds it
 * to a parent, and then calls bind.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.login.R;

public final class PopupReadTipUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView popLoginTip;

  private PopupReadTipUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView popLoginTip) {
    this.rootView = rootView;
    this.popLoginTip = popLoginTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReadTipUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReadTipUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not the parent, is what bind receives; a null parent
    // with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.popup_read_tip_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReadTipUpBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.tv_pop_login_tip;
      // findViewById searches the root and all its descendants, so the text view may sit at any
      // depth.
      TextView popLoginTip = rootView.findViewById(id);
      if (popLoginTip == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing view is reported before any
      // ClassCastException.
      return new PopupReadTipUpBinding((ConstraintLayout) rootView, popLoginTip);
    }
    // Converts the int id back to its full resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
