/*
 * Wraps the dialog_update_app layout with a ConstraintLayout root, exposing two image views and
 * three text views as final fields. Callers inflate through either inflate method or bind an
 * existing root. bind resolves the five ids in a fixed order and either returns an instance with
 * every field set or throws, naming the first missing id.
 */
package com.pridelor.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.R;

public final class UpdateAppDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivUpdateBanner;

  @NonNull
  public final TextView tvUpdateButton;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateTitle;

  /**
   * Private, so only bind creates instances, and it does so after every view is found.
   */
  private UpdateAppDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivUpdateBanner, @NonNull TextView tvUpdateButton,
      @NonNull TextView tvUpdateContent, @NonNull TextView tvUpdateTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivUpdateBanner = ivUpdateBanner;
    this.tvUpdateButton = tvUpdateButton;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateTitle = tvUpdateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, which returns the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot is false, so the parent only provides layout params and addView below does the
    // attaching on request. That path needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAppDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_update_banner;
      ImageView ivUpdateBanner = rootView.findViewById(id);
      if (ivUpdateBanner == null) {
        break missingId;
      }

      id = R.id.tv_update_button;
      TextView tvUpdateButton = rootView.findViewById(id);
      if (tvUpdateButton == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = rootView.findViewById(id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView tvUpdateTitle = rootView.findViewById(id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new UpdateAppDialogBinding((ConstraintLayout) rootView, ivClose, ivUpdateBanner,
          tvUpdateButton, tvUpdateContent, tvUpdateTitle);
    }
    // Reached only by a break. If tv_update_content is missing, iv_close, iv_update_banner and
    // tv_update_button pass first, then id stays at R.id.tv_update_content and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
