/*
 * Shows a centred tip dialog with a transparent window background, inflated from the
 * qnet_dialog_pay_tip layout; its single qnet_i_know view dismisses it. It uses the same show and
 * dismiss overrides as the other pay dialogs, so it can be shown or closed after the host has
 * saved its state. It leaves cancel-on-touch-outside alone, so the framework default applies.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;
import java.util.Objects;

import qcom.common.utils.ResourceHelper;

public class PayTipDialog extends AppCompatDialogFragment {

    public static PayTipDialog create() {
        return new PayTipDialog();
    }

    @Override
    public void dismiss() {
        // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss throws
        // after state is saved.
        this.dismissAllowingStateLoss();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // 防止 onSaveInstanceState 报错崩溃的方法
        try {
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
            // Failures in this block are only printed, and the add below still runs.
            e.printStackTrace();
        }
        // Adds with commitAllowingStateLoss rather than commit, so showing after the host's state
        // is saved does not throw.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {

                // The transparent window background lets only the layout's own background show.
                getDialog().getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));

                window.setGravity(getGravity());
            }
        }
        int contentView = ResourceHelper.getLayoutId(getContext(), "qnet_dialog_pay_tip");
        return inflater.inflate(contentView, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireNonNull throws if the fragment has no context, and the layout must contain a view
        // named qnet_i_know or the listener call fails.
        int i_know = ResourceHelper.getId(Objects.requireNonNull(getContext()), "qnet_i_know");
        view.findViewById(i_know).setOnClickListener(this::onKnowClick);
    }

    private void onKnowClick(View v) {
        dismiss();
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }
}
