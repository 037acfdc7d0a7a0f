/*
 * View binding for one row of the mine list, the qnet_scaff_mine_list_item layout with a
 * LinearLayout root. bind looks up the seven child views in declaration order. It either
 * constructs the binding or throws a NullPointerException carrying the resource name of the first
 * missing id. The public fields then give direct access to the row's icon, title, tip, arrow and
 * divider views.
 */
package com.pridelor.libbase.scafflibbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.scafflibbase.R;

public final class MineListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Bound from the id layout, the ConstraintLayout that holds the row's content.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView tvRouteTitle;

  @NonNull
  public final TextView tvTip;

  /**
   * Bound from the id view_bottom_line.
   */
  @NonNull
  public final View bottomLine;

  /**
   * Bound from the id view_icon_height_base.
   */
  @NonNull
  public final View iconHeightBase;

  private MineListItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivIcon, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView tvRouteTitle, @NonNull TextView tvTip, @NonNull View bottomLine,
      @NonNull View iconHeightBase) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.itemLayout = itemLayout;
    this.tvRouteTitle = tvRouteTitle;
    this.tvTip = tvTip;
    this.bottomLine = bottomLine;
    this.iconHeightBase = iconHeightBase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView runs only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.qnet_scaff_mine_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineListItemBinding bind(@NonNull View rootView) {
    // Look up every required child; on the first missing one, break out and report its id.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.tv_route_title;
      TextView tvRouteTitle = rootView.findViewById(id);
      if (tvRouteTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.view_icon_height_base;
      View iconHeightBase = rootView.findViewById(id);
      if (iconHeightBase == null) {
        break missingId;
      }

      // Every lookup found a view; casting rootView assumes the layout's root is a LinearLayout
      // and otherwise throws ClassCastException.
      return new MineListItemBinding((LinearLayout) rootView, ivArrow, ivIcon, itemLayout,
          tvRouteTitle, tvTip, bottomLine, iconHeightBase);
    }
    // Reached only through a break, with id set to the lookup that returned null, for example
    // R.id.tv_tip when the tip text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
