/*
 * Shows a two-button confirm dialog whose title, hint, confirm text and confirm color can be
 * overridden before it is displayed. The four setter methods only store values in fields.
 * onViewInitialized finds the views, wires both buttons and applies each stored value that is
 * non-empty or non-zero; anything else keeps the layout's default. Confirm calls the
 * ConfirmListener, if one is set, and then closes the dialog; cancel only closes it.
 */
package com.pridelor.libbase.login.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridelor.libbase.PermissionDialogFragment;
import com.pridelor.libbase.login.R;

/**
 * 解除绑定微信，QQ，手机号的确认弹窗
 */
public class UnbindConfirmDialog extends PermissionDialogFragment {

    protected TextView titleView;
    protected TextView hintView;
    protected TextView cancelView;
    protected TextView sureView;
    protected  String titleText;
    protected  String hintText;
    protected  String sureText;
    /**
     * Zero means no override, so a color whose int value is 0 can never be applied.
     */
    protected  int textColor;

    private ConfirmListener confirmListener;

    protected View centerLineView;

    public static UnbindConfirmDialog newInstance() {
        UnbindConfirmDialog dialog = new UnbindConfirmDialog();
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unbind_confirm;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onViewInitialized(@NonNull View view, @Nullable Bundle savedInstanceState) {
        titleView = view.findViewById(R.id.tv_title);
        hintView = view.findViewById(R.id.tv_hint);
        cancelView = view.findViewById(R.id.tv_cancle);
        sureView = view.findViewById(R.id.tv_sure);
        centerLineView = view.findViewById(R.id.view_center_line);
        sureView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The listener runs before the dialog is dismissed, and a null listener just
                // closes it.
                if(confirmListener!=null)confirmListener.onConfirm();
                dismissAllowingStateLoss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // Stored values are copied to the views only here, so values set after this method has run
        // are never shown.
        if(!TextUtils.isEmpty(titleText))titleView.setText(titleText);
        if(!TextUtils.isEmpty(hintText))hintView.setText(hintText);
        if (textColor!=0)sureView.setTextColor(textColor);
        if(!TextUtils.isEmpty(sureText))sureView.setText(sureText);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Stores the title override that onViewInitialized applies, so it takes effect only if called
     * before the view is initialized.
     */
    public void handleSettingsResult(String titleText){
        this.titleText = titleText;
    }

    public void requestPermission(String hintText){
        this.hintText = hintText;
    }

    /**
     * Stores a color int for the confirm text; 0 keeps the layout's color.
     */
    public void setSureColor(int textColor){
        this.textColor = textColor;
    }

    public void getPermissionDialogText(String sureText){
        this.sureText = sureText;
    }
}
