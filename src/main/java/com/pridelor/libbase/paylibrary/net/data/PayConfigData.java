/*
 * Mutable configuration bean for the pay flow: an open switch, a must-pay switch, icon and HTML
 * strings for the entry, buy and success pages, the list of pay channels, two nested
 * title/subtitle/banner blocks, and qq and email contact strings. Each field is set and read on
 * its own through its getter and setter, and nothing here checks or links the values to each
 * other.
 */
package com.pridelor.libbase.paylibrary.net.data;

import java.util.List;

public class PayConfigData {

    /**
     * Defaults to false, so the config reads as closed until something calls setOpen(true).
     */
    private boolean isOpen;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * Unlike isOpen this defaults to true, so a config whose must-pay value is never set still
     * reports isMustPay() as true.
     */
    private boolean isMustPay = true;

    public boolean isMustPay() {
        return isMustPay;
    }

    public void setMustPay(boolean mustPay) {
        isMustPay = mustPay;
    }

    /**
     * 支付入口图标
     */
    private String entryIcon;

    public String getEntryIcon() {
        return entryIcon;
    }

    public void setEntryIcon(String entryIcon) {
        this.entryIcon = entryIcon;
    }

    /**
     * 购买页入口图标
     */
    private String buyIcon;

    public String getBuyIcon() {
        return buyIcon;
    }

    public void setBuyIcon(String buyIcon) {
        this.buyIcon = buyIcon;
    }

    /**
     * 支付成功页入口图标
     */
    private String successIcon;

    public String getSuccessIcon() {
        return successIcon;
    }

    public void setSuccessIcon(String successIcon) {
        this.successIcon = successIcon;
    }

    /**
     * 购买页 HTML
     */
    private String buyHtml;

    public String getBuyHtml() {
        return buyHtml;
    }

    public void setBuyHtml(String buyHtml) {
        this.buyHtml = buyHtml;
    }

    /**
     * 支付成功页 HTML
     */
    private String successHtml;

    public String getSuccessHtml() {
        return successHtml;
    }

    public void setSuccessHtml(String successHtml) {
        this.successHtml = successHtml;
    }

    /**
     * 支付渠道
     */
    private List<String> payTypeList;

    /**
     * Returns the stored list itself, or null if it was never set, so changes a caller makes to
     * the list show up in this object; PAY_WX and PAY_ALI below are the two channel strings the
     * class defines.
     */
    public List<String> getPayTypeList() {
        return payTypeList;
    }

    /**
     * 微信支付渠道
     */
    public static final String PAY_WX = "Wx";
    /**
     * 支付宝支付渠道
     */
    public static final String PAY_ALI = "Alipay";

    public void setPayTypeList(List<String> payTypeList) {
        this.payTypeList = payTypeList;
    }

    /**
     * Title, subtitle and banner list block held in buyInfo; the fields use underscores while the
     * accessors use camelCase, so anything mapping by field name sees buy_title and buy_sub_title,
     * and anything mapping by accessor sees buyTitle and buySubTitle.
     */
    public static class BuyInfoDTO {
        private String buy_title;
        private String buy_sub_title;
        private List<String> bannerList;

        public String getBuyTitle() {
            return buy_title;
        }

        public void setBuyTitle(String buy_title) {
            this.buy_title = buy_title;
        }

        public String getBuySubTitle() {
            return buy_sub_title;
        }

        public void setBuySubTitle(String buy_sub_title) {
            this.buy_sub_title = buy_sub_title;
        }

        public List<String> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<String> bannerList) {
            this.bannerList = bannerList;
        }
    }

    private BuyInfoDTO buyInfo;

    public BuyInfoDTO getBuyInfo() {
        return buyInfo;
    }

    public void setBuyInfo(BuyInfoDTO buyInfo) {
        this.buyInfo = buyInfo;
    }

    /**
     * Has the same three fields and accessors as BuyInfoDTO but is its own type, held in
     * successInfo, so one block can't be assigned where the other is expected.
     */
    public static class SuccessInfoDTO {
        private String buy_title;
        private String buy_sub_title;
        private List<String> bannerList;

        public String getBuyTitle() {
            return buy_title;
        }

        public void setBuyTitle(String buy_title) {
            this.buy_title = buy_title;
        }

        public String getBuySubTitle() {
            return buy_sub_title;
        }

        public void setBuySubTitle(String buy_sub_title) {
            this.buy_sub_title = buy_sub_title;
        }

        public List<String> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<String> bannerList) {
            this.bannerList = bannerList;
        }
    }

    private SuccessInfoDTO successInfo;

    public SuccessInfoDTO getSuccessInfo() {
        return successInfo;
    }

    public void setSuccessInfo(SuccessInfoDTO successInfo) {
        this.successInfo = successInfo;
    }

    private String qq;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Prints only isOpen, the three icons, both HTML strings and payTypeList; isMustPay, buyInfo,
     * successInfo, qq and email do not appear in the output.
     */
    @Override
    public String toString() {
        return "PayConfigData{" +
                "isOpen=" + isOpen +
                ", entryIcon='" + entryIcon + '\'' +
                ", buyIcon='" + buyIcon + '\'' +
                ", successIcon='" + successIcon + '\'' +
                ", buyHtml='" + buyHtml + '\'' +
                ", successHtml='" + successHtml + '\'' +
                ", payTypeList=" + payTypeList +
                '}';
    }
}
