package com.pridelor.libbase.adlibrary.ad.other.privacy.entity;

import java.util.List;

/**
 * Holds the list exactly as given. items is null until setItems is called.
 */
public class PrivacyInfo {

    private List<PermissionItem> items;

    public List<PermissionItem> getItems() {
        return items;
    }

    public void setItems(List<PermissionItem> items) {
        this.items = items;
    }
}
