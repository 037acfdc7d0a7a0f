/*
 * Builds a full-width pay dialog at the bottom of the screen that shows a formatted price and lets
 * the user pick one of three methods: ali, wx or code. setPrice stores the price as a Serializable
 * in the fragment arguments, and getPriceInfo reads it back when onCreateDialog builds the view,
 * so setPrice must run before the dialog is created. Each row and button click clears the other
 * selections and selects its own, with wx selected at the start. Pay now sends the selected
 * PAY_TYPE_* value and the price to the PayListener and dismisses; the close view just dismisses.
 */
package com.pridelor.libbase.paylibrary.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pridelor.libbase.paylibrary.R;

import java.lang.reflect.Field;

import qcom.common.utils.ResourceHelper;
import qcom.common.utils.ToastHelper;

public class PayDialog extends AppCompatDialogFragment {

    public static final String KEY_PRICE = "KEY_PRICE";

    /**
     * These are the values onPayClick receives as payType: 0 for ali, 1 for wx, 2 for code.
     */
    public static final int PAY_TYPE_ALI = 0;

    public static final int PAY_TYPE_WX = 1;

    public static final int PAY_TYPE_CODE = 2;

    public static PayDialog create() {
        return new PayDialog();
    }

    /**
     * Replaces any existing arguments with a fresh Bundle that holds only the price; arguments are
     * kept across fragment recreation, so the price is still there when the dialog is rebuilt.
     */
    public void setPrice(PayExecuteActivity.PayPrice price) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_PRICE, price);
        this.setArguments(bundle);
    }

    @Override
    public void dismiss() {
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
            e.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A plain Dialog styled with the bottom-sheet theme; its content view, gravity and width
        // are set by hand below.
        Dialog dialog = new Dialog(requireContext(), R.style.Theme_Design_BottomSheetDialog);
        int layout_pay_dialog = ResourceHelper.getLayoutId(dialog.getContext(), "qnet_layout_pay_dialog");
        View payDialog = View.inflate(getContext(), layout_pay_dialog, null);

        int dialog_tv_price = ResourceHelper.getId(payDialog.getContext(), "qnet_dialog_tv_price");
        TextView price = payDialog.findViewById(dialog_tv_price);

        int priceFormat = ResourceHelper.getStringId(payDialog.getContext(), "qnet_pay_price");
        PayExecuteActivity.PayPrice priceInfo = getPriceInfo();
        if (priceInfo != null) {
            // Inserts the price into the qnet_pay_price format string; when no price was given,
            // the TextView keeps its layout text.
            String priceStr = getString(priceFormat, priceInfo.getPrice());
            SpannableString spannableString = new SpannableString(priceStr);
            // Only the first character (span 0 to 1) is drawn at 21dp; for example, a
            // five-character result gets 21dp on its first character and the TextView's own size
            // on the other four.
            spannableString.setSpan(new AbsoluteSizeSpan(21, true), 0,
                    1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            price.setText(spannableString);
        }

        int ib_ali_id = ResourceHelper.getId(payDialog.getContext(), "qnet_ib_ali");
        ImageButton ib_ali = payDialog.findViewById(ib_ali_id);
        int ib_wx_id = ResourceHelper.getId(payDialog.getContext(), "qnet_ib_wx");
        ImageButton ib_wx = payDialog.findViewById(ib_wx_id);
        // wx starts selected, so tapping pay now without choosing anything reports PAY_TYPE_WX.
        ib_wx.setSelected(true);
        int ib_code_id = ResourceHelper.getId(payDialog.getContext(), "qnet_ib_code");
        ImageButton ib_code = payDialog.findViewById(ib_code_id);

        int ll_code_id = ResourceHelper.getId(payDialog.getContext(), "qnet_ll_code");
        int view_code_divider_id = ResourceHelper.getId(payDialog.getContext(), "qnet_view_code_divider");
        int ll_ali_id = ResourceHelper.getId(payDialog.getContext(), "qnet_ll_ali");

        // 是否显示扫码支付入口
        boolean showQrCodePay = getContext().getResources().getBoolean(R.bool.show_qrcode_pay);
        // The code row and its divider are hidden with GONE when the show_qrcode_pay resource is
        // false; the null checks let layouts without the row or divider pass.
        View viewById = payDialog.findViewById(ll_code_id);
        View viewDivider = payDialog.findViewById(view_code_divider_id);
        if (viewById != null) {
            viewById.setVisibility(showQrCodePay ? View.VISIBLE : View.GONE);
            // ib_code has no click listener of its own, so this row is the only way to select the
            // code method.
            viewById.setOnClickListener(v -> {
                if (!ib_code.isSelected()) {
                    ib_wx.setSelected(false);
                    ib_ali.setSelected(false);
                    ib_code.setSelected(true);
                }
            });
        }
        if (viewDivider != null) {
            viewDivider.setVisibility(showQrCodePay ? View.VISIBLE : View.GONE);
        }

        // Each row and button handler keeps the selection exclusive by clearing the other two
        // buttons before setting its own; tapping the one already selected changes nothing.
        payDialog.findViewById(ll_ali_id).setOnClickListener(v -> {
            if (!ib_ali.isSelected()) {
                ib_wx.setSelected(false);
                ib_code.setSelected(false);
                ib_ali.setSelected(true);
            }
        });

        payDialog.findViewById(ResourceHelper.getId(payDialog.getContext(), "qnet_ll_wx")).setOnClickListener(v -> {
            if (!ib_wx.isSelected()) {
                ib_wx.setSelected(true);
                ib_code.setSelected(false);
                ib_ali.setSelected(false);
            }
        });

        ib_ali.setOnClickListener(v -> {
            if (!ib_ali.isSelected()) {
                ib_wx.setSelected(false);
                ib_code.setSelected(false);
                ib_ali.setSelected(true);
            }
        });

        ib_wx.setOnClickListener(v -> {
            if (!ib_wx.isSelected()) {
                ib_wx.setSelected(true);
                ib_ali.setSelected(false);
                ib_code.setSelected(false);
            }
        });

        // priceInfo was read once above, so the callback gets the price as it stood when the
        // dialog was built.
        payDialog.findViewById(ResourceHelper.getId(dialog.getContext(), "qnet_tv_pay_now"))
                .setOnClickListener(v -> onPayClicked(ib_ali, priceInfo, ib_wx, ib_code, payDialog, v));
        payDialog.findViewById(ResourceHelper.getId(dialog.getContext(), "qnet_dialog_close"))
                .setOnClickListener(this::onCancelClick);

        // After setContentView the inflated view has a parent container, and the next line clears
        // that container's background so only the layout's own background shows.
        dialog.setContentView(payDialog);
        ((View) payDialog.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        Window window = dialog.getWindow();
        window.setGravity(getGravity());
        WindowManager.LayoutParams attributes = window.getAttributes();
        // MATCH_PARENT makes the dialog span the full screen width at the bottom gravity set
        // above.
        attributes.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        return dialog;
    }

    /**
     * Checks ali, then wx, then code, and acts on the first one selected; with no listener nothing
     * happens and the dialog stays open. A missing price skips the callback but still dismisses,
     * and if nothing is selected a toast asks the user to pick a method and the dialog stays.
     */
    private void onPayClicked(ImageButton ib_ali, PayExecuteActivity.PayPrice priceInfo, ImageButton ib_wx, ImageButton ib_code, View payDialog, View v) {
        if (mListener != null) {
            if (ib_ali.isSelected()) {
                if (priceInfo != null) {
                    mListener.onPayClick(PAY_TYPE_ALI, priceInfo);
                }
                dismiss();
            } else if (ib_wx.isSelected()) {
                if (priceInfo != null) {
                    mListener.onPayClick(PAY_TYPE_WX, priceInfo);
                }
                dismiss();
            } else if (ib_code.isSelected()) {
                if (priceInfo != null) {
                    mListener.onPayClick(PAY_TYPE_CODE, priceInfo);
                }
                dismiss();
            } else {
                String text = getString(ResourceHelper.getStringId(payDialog.getContext(), "qnet_please_select_pay_method"));
                ToastHelper.showToast(payDialog.getContext(), text);
            }
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Returns null when no arguments were set or they hold no price under KEY_PRICE.
     */
    private PayExecuteActivity.PayPrice getPriceInfo() {
        Bundle arguments = getArguments();
        return arguments != null ? (PayExecuteActivity.PayPrice) arguments.getSerializable(KEY_PRICE) : null;
    }

    /**
     * Subclasses can override this to move the dialog; here it sits at the bottom.
     */
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    private PayListener mListener;

    public void setListener(PayListener listener) {
        this.mListener = listener;
    }

    public interface PayListener {
        void onPayClick(int payType, PayExecuteActivity.PayPrice price);
    }
}
