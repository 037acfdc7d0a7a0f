/*
 * Shows a pay entry banner inside a caller-supplied container and sends clicks on it to the
 * matching pay screen, using state held in the PayDataStore singleton. showPayEntry renders at
 * once when a pay config and a HAS_PAY value are already stored. Otherwise it runs PayRepository's
 * chained fetch and renders only after that fetch reports success. A click opens the success
 * screen when HAS_PAY is "1" and the execute screen for any other stored value. When pay is closed
 * or HAS_PAY is missing, a click shows an error toast and starts a refresh instead.
 */
package com.pridelor.libbase.paylibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pridelor.libbase.paylibrary.net.data.PayConfigData;
import com.pridelor.libbase.paylibrary.ui.PayExecuteActivity;
import com.pridelor.libbase.paylibrary.ui.PaySuccessActivity;
import com.pridelor.libbase.paylibrary.PayRepository.PayResultCallback;
import com.pridelor.libbase.qlog.QLog;

import qcom.common.utils.LogUtils;
import qcom.common.utils.ResourceUtils;
import com.pridelor.libbase.utils.ToastUtils;

public class PayEntryHelper {

    public void showPayEntry(ViewGroup container) {
        if (container == null) {
            return;
        }
        attachOrFetch(container);
    }

    private void attachOrFetch(ViewGroup container) {
        PayConfigData payConfig = PayDataStore.getInstance().getPayConfig();
        String hasPay = PayDataStore.getInstance().getExtra("HAS_PAY");

        // Both values must be present: HAS_PAY is set from the goPay response, so a stored config
        // alone is not enough to skip the network chain.
        if (payConfig != null && !TextUtils.isEmpty(hasPay)) {
            renderBanner(container);
            return;
        }
        // The lambda implements PayResultCallback's single abstract method onNetSuccess, and
        // onPayFailed keeps its empty default, so a failed fetch leaves the container without a
        // banner.
        new PayRepository().loadPayDataChain(() -> renderEntryAfterFetch(container));
    }

    private void renderEntryAfterFetch(ViewGroup container) {
        renderBanner(container);
    }

    private void renderBanner(ViewGroup container) {
        if (container == null) {
            return;
        }

        boolean isPayOpen = PayDataStore.getInstance().isPayOpen();
        LogUtils.log("pay isOpen:" + isPayOpen);
        if (!isPayOpen) {
            return;
        }
        PayConfigData payConfig = PayDataStore.getInstance().getPayConfig();


        // The container is made visible before the context checks below, so an early return there
        // leaves it visible but empty.
        container.setVisibility(View.VISIBLE);
        Context context = container.getContext();
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        int layoutID = ResourceUtils.getLayoutId(context, "qnet_layout_banner");
        ImageView bannerView = (ImageView) LayoutInflater.from(context).inflate(layoutID, container, false);
        // Each call inflates and adds a new banner view, and earlier banner views are not removed.
        container.addView(bannerView);

        bannerView.setOnClickListener(this::onBannerClicked);

        String entryIconPath = payConfig.getEntryIcon();
        LogUtils.log("entryIconPath:" + entryIconPath);
        int localRes = ResourceUtils.getDrawableId(context, "qnet_pay_vip");

        // The bundled drawable is shown while the icon loads and whenever the load fails,
        // including when entryIconPath is null.
        Glide.with(bannerView)
                .load(entryIconPath)
                .placeholder(localRes)
                .error(localRes)
                .into(bannerView);
    }

    private void onBannerClicked(View v) {
        onEntryClicked(v.getContext());
    }

    public void onEntryClicked(Context context) {
        if (isPayOpen()) {
            openPayPage(context);
        } else {
            if (context != null) {
                // Pay is closed, so the user sees the network error text and the config is fetched
                // again; both callback methods are empty, so the new config only lands in
                // PayDataStore, where a later click can see it.
                ToastUtils.show(context, context.getString(R.string.qnet_text_ad_net_error));

                PayRepository payRepository = new PayRepository();
                payRepository.fetchPayConfig(new PayResultCallback() {
                    @Override
                    public void onNetSuccess() {

                    }

                    @Override
                    public void onPayFailed() {

                    }
                });
            }
        }
    }

    private void openPayPage(Context context) {
        String hasPay = PayDataStore.getInstance().getExtra("HAS_PAY");
        if (isPayOpen() && !TextUtils.isEmpty(hasPay)) {
            Intent intent;
            // HAS_PAY "1" means the user has paid and gets the success screen; "0" or any other
            // non-empty value opens the pay screen.
            if (hasPay.equals("1")) {
                intent = new Intent(context, PaySuccessActivity.class);
            } else {
                intent = new Intent(context, PayExecuteActivity.class);
            }
            // Needed because the context may be a non-Activity context, which cannot start an
            // activity outside a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (context != null) {
                ToastUtils.show(context, context.getString(R.string.qnet_text_ad_net_error));
                PayInitHelper.init(null);
            }
        }
    }

    public boolean isPayOpen() {
        return PayDataStore.getInstance().isPayOpen();
    }

    public boolean isMustPay() {
        boolean isMustPay = PayDataStore.getInstance().isMustPay();
        QLog.log("mustPay:" + isMustPay);
        return isMustPay;
    }


    /**
     * Returns the store's isVip flag, not a value read from the pay config.
     */
    public boolean isPayConfigEnabled() {
        return PayDataStore.getInstance().isVip();
    }


    /**
     * True only for the exact value "1"; "0", an empty value or a missing key all give false.
     */
    public boolean hasPaid() {
        String hasPay = PayDataStore.getInstance().getExtra("HAS_PAY");
        if (!TextUtils.isEmpty(hasPay)) {
            return hasPay.equals("1");
        }
        return false;
    }

    /**
     * Runs goPay with its retries; the callback is empty, so updated status and prices reach
     * callers only through PayDataStore.
     */
    public void refreshPayData() {
        new PayRepository().goPay(new PayResultCallback() {
            @Override
            public void onNetSuccess() {
            }
        });
    }
}
