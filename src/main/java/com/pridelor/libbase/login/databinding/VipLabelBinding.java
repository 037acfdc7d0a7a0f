/*
 * Holds direct references to the views of qnet_view_vip_label without data binding. inflate
 * creates the layout, and bind resolves each required child by id, so every field is non-null once
 * construction succeeds. bind throws if a child is missing and names that child's resource, so a
 * changed layout fails at binding time rather than on first use.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.login.R;

public final class VipLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind uses the cast root for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final TextView vipSubTitle;

  @NonNull
  public final TextView vipTitle;

  private VipLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView vipIcon, @NonNull TextView moreButton, @NonNull TextView vipSubTitle,
      @NonNull TextView vipTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.vipIcon = vipIcon;
    this.moreButton = moreButton;
    this.vipSubTitle = vipSubTitle;
    this.vipTitle = vipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent still supplies layout params, then adds the
    // view only when asked; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.qnet_view_vip_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipLabelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Assumes the layout root is a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_vip_icon;
      ImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.tv_more_bt;
      TextView moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.tv_vip_sub_title;
      TextView vipSubTitle = rootView.findViewById(id);
      if (vipSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView vipTitle = rootView.findViewById(id);
      if (vipTitle == null) {
        break missingId;
      }

      return new VipLabelBinding((ConstraintLayout) rootView, rootLayout, vipIcon, moreButton,
          vipSubTitle, vipTitle);
    }
    // id still holds the id whose lookup failed, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
