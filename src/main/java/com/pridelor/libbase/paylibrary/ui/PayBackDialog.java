/*
 * Shows a centred dialog fragment with a transparent window background. Its layout and views are
 * looked up by name through ResourceHelper, and taps on its close view and its price text go to a
 * PayBackListener. It never dismisses itself on those taps; the listener decides what happens, and
 * with no listener set both taps do nothing. Showing and dismissing use the fragment calls that
 * tolerate state loss, so either can run after the host has saved its state.
 */
package com.pridelor.libbase.paylibrary.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;
import java.util.Objects;

import qcom.common.utils.ResourceHelper;

public class PayBackDialog extends AppCompatDialogFragment {

    public static PayBackDialog create() {
        return new PayBackDialog();
    }

    @Override
    public void dismiss() {
        // Uses dismissAllowingStateLoss so dismissing after the host's onSaveInstanceState does
        // not throw IllegalStateException.
        this.dismissAllowingStateLoss();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // 防止 onSaveInstanceState 报错崩溃的方法
        try {
            // Queues removal of this fragment ahead of the add below, so if it is already in the
            // manager it is taken out before being added again.
            manager.beginTransaction().remove(this).commit();
            Class<?> cls = Class.forName("androidx.fragment.app.DialogFragment");
            Object obj = cls.getConstructor().newInstance();
            Field mDismissedField = cls.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(obj, false);
            Field mShownByMeField = cls.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(obj, false);
        } catch (Exception e) {
            // Any failure in this block is only printed; the add below still runs.
            e.printStackTrace();
        }
        // commitAllowingStateLoss lets the add go through even after state is saved, where a plain
        // commit would throw.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog, and the window setup is
        // skipped then.
        if (getDialog() != null) {
            // 点击dialog外面是否可以取消，放在onCreateView中操作也可以
            getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());

            Window window = getDialog().getWindow();
            if (window != null) {

                getDialog().getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));

                window.setGravity(getGravity());
            }
        }
        // The layout id is resolved by name at runtime, so the layout file name must match this
        // string exactly.
        int contentView = ResourceHelper.getLayoutId(getContext(), "qnet_dialog_pay_back");
        return inflater.inflate(contentView, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int close = ResourceHelper.getId(Objects.requireNonNull(getContext()), "qnet_pay_dialog_close");
        view.findViewById(close).setOnClickListener(this::onCloseClick);
        int tvVipPrice = ResourceHelper.getId(Objects.requireNonNull(getContext()), "qnet_tv_vip_price");
        TextView textView = view.findViewById(tvVipPrice);
        textView.setOnClickListener(v -> onPriceClick(v));
    }

    /**
     * Public hook returning true here; a subclass that returns false keeps the dialog open on taps
     * outside it.
     */
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    private void onCloseClick(View v) {
        if (mListener != null) {
            mListener.onCloseRequested();
        }
    }

    private void onPriceClick(View v) {
        if (mListener != null) {
            mListener.onPriceClicked();
        }
    }

    /**
     * Kept only in this field and not in the arguments, so a recreated dialog has no listener
     * until setListener is called again.
     */
    private PayBackListener mListener;

    public void setListener(PayBackListener listener) {
        this.mListener = listener;
    }

    public interface PayBackListener {
        /**
         * 尝试关闭
         */
        void onCloseRequested();

        /**
         * 价格点击
         */
        void onPriceClicked();
    }
}
