/*
 * Two-button confirmation dialog. The sure button forwards to a ConfirmListener set by the caller,
 * and the cancel button dismisses the dialog. Confirming does not dismiss it, so the listener has
 * to.
 */
package com.pridelor.libbase.login.ui.logoutaccount;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridelor.libbase.PermissionDialogFragment;
import com.pridelor.libbase.login.R;

/**
 * @Desc: 注销确认弹窗
 */
public class LogoutConfirmDialog extends PermissionDialogFragment {
    /**
     * The listener is held only in this field, not in the arguments. A dialog rebuilt by the
     * system has no listener until setConfirmListener is called again, and until then a sure click
     * does nothing.
     */
    private ConfirmListener listener;

    public static LogoutConfirmDialog newInstance() {
        return new LogoutConfirmDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_logout_account_confirm;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain tv_sure and tv_cancle, because a null result from findViewById
        // makes setOnClickListener throw.
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onConfirm();
                }
            }
        });
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    public void setConfirmListener(ConfirmListener l) {
        listener = l;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
