/*
 * Banner flag, image and link for the member page; only open has accessors, and the two strings
 * are public fields.
 */
package com.pridelor.libbase.paylibrary.net.data;

/**
 * 会员页的广告横幅: 是否展示、图片和点击链接
 */
public class BannerData {
    private boolean open;
    public String adLink;
    public String imageUrl;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public String toString() {
        return "BannerData{open=" + open + ", adLink='" + adLink + "', imageUrl='" + imageUrl + "'}";
    }
}
