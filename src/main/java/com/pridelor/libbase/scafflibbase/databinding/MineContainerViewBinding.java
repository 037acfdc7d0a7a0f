/*
 * View binding for the qnet_scaff_mine_container_view layout: a LinearLayout root holding the user
 * header, the VIP card and the mine item list. inflate creates the layout and passes it to bind.
 * bind resolves each of the eleven child views by id and either builds the binding or throws,
 * naming the first id it could not find. Every field is final and set once in the private
 * constructor, so a binding always holds the complete set of views.
 */
package com.pridelor.libbase.scafflibbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pridelor.libbase.scafflibbase.R;

public final class MineContainerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cslVip;

  /**
   * Resolved from the id csl_vip_container_center_line, whose name differs from this field's.
   */
  @NonNull
  public final View vipContainerCenterLine;

  @NonNull
  public final ImageView ivHeadRight;

  @NonNull
  public final ShapeableImageView ivUserIcon;

  @NonNull
  public final ImageView ivVipBackground;

  @NonNull
  public final ConstraintLayout layoutLoginViewContainer;

  @NonNull
  public final RecyclerView rvMineItemList;

  @NonNull
  public final TextView tvMoreBt;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipSubTitle;

  @NonNull
  public final TextView tvVipTitle;

  private MineContainerViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cslVip, @NonNull View vipContainerCenterLine,
      @NonNull ImageView ivHeadRight, @NonNull ShapeableImageView ivUserIcon,
      @NonNull ImageView ivVipBackground, @NonNull ConstraintLayout layoutLoginViewContainer,
      @NonNull RecyclerView rvMineItemList, @NonNull TextView tvMoreBt,
      @NonNull TextView tvUserName, @NonNull TextView tvVipSubTitle, @NonNull TextView tvVipTitle) {
    this.rootView = rootView;
    this.cslVip = cslVip;
    this.vipContainerCenterLine = vipContainerCenterLine;
    this.ivHeadRight = ivHeadRight;
    this.ivUserIcon = ivUserIcon;
    this.ivVipBackground = ivVipBackground;
    this.layoutLoginViewContainer = layoutLoginViewContainer;
    this.rvMineItemList = rvMineItemList;
    this.tvMoreBt = tvMoreBt;
    this.tvUserName = tvUserName;
    this.tvVipSubTitle = tvVipSubTitle;
    this.tvVipTitle = tvVipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineContainerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only provides layout parameters
    // until addView runs; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.qnet_scaff_mine_container_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineContainerViewBinding bind(@NonNull View rootView) {
    // Look up every required child; on the first missing one, break out and report its id.
    int id;
    // The labeled block lets each lookup break out early while id still holds the failing resource
    // id. Because the lookups run in a fixed order, only the first missing view is reported.
    missingId: {
      id = R.id.csl_vip;
      // findViewById searches rootView and all its descendants, so a view nested at any depth is
      // found.
      ConstraintLayout cslVip = rootView.findViewById(id);
      if (cslVip == null) {
        break missingId;
      }

      id = R.id.csl_vip_container_center_line;
      View vipContainerCenterLine = rootView.findViewById(id);
      if (vipContainerCenterLine == null) {
        break missingId;
      }

      id = R.id.iv_head_right;
      ImageView ivHeadRight = rootView.findViewById(id);
      if (ivHeadRight == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      ShapeableImageView ivUserIcon = rootView.findViewById(id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_background;
      ImageView ivVipBackground = rootView.findViewById(id);
      if (ivVipBackground == null) {
        break missingId;
      }

      id = R.id.layout_login_view_container;
      ConstraintLayout layoutLoginViewContainer = rootView.findViewById(id);
      if (layoutLoginViewContainer == null) {
        break missingId;
      }

      id = R.id.rv_mine_item_list;
      RecyclerView rvMineItemList = rootView.findViewById(id);
      if (rvMineItemList == null) {
        break missingId;
      }

      id = R.id.tv_more_bt;
      TextView tvMoreBt = rootView.findViewById(id);
      if (tvMoreBt == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vip_sub_title;
      TextView tvVipSubTitle = rootView.findViewById(id);
      if (tvVipSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = rootView.findViewById(id);
      if (tvVipTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the layout's root to be
      // a LinearLayout.
      return new MineContainerViewBinding((LinearLayout) rootView, cslVip, vipContainerCenterLine,
          ivHeadRight, ivUserIcon, ivVipBackground, layoutLoginViewContainer, rvMineItemList,
          tvMoreBt, tvUserName, tvVipSubTitle, tvVipTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing iv_user_icon yields a
    // message ending in id/iv_user_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
