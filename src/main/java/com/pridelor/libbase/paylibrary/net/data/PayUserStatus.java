/*
 * Mutable bean for a user's pay state: the expiry time and order number are kept as raw strings
 * with no parsing, and the VIP flag defaults to false until setVip is called. toString prints all
 * three fields for logging.
 */
package com.pridelor.libbase.paylibrary.net.data;

public class PayUserStatus {

    private String expireTime;

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    private boolean isVip;

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public String toString() {
        return "PayUserStatus{" +
                "expireTime='" + expireTime + '\'' +
                ", isVip=" + isVip +
                ", orderNo='" + orderNo + '\'' +
                '}';
    }
}
