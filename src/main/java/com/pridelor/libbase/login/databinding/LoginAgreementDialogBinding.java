/*
 * Gives typed, final references to the four text views of the dialog_login_agreement layout. The
 * inflate overloads build the hierarchy and pass its root to bind. bind looks up tv_content,
 * tv_no, tv_title and tv_yse in that order, and either returns an instance or throws naming the
 * first absent id.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.login.R;

public final class LoginAgreementDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView no;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView yes;

    /**
     * Private, and all four view arguments are TextViews, so their order in the call in bind is
     * the only thing keeping each field on the right view.
     */
    private LoginAgreementDialogBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView content, @NonNull TextView no, @NonNull TextView title,
            @NonNull TextView yes) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.no = no;
        this.title = title;
        this.yes = yes;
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

    @NonNull
    public static LoginAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root, which bind
        // needs; attaching, if asked, happens on the next lines.
        View root = inflater.inflate(R.layout.dialog_login_agreement, parent, false);
        if (attachToParent) {
             parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginAgreementDialogBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the message after a miss names the view that is
        // actually missing.
        int id;
        id = R.id.tv_content;
        TextView content = (TextView) rootView.findViewById(id);
        if (content != null) {
          id = R.id.tv_no;
          TextView no = (TextView) rootView.findViewById(id);
          if (no != null) {
            id = R.id.tv_title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title != null) {
              // The id tv_yse is bound to the field yes.
              id = R.id.tv_yse;
              TextView yes = (TextView) rootView.findViewById(id);
              if (yes != null) {
                // The root must be a ConstraintLayout, or this cast throws ClassCastException
                // after all four text views were found.
                return new LoginAgreementDialogBinding((ConstraintLayout) rootView, content, no,
                    title, yes);
              }
            }
          }
        }
        // For example, with tv_content found and tv_no absent, id is R.id.tv_no when control
        // reaches here, so that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
