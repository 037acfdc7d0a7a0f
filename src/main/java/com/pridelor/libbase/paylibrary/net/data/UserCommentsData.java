/*
 * One review on the member page: name, text and an images string, read through getters only;
 * nothing here sets them.
 */
package com.pridelor.libbase.paylibrary.net.data;

/**
 * 会员页的一条用户评价
 */
public class UserCommentsData {
    private String name;
    private String content;
    private String images;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getImages() {
        return images;
    }
}
