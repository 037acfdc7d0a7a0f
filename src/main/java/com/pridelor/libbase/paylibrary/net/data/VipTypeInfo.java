/*
 * A plan's number, name and price as strings with getters only; PayExecuteActivity copies them
 * into PayPrice entries.
 */
package com.pridelor.libbase.paylibrary.net.data;

/**
 * 一种会员套餐: 编号、名称和价格
 */
public class VipTypeInfo {
    private String vipTypeNum;
    private String name;
    private String price;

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
