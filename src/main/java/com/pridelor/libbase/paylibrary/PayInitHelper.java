/*
 * Starts the pay data chain on a new PayRepository, and the callback runs when the chain ends.
 */
package com.pridelor.libbase.paylibrary;

/**
 * 拉取会员支付数据: 支付配置、订单/价格和横幅, 结果存入 PayDataStore
 */
public final class PayInitHelper {
    private PayInitHelper() {
    }

    public static void init(PayRepository.PayResultCallback callback) {
        new PayRepository().loadPayDataChain(callback);
    }
}
