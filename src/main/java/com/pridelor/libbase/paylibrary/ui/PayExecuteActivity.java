/*
 * On view init, the page lists the plans already held by PayDataStore, then reloads the pay data,
 * lists the plans again and calls the reset listener's onPayPrepared. Pay now runs the optional
 * OrderSubmitter check and then opens PayDialog for the selected plan. A QR choice opens
 * QrCodePayDialog; any other choice passes the stored order number to the pay action listener or,
 * without one, schedules the status check. That check asks VipInfoManager one second later, and
 * onDestroy drops any pending check from the handler.
 */
package com.pridelor.libbase.paylibrary.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pridelor.libbase.libvipinfo.VipInfoManager;
import com.pridelor.libbase.libvipinfo.http.entity.VipInfoEntity;
import com.pridelor.libbase.paylibrary.PayDataStore;
import com.pridelor.libbase.paylibrary.PayRepository;
import com.pridelor.libbase.paylibrary.PaySdk;
import com.pridelor.libbase.paylibrary.R;
import com.pridelor.libbase.paylibrary.base.BaseImmersiveActivity;
import com.pridelor.libbase.paylibrary.net.data.VipTypeInfo;
import com.pridelor.libbase.paylibrary.ui.callback.ResetPayListener;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 会员购买页: 列出服务端下发的会员套餐, 选好套餐后在支付弹窗里选支付方式; 下单后向服务端查询会员状态,
 * 成为会员则转到支付成功页, 否则提示未支付
 */
public class PayExecuteActivity extends BaseImmersiveActivity {
    public static final String PAGE_KEY = "pay_execute";
    private static final long SUCCESS_CHECK_DELAY_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Rebuilt on every showPrices; its order is the order of the option buttons, which selectPrice
     * relies on.
     */
    private final List<PayPrice> prices = new ArrayList<>();
    /**
     * Kept across reloads and matched again by vipTypeNum, because the PayPrice objects are
     * rebuilt each time.
     */
    private PayPrice selectedPrice;
    private TextView loginText;
    private TextView statusText;
    private LinearLayout optionsLayout;
    private ResetPayListener resetPayListener;
    private PaySdk.PayActionListener payActionListener;
    private OrderSubmitter orderSubmitter;

    /** 一种会员套餐的价格 */
    public static class PayPrice implements Serializable {
        private final String vipTypeNum;
        private final String name;
        private final String price;

        public PayPrice(String vipTypeNum, String name, String price) {
            this.vipTypeNum = vipTypeNum;
            this.name = name;
            this.price = price;
        }

        public String getVipTypeNum() {
            return vipTypeNum;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }

    /** 下单前的检查(如先登录)通过后继续下单 */
    public interface ProceedCallback {
        void onProceed();
    }

    /** 下单前的检查: 检查通过后调用 ProceedCallback */
    public interface OrderSubmitter {
        void submit(ProceedCallback proceedCallback, String pageKey);
    }

    @Override
    protected String getLayoutName() {
        return "qnet_activity_pay";
    }

    @Override
    protected void onInitView() {
        loginText = findViewById(R.id.qnet_tv_login);
        statusText = findViewById(R.id.qnet_tv_pay_status);
        optionsLayout = findViewById(R.id.qnet_ll_vip_options);
        findViewById(R.id.qnet_tv_pay_now).setOnClickListener(v -> onPayNowClicked());
        findViewById(R.id.qnet_pay_close).setOnClickListener(v -> onBackPressed());
        loginText.setOnClickListener(v -> {
            if (resetPayListener != null) {
                resetPayListener.onLoginRequired();
            }
        });
        // Cached plans are shown at once so the page is not empty while the reload runs; the
        // callback repeats showPrices with whatever the reload stored.
        showPrices();
        new PayRepository().loadPayDataChain(() -> {
            showPrices();
            if (resetPayListener != null) {
                resetPayListener.onPayPrepared();
            }
        });
    }

    private void showPrices() {
        prices.clear();
        List<VipTypeInfo> vipTypes = PayDataStore.getInstance().getVipTypes();
        if (vipTypes != null) {
            for (VipTypeInfo info : vipTypes) {
                prices.add(new PayPrice(info.getVipTypeNum(), info.getName(), info.getPrice()));
            }
        }
        // Old buttons are removed, so the child at index i always belongs to prices.get(i).
        optionsLayout.removeAllViews();
        for (PayPrice price : prices) {
            RadioButton option = new RadioButton(this);
            option.setText(getString(R.string.qnet_pay_option, price.getName(), price.getPrice()));
            option.setOnClickListener(v -> selectPrice(price));
            optionsLayout.addView(option);
        }
        if (!prices.isEmpty()) {
            // Keeps the earlier choice by plan number, or else takes the first plan: with "1"
            // selected and a reload listing "2","1", the second entry is picked.
            PayPrice match = prices.get(0);
            if (selectedPrice != null) {
                for (PayPrice price : prices) {
                    if (TextUtils.equals(price.getVipTypeNum(), selectedPrice.getVipTypeNum())) {
                        match = price;
                        break;
                    }
                }
            }
            selectPrice(match);
        }
        // An empty list shows the network error text; a non-empty list clears the status.
        statusText.setText(prices.isEmpty() ? getString(R.string.qnet_text_ad_net_error) : "");
    }

    private void selectPrice(PayPrice price) {
        selectedPrice = price;
        // Buttons are checked by object identity, which holds because the buttons and the prices
        // come from one pass over the same list.
        for (int i = 0; i < optionsLayout.getChildCount(); i++) {
            ((RadioButton) optionsLayout.getChildAt(i)).setChecked(prices.get(i) == price);
        }
    }

    private void onPayNowClicked() {
        // Reached when no plan has been selected yet.
        if (selectedPrice == null) {
            statusText.setText(getString(R.string.qnet_text_ad_net_error));
            return;
        }
        if (orderSubmitter != null) {
            // The submitter decides when to go on and calls showPayDialog through the callback
            // once it does.
            orderSubmitter.submit(this::showPayDialog, PAGE_KEY);
        } else {
            showPayDialog();
        }
    }

    private void showPayDialog() {
        // The callback can arrive after the page has started closing.
        if (isFinishing() || selectedPrice == null) {
            return;
        }
        PayDialog dialog = PayDialog.create();
        dialog.setPrice(selectedPrice);
        dialog.setListener(this::onPayClick);
        dialog.show(getSupportFragmentManager(), "PayDialog");
    }

    private void onPayClick(int payType, PayPrice price) {
        // QR pay needs only the plan number; it skips the order number and the status check here.
        if (payType == PayDialog.PAY_TYPE_CODE) {
            QrCodePayDialog.newInstance(price.getVipTypeNum()).show(getSupportFragmentManager(), "QrCodePayDialog");
            return;
        }
        // Reads whatever PayDataStore holds under ORDER_NUM at the moment of the click.
        String orderNum = PayDataStore.getInstance().getExtra("ORDER_NUM");
        if (payActionListener != null) {
            payActionListener.onAction(orderNum, price);
        } else {
            // Without a pay action listener, the status is checked directly.
            scheduleSuccessCheck();
        }
    }

    /** 离开前先弹挽留弹窗: 点关闭离开本页, 点价格回到支付弹窗 */
    @Override
    public void onBackPressed() {
        // A back press while the retention dialog is present falls to the default back handling.
        if (getSupportFragmentManager().findFragmentByTag("PayBackDialog") != null) {
            super.onBackPressed();
            return;
        }
        PayBackDialog dialog = PayBackDialog.create();
        dialog.setListener(new PayBackDialog.PayBackListener() {
            @Override
            public void onCloseRequested() {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onPriceClicked() {
                dialog.dismiss();
                // The price click takes the same path as pay now, including the submitter check.
                onPayNowClicked();
            }
        });
        dialog.show(getSupportFragmentManager(), "PayBackDialog");
    }

    /** 稍后向服务端查询会员状态: 已是会员则打开支付成功页, 否则提示未支付 */
    public void scheduleSuccessCheck() {
        // Each call posts one more check; onDestroy removes all that are still pending.
        handler.postDelayed(this::checkPaySuccess, SUCCESS_CHECK_DELAY_MS);
    }

    private void checkPaySuccess() {
        // Covers a check that was posted before the page began finishing.
        if (isFinishing()) {
            return;
        }
        VipInfoManager.getInstance().fetchVipInfo(new SimpleCallBack<VipInfoEntity>() {
            @Override
            public void onError(ApiException e) {
                // A failed query shows the same unpaid text as a non-member answer.
                showUnpaid();
            }

            @Override
            public void onSuccess(VipInfoEntity entity) {
                if (entity.isVip) {
                    // HAS_PAY is recorded in the shared store before the success page opens.
                    PayDataStore.getInstance().putExtra("HAS_PAY", "1");
                    startActivity(new Intent(PayExecuteActivity.this, PaySuccessActivity.class));
                    finish();
                } else {
                    showUnpaid();
                }
            }
        });
    }

    private void showUnpaid() {
        if (!isFinishing()) {
            statusText.setText(R.string.qnet_pay_not_paid);
        }
    }

    public void setResetPayListener(ResetPayListener resetPayListener) {
        this.resetPayListener = resetPayListener;
    }

    public void setPayActionListener(PaySdk.PayActionListener payActionListener) {
        this.payActionListener = payActionListener;
    }

    public void setOrderSubmitter(OrderSubmitter orderSubmitter) {
        this.orderSubmitter = orderSubmitter;
    }

    public void setLoginText(String text) {
        // loginText exists only after onInitView; a null or empty text shows the default login
        // string.
        if (loginText != null) {
            loginText.setText(TextUtils.isEmpty(text) ? getString(R.string.login) : text);
        }
    }

    /** 登录状态变化(如退出登录)后重新显示套餐 */
    public void initBannerFlag() {
        // Does nothing until onInitView has found the layout.
        if (optionsLayout != null) {
            showPrices();
        }
    }

    /** 本页布局的资源 id */
    public int getLayoutResId() {
        // Looks the layout up by its name; getIdentifier returns 0 when no layout has that name.
        return getResources().getIdentifier(getLayoutName(), "layout", getPackageName());
    }

    @Override
    protected void onDestroy() {
        // Removes pending status checks so none runs after the page is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
