/*
 * Binds the widget_pns_action_bar layout to typed references for its return ImageView and title
 * TextView. inflate creates the layout and bind resolves both children by id. A missing child
 * makes bind throw with that id's resource name, so construction succeeds only when both views
 * exist.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.login.R;

public final class WidgetPnsActionBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView navReturn;

  @NonNull
  public final TextView navTitle;

  private WidgetPnsActionBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView navReturn,
      @NonNull TextView navTitle) {
    this.rootView = rootView;
    this.navReturn = navReturn;
    this.navTitle = navTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPnsActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPnsActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent supplies layout params without adding the view; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_pns_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPnsActionBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.pns_nav_return;
      ImageView navReturn = rootView.findViewById(id);
      if (navReturn == null) {
        break missingId;
      }

      id = R.id.pns_nav_title;
      TextView navTitle = rootView.findViewById(id);
      if (navTitle == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws a ClassCastException
      // here.
      return new WidgetPnsActionBarBinding((RelativeLayout) rootView, navReturn, navTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
