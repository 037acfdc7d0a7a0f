/*
 * Gives typed access to a dropdown row's image, folder-name text, count text, and top and bottom
 * views. inflate builds the row from the layout and hands it to bind, which looks up five children
 * by ID. Any absent child stops the lookups and yields a NullPointerException naming its ID, while
 * a complete set goes to the private constructor.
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

public final class SpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final TextView textFolderName;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  private SpinnerDropdownItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView tvContentCount,
      @NonNull TextView textFolderName, @NonNull View viewBottom, @NonNull View viewTop) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvContentCount = tvContentCount;
    this.textFolderName = textFolderName;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attaching happens through addView, which throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownItemBinding bind(@NonNull View rootView) {
    int id;
    // In the lookups, text_folder_name comes before tv_content_count, which differs from the
    // constructor's parameter order. Because the first null breaks out, this order only decides
    // which ID is reported when several children are absent.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_folder_name;
      TextView textFolderName = rootView.findViewById(id);
      if (textFolderName == null) {
        break missingId;
      }

      id = R.id.tv_content_count;
      TextView tvContentCount = rootView.findViewById(id);
      if (tvContentCount == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      return new SpinnerDropdownItemBinding((ConstraintLayout) rootView, imageView, tvContentCount,
          textFolderName, viewBottom, viewTop);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
