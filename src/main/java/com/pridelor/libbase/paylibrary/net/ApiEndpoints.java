/*
 * Collects the relative request paths of the pay library's server calls as string constants.
 * Interface fields are implicitly public, static and final, so callers read them as
 * ApiEndpoints.memberInfoPath and so on without implementing anything. Reporting paths sit under
 * pay/, while order, pay-start and QR code paths sit under api/v1/.
 */
package com.pridelor.libbase.paylibrary.net;

public interface ApiEndpoints {

    String eventReportPath = "pay/eventReport";

    String payReportPath = "pay/payReport";

    String goWxPayPath = "api/v1/goWxPay";
    String goPayPath = "api/v1/goPay";

    String goAliPayPath = "api/v1/goAliPay";

    /**
     * 获取用户信息
     */
    String memberInfoPath = "app/member/info";

    /**
     * 获取支付页banner信息
     */
    String bannerInfoPath = "vip/getBannerInfo";

    /**
     * 意见反馈
     */
    String feedbackSavePath = "feedback/save";

    /**
     * 下单
     */
    String createOrderPath = "api/v1/order/create";

    /**
     * 用户评论
     */
    String userCommentsPath = "/vip/userComments";

    /**
     * 微信二维码生成
     */
    String goWxPayQrCodePath = "api/v1/goWxPayQrCode";

    /**
     * 支付宝二维码生成
     */
    String goAliPayQrCodePath = "api/v1/goAliPayQrCode";

    /**
     * 订单查询
     */
    String queryOrderPath = "api/v1/order/query";
}
