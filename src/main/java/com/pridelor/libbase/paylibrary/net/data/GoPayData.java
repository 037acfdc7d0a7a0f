/*
 * Mutable response bean for the pay-start data: a list of VipTypeInfo entries, the user's
 * PayUserStatus and one nested Product, each reached through a plain getter and setter pair.
 * Nothing is initialised, so every getter returns null until its setter, or whatever fills the
 * bean, has run.
 */
package com.pridelor.libbase.paylibrary.net.data;

import java.util.List;

public class GoPayData {

    private List<VipTypeInfo> vipTypes;

    public List<VipTypeInfo> getVipTypes() {
        return vipTypes;
    }

    public void setVipTypes(List<VipTypeInfo> vipTypes) {
        this.vipTypes = vipTypes;
    }

    private PayUserStatus userStatus;

    public PayUserStatus getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(PayUserStatus userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * Keeps the per-channel prices as two separate strings, aliPrice and wxPrice, stored exactly
     * as given with no parsing or number handling here.
     */
    public static class Product {

        private String aliPrice;
        private String wxPrice;

        public String getAliPrice() {
            return aliPrice;
        }

        public void setAliPrice(String aliPrice) {
            this.aliPrice = aliPrice;
        }

        public String getWxPrice() {
            return wxPrice;
        }

        public void setWxPrice(String wxPrice) {
            this.wxPrice = wxPrice;
        }

        private String buyInfo;

        public String getBuyInfo() {
            return buyInfo;
        }

        public void setBuyInfo(String buyInfo) {
            this.buyInfo = buyInfo;
        }

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    private Product product;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
