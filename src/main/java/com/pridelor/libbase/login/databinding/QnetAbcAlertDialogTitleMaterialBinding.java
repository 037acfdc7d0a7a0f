/*
 * Binds the title section of an alert-dialog layout: a DialogTitle, an icon under the platform id
 * android.R.id.icon, a Space and the title_template LinearLayout, all beneath a LinearLayout root.
 * bind checks these four lookups in order and throws naming the first one that is absent. Only
 * after all four succeed is the root cast, and that root then fills both rootView and rootLayout.
 * inflate builds the tree detached, optionally attaches it, and delegates to bind.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.DialogTitle;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.login.R;

public final class QnetAbcAlertDialogTitleMaterialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogTitle alertTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Space titleDividerNoCustom;

  @NonNull
  public final LinearLayout titleTemplate;

  /**
   * Same object as rootView, kept as its own field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private QnetAbcAlertDialogTitleMaterialBinding(@NonNull LinearLayout rootView,
      @NonNull DialogTitle alertTitle, @NonNull ImageView icon,
      @NonNull Space titleDividerNoCustom, @NonNull LinearLayout titleTemplate,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.icon = icon;
    this.titleDividerNoCustom = titleDividerNoCustom;
    this.titleTemplate = titleTemplate;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QnetAbcAlertDialogTitleMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QnetAbcAlertDialogTitleMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qnet_abc_alert_dialog_title_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QnetAbcAlertDialogTitleMaterialBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Typed as appcompat's DialogTitle; a plain TextView with this id would fail the implicit
      // cast with ClassCastException.
      id = R.id.alertTitle;
      DialogTitle alertTitle = rootView.findViewById(id);
      if (alertTitle == null) {
        break missingId;
      }

      // android.R.id.icon is a platform id, so the layout must declare @android:id/icon.
      id = android.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleDividerNoCustom;
      Space titleDividerNoCustom = rootView.findViewById(id);
      if (titleDividerNoCustom == null) {
        break missingId;
      }

      // The resource id is title_template, while the field is named titleTemplate.
      id = R.id.title_template;
      LinearLayout titleTemplate = rootView.findViewById(id);
      if (titleTemplate == null) {
        break missingId;
      }

      // Cast happens after the lookups, so missing child views are reported before a wrong root
      // type.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new QnetAbcAlertDialogTitleMaterialBinding((LinearLayout) rootView, alertTitle, icon,
          titleDividerNoCustom, titleTemplate, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
