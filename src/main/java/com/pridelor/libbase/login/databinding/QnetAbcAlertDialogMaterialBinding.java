/*
 * Binds the ten named views of an alert-dialog body layout whose root is an appcompat
 * AlertDialogLayout. bind looks them up in a fixed order. A failed lookup leaves id set to that
 * view and breaks out, so the thrown exception names the first absent view. parentPanel is not
 * looked up; it is the root itself, so it appears twice in the holder. inflate creates the tree
 * detached, optionally adds it to a parent, and then calls bind.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AlertDialogLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.login.R;

public final class QnetAbcAlertDialogMaterialBinding implements ViewBinding {
  @NonNull
  private final AlertDialogLayout rootView;

  @NonNull
  public final FrameLayout contentPanel;

  @NonNull
  public final FrameLayout custom;

  @NonNull
  public final FrameLayout customPanel;

  @NonNull
  public final TextView message;

  /**
   * The same instance as rootView, exposed under its layout name.
   */
  @NonNull
  public final AlertDialogLayout parentPanel;

  /**
   * scrollIndicatorDown and scrollIndicatorUp are typed as plain View, so any view type in the
   * layout satisfies them.
   */
  @NonNull
  public final View scrollIndicatorDown;

  @NonNull
  public final View scrollIndicatorUp;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space textSpacerNoButtons;

  @NonNull
  public final Space textSpacerNoTitle;

  private QnetAbcAlertDialogMaterialBinding(@NonNull AlertDialogLayout rootView,
      @NonNull FrameLayout contentPanel, @NonNull FrameLayout custom,
      @NonNull FrameLayout customPanel, @NonNull TextView message,
      @NonNull AlertDialogLayout parentPanel, @NonNull View scrollIndicatorDown,
      @NonNull View scrollIndicatorUp, @NonNull NestedScrollView scrollView,
      @NonNull Space textSpacerNoButtons, @NonNull Space textSpacerNoTitle) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.custom = custom;
    this.customPanel = customPanel;
    this.message = message;
    this.parentPanel = parentPanel;
    this.scrollIndicatorDown = scrollIndicatorDown;
    this.scrollIndicatorUp = scrollIndicatorUp;
    this.scrollView = scrollView;
    this.textSpacerNoButtons = textSpacerNoButtons;
    this.textSpacerNoTitle = textSpacerNoTitle;
  }

  @Override
  @NonNull
  public AlertDialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QnetAbcAlertDialogMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QnetAbcAlertDialogMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qnet_abc_alert_dialog_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QnetAbcAlertDialogMaterialBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run top to bottom, so if both contentPanel and message are missing, the error
      // names contentPanel.
      id = R.id.contentPanel;
      FrameLayout contentPanel = rootView.findViewById(id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.custom;
      FrameLayout custom = rootView.findViewById(id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.customPanel;
      FrameLayout customPanel = rootView.findViewById(id);
      if (customPanel == null) {
        break missingId;
      }

      // message uses the platform id android.R.id.message, unlike the module ids around it.
      id = android.R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // The root is cast instead of searched; a root of another type throws ClassCastException
      // here, before the later lookups run.
      AlertDialogLayout parentPanel = (AlertDialogLayout) rootView;

      id = R.id.scrollIndicatorDown;
      View scrollIndicatorDown = rootView.findViewById(id);
      if (scrollIndicatorDown == null) {
        break missingId;
      }

      id = R.id.scrollIndicatorUp;
      View scrollIndicatorUp = rootView.findViewById(id);
      if (scrollIndicatorUp == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // findViewById is generic, so the assignment casts; a view with this id that is not a
      // NestedScrollView throws ClassCastException instead of breaking out.
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textSpacerNoButtons;
      Space textSpacerNoButtons = rootView.findViewById(id);
      if (textSpacerNoButtons == null) {
        break missingId;
      }

      id = R.id.textSpacerNoTitle;
      Space textSpacerNoTitle = rootView.findViewById(id);
      if (textSpacerNoTitle == null) {
        break missingId;
      }

      // rootView and parentPanel are one instance, passed twice to fill both fields.
      return new QnetAbcAlertDialogMaterialBinding((AlertDialogLayout) rootView, contentPanel,
          custom, customPanel, message, parentPanel, scrollIndicatorDown, scrollIndicatorUp,
          scrollView, textSpacerNoButtons, textSpacerNoTitle);
    }
    // Turns the int id into a full resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
