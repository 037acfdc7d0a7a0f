/*
 * Binds the widget_pns_protocol layout, a RelativeLayout root holding a CheckBox and a TextView,
 * and exposes both children as fields. inflate builds the views, adds them to a parent when asked,
 * and passes the root to bind. bind looks up each child by id and builds the binding only when
 * both are present; otherwise it throws with the missing id's name.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.login.R;

public final class WidgetPnsProtocolBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox pnsProtocolCheckbox;

    @NonNull
    public final TextView pnsProtocolTextview;

    private WidgetPnsProtocolBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox pnsProtocolCheckbox, @NonNull TextView pnsProtocolTextview) {
        this.rootView = rootView;
        this.pnsProtocolCheckbox = pnsProtocolCheckbox;
        this.pnsProtocolTextview = pnsProtocolTextview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetPnsProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetPnsProtocolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root itself when attachToParent is true; in that case
        // parent must not be null.
        View root = inflater.inflate(R.layout.widget_pns_protocol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetPnsProtocolBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the return. id is set before each
        // search, so after the break it still holds the id that was not found.
        missingId: {
            id = R.id.pns_protocol_checkbox;
            CheckBox pnsProtocolCheckbox = rootView.findViewById(id);
            if (pnsProtocolCheckbox == null) {
                break missingId;
            }

            id = R.id.pns_protocol_textview;
            TextView pnsProtocolTextview = rootView.findViewById(id);
            if (pnsProtocolTextview == null) {
                break missingId;
            }

            // Reached only when both views were found; the root must be a RelativeLayout or this
            // cast throws.
            return new WidgetPnsProtocolBinding((RelativeLayout) rootView, pnsProtocolCheckbox,
                    pnsProtocolTextview);
        }
        // Turns the numeric id into its resource name, so the message names the missing view
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
