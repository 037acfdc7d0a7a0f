/*
 * Inflates the activity_browser layout and wraps it. The root LinearLayout is the only bound view,
 * so browserLayout and the root are the same object.
 */
package com.pridelor.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.R;

public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout browserLayout;

  private ActivityBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout browserLayout) {
    this.rootView = rootView;
    this.browserLayout = browserLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root rather than the
    // parent. Attaching is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed here, and a root that is not a LinearLayout throws
    // ClassCastException.
    LinearLayout browserLayout = (LinearLayout) rootView;

    return new ActivityBrowserBinding((LinearLayout) rootView, browserLayout);
  }
}
