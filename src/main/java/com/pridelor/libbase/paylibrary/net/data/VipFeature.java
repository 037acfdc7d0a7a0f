/*
 * Immutable picture and description holder built one of two ways: an int picture id with a
 * description string, or a picture string alone; the fields the chosen constructor skips stay 0 or
 * null.
 */
package com.pridelor.libbase.paylibrary.net.data;

public class VipFeature {

    private int picResId;

    private String descResId;

    private String picResStr;

    public VipFeature(int picResId, String descResId) {
        this.picResId = picResId;
        this.descResId = descResId;
    }

    public VipFeature(String picResStr) {
        this.picResStr = picResStr;
    }

    public int getPicResId() {
        return picResId;
    }

    public String getDescResId() {
        return descResId;
    }

    public String getPicResStr() {
        return picResStr;
    }
}
