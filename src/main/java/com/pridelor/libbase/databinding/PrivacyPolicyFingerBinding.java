/*
 * Binds the CardView root of the dialog_privacy_policy_finger layout to six required TextViews
 * held as final fields. inflate builds the tree and hands it to bind, which finds each child by id
 * in the order agree, content, not agree, update tip, tip, warn. The first id that is absent
 * aborts the build with an exception, so a returned object always has every field set.
 */
package com.pridelor.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.R;

public final class PrivacyPolicyFingerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNotAgree;

  @NonNull
  public final TextView tvPrivacyUpdateTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWarn;

  /**
   * Private; instances come only from bind, after each view has passed its null check.
   */
  private PrivacyPolicyFingerBinding(@NonNull CardView rootView, @NonNull TextView tvAgree,
      @NonNull TextView tvContent, @NonNull TextView tvNotAgree,
      @NonNull TextView tvPrivacyUpdateTip, @NonNull TextView tvTip, @NonNull TextView tvWarn) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvNotAgree = tvNotAgree;
    this.tvPrivacyUpdateTip = tvPrivacyUpdateTip;
    this.tvTip = tvTip;
    this.tvWarn = tvWarn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyFingerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent, so the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyFingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attachment happens through addView below.
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_privacy_policy_finger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyFingerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_not_agree;
      TextView tvNotAgree = rootView.findViewById(id);
      if (tvNotAgree == null) {
        break missingId;
      }

      id = R.id.tv_privacy_update_tip;
      TextView tvPrivacyUpdateTip = rootView.findViewById(id);
      if (tvPrivacyUpdateTip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      TextView tvWarn = rootView.findViewById(id);
      if (tvWarn == null) {
        break missingId;
      }

      // If the layout's root is not a CardView, this cast throws ClassCastException.
      return new PrivacyPolicyFingerBinding((CardView) rootView, tvAgree, tvContent, tvNotAgree,
          tvPrivacyUpdateTip, tvTip, tvWarn);
    }
    // When tv_content is missing, for example, tv_agree passes first and id is left at
    // R.id.tv_content. The thrown message then carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
