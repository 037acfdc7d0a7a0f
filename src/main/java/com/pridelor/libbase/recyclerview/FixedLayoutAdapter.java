/*
 * Adapter base whose rows all use the one layout passed to the constructor, whatever the view
 * type, so subclasses only implement bindItem.
 */
package com.pridelor.libbase.recyclerview;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

public abstract class FixedLayoutAdapter<M, B extends ViewDataBinding>
        extends BindingListAdapter<M, B> {

    private final int layoutId;

    public FixedLayoutAdapter(Context context, int layoutId,
            DiffUtil.ItemCallback<M> diff) {
        super(context, diff);
        this.layoutId = layoutId;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layoutId;
    }
}
