/*
 * Inflates the activity_private_update layout and binds its seven child views by id, keeping them
 * in final fields next to the CardView root. Both inflate overloads end in bind. bind either finds
 * every view or throws, so a built instance never holds a null view.
 */
package com.pridelor.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.R;

public final class ActivityPrivateUpdateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView versionText;

  private ActivityPrivateUpdateBinding(@NonNull CardView rootView, @NonNull ImageView closeIcon,
      @NonNull TextView contentText, @NonNull TextView dateText, @NonNull TextView privacyText,
      @NonNull TextView sureText, @NonNull TextView titleText, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.contentText = contentText;
    this.dateText = dateText;
    this.privacyText = privacyText;
    this.sureText = sureText;
    this.titleText = titleText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Because no parent is given, the layout_ attributes on the layout's root are not turned into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_private_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateUpdateBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that was not found.
      // The lookup order decides which id is reported when several are missing.
      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView privacyText = rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureText = rootView.findViewById(id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      // The root must be a CardView, and any other type throws ClassCastException here.
      return new ActivityPrivateUpdateBinding((CardView) rootView, closeIcon, contentText, dateText,
          privacyText, sureText, titleText, versionText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
