/*
 * Confirmation dialog whose title, hint and button texts are chosen from a type string passed in
 * its fragment arguments. Each factory method stores the type in a Bundle, and the change-limit
 * factory also stores a time string. onViewCreated reads these values back and fills the texts
 * through updateTextsByType. Because the values live in the arguments rather than in constructor
 * fields, a dialog recreated by the system rebuilds the same texts.
 */
package com.pridelor.libbase.login.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridelor.libbase.login.R;

/**
 * @Desc: 解绑确认弹窗
 */
public class UnbindConfirmDialog2 extends UnbindConfirmDialog {
    /**
     * These are the type values that newInstance accepts and that the switch in updateTextsByType
     * matches. CHANGE_LIMIT below is a sixth value, set only by newChangeLimitInstance.
     */
    public static final String TYPE_UNBIND_QQ = "unbind_qq";
    public static final String TYPE_UNBIND_WX = "unbind_wx";
    public static final String TYPE_ONLY_QQ = "only_qq";
    public static final String TYPE_ONLY_WX = "only_wx";
    public static final String TYPE_PHONE = "phone";
    /**
     * The factories and onViewCreated both use these Bundle keys, so they must match for a value
     * to survive the round trip.
     */
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_TIME = "key_time";
    private String type;
    private String time;
    public static final String CHANGE_LIMIT = "changeLimit";

    public static UnbindConfirmDialog2 newInstance(String type) {
        UnbindConfirmDialog2 dialog = new UnbindConfirmDialog2();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        dialog.setArguments(bundle);
        return dialog;
    }


    /**
     * Builds the single-button variant. The time is substituted into the format arguments of the
     * hint string.
     */
    public static UnbindConfirmDialog2 newChangeLimitInstance(String time) {
        UnbindConfirmDialog2 dialog = new UnbindConfirmDialog2();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, CHANGE_LIMIT);
        bundle.putString(KEY_TIME, time);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unbind_confirm;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read on each view creation, so type and time come back from the Bundle
        // after a recreation as well.
        Bundle bundle = getArguments();
        if (null != bundle) {
            type = bundle.getString(KEY_TYPE);
            time = bundle.getString(KEY_TIME);
        }
        // type must not be null here: with no arguments or no KEY_TYPE, a switch on a null String
        // throws NullPointerException.
        updateTextsByType();

    }

    private void updateTextsByType() {

        // A type outside the six listed cases matches nothing, so no text is changed.
        switch (type) {
            case  TYPE_UNBIND_QQ:
                    titleView.setText(R.string.unbind_third_confirm_title);
                    hintView.setText(R.string.unbind_third_confirm_hint_qq);
                cancelView.setText(R.string.unbind_confirm_cancel);
                sureView.setText(R.string.unbind_confirm_sure);
                break;
            case TYPE_UNBIND_WX:
                    titleView.setText(R.string.unbind_third_confirm_title);
                    hintView.setText(R.string.unbind_third_confirm_hint_wx);
                cancelView.setText(R.string.unbind_confirm_cancel);
                sureView.setText(R.string.unbind_confirm_sure);
                break;
            case TYPE_ONLY_QQ:
                titleView.setText(R.string.unbind_third_only_title);
                hintView.setText(R.string.unbind_third_only_hint_qq);
                cancelView.setText(R.string.unbind_only_cancel);
                sureView.setText(R.string.unbind_only_sure);
                break;
            case TYPE_ONLY_WX:
                titleView.setText(R.string.unbind_third_only_title);
                hintView.setText(R.string.unbind_third_only_hint_wx);
                cancelView.setText(R.string.unbind_only_cancel);
                sureView.setText(R.string.unbind_only_sure);
                break;
            case TYPE_PHONE:
                titleView.setText(R.string.unbind_third_confirm_title_phone);
                hintView.setText(R.string.unbind_third_confirm_hint_phone);
                cancelView.setText(R.string.unbind_only_cancel);
                sureView.setText(R.string.unbind_confirm_sure_phone);
                break;
            // This is the single-button case. Cancel and the center line are hidden, and the sure
            // button's weight is set to 1, so it takes the space left free in its LinearLayout
            // row.
            case CHANGE_LIMIT:
                titleView.setText(R.string.unbind_third_confirm_title_phone_limit);
                this.hintView.setText(getString(R.string.unbind_third_confirm_hint_phone_limit,time));
                cancelView.setVisibility(View.GONE);
                centerLineView.setVisibility(View.GONE);
                sureView.setText(R.string.unbind_confirm_sure_phone_limit);
                // The cast requires the sure button's parent to be a LinearLayout; any other
                // parent type throws ClassCastException.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sureView.getLayoutParams();
                params.weight = 1;
                sureView.setLayoutParams(params);
                break;
        }
    }
}
