/*
 * Gives typed, final references to the views of the dialog_bind_third layout, so dialog code can
 * reach them without doing its own lookups. Both inflate overloads end in bind. bind finds each
 * required view by id under the given root and calls the private constructor, or throws naming the
 * first id it could not find. bind can also be called directly on a root inflated elsewhere.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.login.R;

public final class BindThirdDialogBinding implements ViewBinding {
    /**
     * Kept private and exposed through getLayout, and through getRoot as a plain View.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final View center;
    @NonNull
    public final ImageView dismiss;
    @NonNull
    public final LinearLayout loginItem;
    @NonNull
    public final TextView loginTip;
    @NonNull
    public final TextView qqLogin;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView weiboLogin;
    @NonNull
    public final TextView weixinLogin;

    /**
     * Private, so every instance comes from bind after each view has been checked non-null. The
     * arguments are positional and five of them are TextViews, so swapping two of those in the
     * call in bind would still compile and would cross the fields.
     */
    private BindThirdDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull View center,
            @NonNull ImageView dismiss, @NonNull LinearLayout loginItem, @NonNull TextView loginTip,
            @NonNull TextView qqLogin, @NonNull TextView title, @NonNull TextView weiboLogin,
            @NonNull TextView weixinLogin) {
        this.rootLayout = rootLayout;
        this.center = center;
        this.dismiss = dismiss;
        this.loginItem = loginItem;
        this.loginTip = loginTip;
        this.qqLogin = qqLogin;
        this.title = title;
        this.weiboLogin = weiboLogin;
        this.weixinLogin = weixinLogin;
    }

    @NonNull
    @Override
    public View getRoot() {
        return getLayout();
    }

    @NonNull
    public ConstraintLayout getLayout() {
        return rootLayout;
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into layout params, because the
     * inflater has no container to build them from.
     */
    @NonNull
    public static BindThirdDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BindThirdDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the inflater returns the layout's own root
        // instead of the parent. A non-null parent still supplies the layout params for that root.
        View root = inflater.inflate(R.layout.dialog_bind_third, parent, false);
        // Attaching by hand afterwards lets the same root both join the parent and be handed to
        // bind.
        if (attachToParent) {
             parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BindThirdDialogBinding bind(@NonNull View rootView) {
        // Each assignment comes before its lookup, so after a miss id still holds the view that
        // was not found.
        int id;
        id = R.id.iv_dismiss;
        // A view found under this id but of another class fails the cast with ClassCastException,
        // rather than reaching the missing-view error below.
        ImageView dismiss = (ImageView) rootView.findViewById(id);
        if (dismiss != null) {
          id = R.id.ll_login_item;
          LinearLayout loginItem = (LinearLayout) rootView.findViewById(id);
          if (loginItem != null) {
            id = R.id.tv_login_qq;
            TextView qqLogin = (TextView) rootView.findViewById(id);
            if (qqLogin != null) {
              id = R.id.tv_login_tip;
              TextView loginTip = (TextView) rootView.findViewById(id);
              if (loginTip != null) {
                id = R.id.tv_login_weibo;
                TextView weiboLogin = (TextView) rootView.findViewById(id);
                if (weiboLogin != null) {
                  id = R.id.tv_login_weixin;
                  TextView weixinLogin = (TextView) rootView.findViewById(id);
                  if (weixinLogin != null) {
                    id = R.id.tv_title;
                    TextView title = (TextView) rootView.findViewById(id);
                    if (title != null) {
                      id = R.id.view_center;
                      View center = rootView.findViewById(id);
                      if (center != null) {
                        // The root must itself be a ConstraintLayout; otherwise this cast throws
                        // even though every child was found.
                        return new BindThirdDialogBinding((ConstraintLayout) rootView, center,
                            dismiss, loginItem, loginTip, qqLogin, title, weiboLogin, weixinLogin);
                      }
                    }
                  }
                }
              }
            }
          }
        }
        // Reached only after a null lookup. For example, if iv_dismiss and ll_login_item are found
        // but tv_login_qq is not, id holds R.id.tv_login_qq and the message carries that
        // resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
