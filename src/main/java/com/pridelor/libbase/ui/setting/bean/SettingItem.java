/*
 * Mutable row bean with a DiffUtil callback, so a list adapter can update settings rows in place.
 */
package com.pridelor.libbase.ui.setting.bean;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * One row of a settings list: an icon resource and its title.
 */
public class SettingItem {
    private int icon;
    private String title;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The title is the row's identity: rows with equal titles (two nulls count as equal) are
     * matched, and then only a changed icon marks their contents as changed.
     */
    public static class DiffCallback extends DiffUtil.ItemCallback<SettingItem> {
        @Override
        public boolean areItemsTheSame(@NonNull SettingItem oldItem, @NonNull SettingItem newItem) {
            return Objects.equals(oldItem.title, newItem.title);
        }

        @Override
        public boolean areContentsTheSame(@NonNull SettingItem oldItem, @NonNull SettingItem newItem) {
            return oldItem.icon == newItem.icon && Objects.equals(oldItem.title, newItem.title);
        }
    }
}
