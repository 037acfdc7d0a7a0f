package com.pridelor.libbase.adlibrary.ad.other.privacy.entity;

/**
 * Plain name/value pair. Both fields stay null until they are set.
 */
public class PermissionItem {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
