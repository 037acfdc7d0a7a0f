/*
 * Wraps the pay module's entry helper and the VIP info singleton so callers can ask whether paying
 * is on, whether the user is a VIP, and whether to prompt for payment. Each check builds a fresh
 * PayEntryHelper. checkAndPromptPay opens the pay entry and shows a toast only when paying is on
 * and the user is not a VIP.
 */
package com.pridelor.libbase.appbase.utils;

import android.content.Context;

import com.pridelor.libbase.appbase.AppSettings;
import com.pridelor.libbase.appbase.R;
import com.pridelor.libbase.libvipinfo.VipInfoManager;
import com.pridelor.libbase.paylibrary.PayEntryHelper;
import com.pridelor.libbase.paylibrary.PaySdk;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.utils.ToastUtils;

/**
 * 会员/支付工具类
 * 封装会员状态检查和支付流程触发，供业务层调用
 */
public class VipPayUtils {
    private static final String TAG = "";

    /**
     * 是否开启充值功能
     */
    public static boolean isPayEnabled() {
        PayEntryHelper helper = new PayEntryHelper();
        return helper.isPayOpen();
    }

    /**
     * 检查会员状态，未开通则弹出充值页面
     *
     * @param context 上下文
     * @return true=已触发充值页（业务层应终止操作），false=已是会员、未开启充值或 context 为空
     */
    public static boolean checkAndPromptPay(Context context) {
        if (context == null){
            return false;
        }

        PayEntryHelper helper = new PayEntryHelper();
        // isPayOpen is checked first, so the VIP state is not read when paying is off.
        if(helper.isPayOpen() && !VipInfoManager.getInstance().getVipInfo().isVip) {
            // 充值功能开启且未开通会员，弹出充值页面
            new PayEntryHelper().onEntryClicked(context);
            ToastUtils.show(context, R.string.to_pay_hint_text);
            return true;
        }
        return false;
    }

    /**
     * 是否已开通会员
     */
    public static boolean isVip() {
        return VipInfoManager.getInstance().getVipInfo().isVip;
    }

    /**
     * 是否需要强制支付
     */
    public static boolean needsPayment() {
        // True only when paying is enabled and the helper also reports mandatory payment.
        return isPayEnabled() && new PayEntryHelper().isMustPay();
    }

    /**
     * 是否为订单支付
     */
    public static boolean isOrderPay(){
        boolean orderPay = AppSettings.getInstance().isOrderPaid();
        QLog.debug(TAG, "isOrderPay:" + orderPay);
        return orderPay;
    }

    /**
     * 是否需要重置支付
     */
    public static boolean isResetPay(){
        boolean loading = PaySdk.getInstance().isLoading();
        QLog.debug(TAG, "isResetPay:" + loading);
        return loading;
    }

    /**
     * 重置支付状态
     */
    public static void resetPayState(){
        // Sets the loading flag that isResetPay reads, so isResetPay returns true afterwards.
        PaySdk.getInstance().setLoading(true);
    }
}
