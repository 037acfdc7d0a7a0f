/*
 * Shows an app-update prompt whose message and forced flag come from fragment arguments. The
 * update button opens the store's update page through MarketUtils and leaves the dialog up. When
 * the update is not forced, a close icon dismisses the dialog and tells the host BaseActivity's
 * view model that config is unavailable. Outside touches and the back key are blocked in both
 * cases.
 */
package com.pridelor.libbase.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pridelor.libbase.BaseActivity;
import com.pridelor.libbase.PermissionDialogFragment;
import com.pridelor.libbase.R;

import qcom.common.market.MarketUtils;

public class UpdateAppDialogFragment extends PermissionDialogFragment {

    public static final String KEY_UPDATE_CONTENT = "arguments_update_content";
    public static final String KEY_UPDATE_FOCUS = "arguments_update_focus";

    public static UpdateAppDialogFragment newInstance() {
        final UpdateAppDialogFragment fragment = new UpdateAppDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update_app;
    }

    @Override
    protected void onViewInitialized(View rootView, @Nullable Bundle savedInstanceState) {
        final String msg = getStringArgument(KEY_UPDATE_CONTENT);
        // A missing focus flag defaults to true, meaning a forced update, which hides the close
        // icon.
        final boolean focus = getBooleanArgument(KEY_UPDATE_FOCUS, true);

        final TextView tvContent = rootView.findViewById(R.id.tv_update_content);
        ImageView ivClose = rootView.findViewById(R.id.iv_close);

        // The close icon is null-checked, so the layout may omit it. When shown, it is the only
        // control here that dismisses the dialog.
        if (ivClose != null) {
            ivClose.setVisibility(focus ? View.GONE : View.VISIBLE);
            ivClose.setOnClickListener(this::onNavigationClick);
        }
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvContent.setText(msg);

        rootView.findViewById(R.id.tv_update_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MarketUtils.goToUpdate(requireActivity());
            }
        });

        // 禁掉点击空白区域消失窗口
        if (getDialog() != null) {
            // Both guards apply only if the dialog already exists at this point.
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(UpdateAppDialogFragment::onDialogKey);
        }
    }

    /**
     * The host activity must be a BaseActivity, or the cast throws. onConfigUnavailable is called
     * right after the dismissal is requested.
     */
    private void onNavigationClick(final View v) {
        dismissAllowingStateLoss();
        ((BaseActivity) requireActivity()).getBaseViewModel().onConfigUnavailable();
    }

    /**
     * Returns true for back to consume it, so a forced update cannot be skipped with the back key.
     * Other keys get default handling.
     */
    private static boolean onDialogKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    @Override
    public String getPageGroup() {
        return "";
    }
}
