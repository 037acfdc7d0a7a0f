/*
 * A list entry holding an icon resource id and a title, with a DiffUtil callback that tells list
 * updates which rows are the same entry.
 */
package com.pridelor.libbase.appbase.bean;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * One entry of a list page: an icon resource id and its title.
 */
public class Item {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class ItemDiffCallback extends DiffUtil.ItemCallback<Item> {
        @Override
        public boolean areItemsTheSame(@NonNull Item oldItem, @NonNull Item newItem) {
            // Identity is the title alone, so an entry whose id changes but whose title stays is
            // rebound in place, not removed and inserted. Two null titles match.
            return Objects.equals(oldItem.title, newItem.title);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Item oldItem, @NonNull Item newItem) {
            return oldItem.id == newItem.id && Objects.equals(oldItem.title, newItem.title);
        }
    }
}
