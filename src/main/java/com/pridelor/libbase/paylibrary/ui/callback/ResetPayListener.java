/*
 * Two callbacks, one for each outcome of the re-pay step; an implementer handles both.
 */
package com.pridelor.libbase.paylibrary.ui.callback;

/**
 * 会员页在重新支付流程中的回调: 需要先登录, 或已准备好支付
 */
public interface ResetPayListener {
    void onLoginRequired();

    void onPayPrepared();
}
