/*
 * Binds the button bar of an alert-dialog layout: three buttons under the platform ids
 * android.R.id.button1 to button3, a Space, and a ScrollView that is also the root. bind checks
 * the views in a fixed order and throws at the first one that is absent. For example, a layout
 * lacking both button2 and spacer reports button2. inflate creates the tree detached, optionally
 * attaches it to a parent, and hands it to bind.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.login.R;

public final class QnetAbcAlertDialogButtonBarMaterialBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  /**
   * The same object as the root, reachable both through getRoot() and through this field.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Space spacer;

  private QnetAbcAlertDialogButtonBarMaterialBinding(@NonNull ScrollView rootView,
      @NonNull Button button1, @NonNull Button button2, @NonNull Button button3,
      @NonNull ScrollView scrollView, @NonNull Space spacer) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.scrollView = scrollView;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static QnetAbcAlertDialogButtonBarMaterialBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QnetAbcAlertDialogButtonBarMaterialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qnet_abc_alert_dialog_button_bar_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QnetAbcAlertDialogButtonBarMaterialBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Platform ids from android.R, not the module's R, so the layout must give these buttons
      // @android:id ids.
      id = android.R.id.button1;
      Button button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = android.R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = android.R.id.button3;
      Button button3 = rootView.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      // No lookup: the root itself serves as scrollView, so a non-ScrollView root throws
      // ClassCastException here, before spacer is checked.
      ScrollView scrollView = (ScrollView) rootView;

      // Only spacer uses the module's own id; a missing spacer is still reported by name.
      id = R.id.spacer;
      Space spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      // rootView and scrollView are the same instance; both arguments are needed because the
      // holder exposes each separately.
      return new QnetAbcAlertDialogButtonBarMaterialBinding((ScrollView) rootView, button1, button2,
          button3, scrollView, spacer);
    }
    // Holds whichever id was checked last, which is always the first missing one, because every
    // failed check breaks out at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
