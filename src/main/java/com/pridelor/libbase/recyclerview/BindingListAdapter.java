/*
 * Base ListAdapter for RecyclerView rows built from data-binding layouts: a subclass picks the
 * layout for each view type and fills each binding in bindItem. onCreateViewHolder inflates the
 * layout and wires the row's click and long click to the registered listeners. Those listeners
 * receive the item and its adapter position at the moment of the click. After submitList, the
 * adapter holds its own copy of the list.
 */
package com.pridelor.libbase.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BindingListAdapter<M, B extends ViewDataBinding>
        extends ListAdapter<M, RecyclerView.ViewHolder> {


    /**
     * Used only to obtain the LayoutInflater for new rows.
     */
    protected Context context;
    protected ItemClickListener<M> clickListener;
    protected ItemLongClickListener<M> longClickListener;

    public void setOnItemClickListener(ItemClickListener<M> listener) {
        this.clickListener = listener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener<M> listener) {
        this.longClickListener = listener;
    }

    public BindingListAdapter(Context context, DiffUtil.ItemCallback<M> diff) {
        super(diff);
        this.context = context;
    }

    /**
     * 重写 submitList，执行拷贝后提交。
     */
    @Override
    public void submitList(List<M> list) {
        // The commit callback runs after this list is applied and then submits a new ArrayList
        // copy, so later changes to the caller's list do not reach the adapter's current list. A
        // null list becomes an empty one.
        super.submitList(list, () -> copyAndSubmit(list));
    }

    private void copyAndSubmit(List<M> newList) {
        super.submitList(newList == null ? new ArrayList<>() : new ArrayList<>(newList));
    }

    /**
     * 由子类决定每条数据使用哪份布局。
     */
    protected abstract int getLayoutId(int viewType);

    /**
     * 子类负责把数据绑定到 Binding。
     */
    protected abstract void bindItem(B binding, M item, RecyclerView.ViewHolder holder);


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(context), getLayoutId(viewType), parent, false);

        BindingViewHolder viewHolder = new BindingViewHolder(viewDataBinding.getRoot());

        // The listener fields are read at click time, so a listener set after rows exist still
        // takes effect.
        viewHolder.itemView.setOnClickListener(v -> dispatchClick(viewHolder, v));
        viewHolder.itemView.setOnLongClickListener(v -> dispatchLongClick(viewHolder, v));
        return viewHolder;
    }


    private void dispatchClick(BindingViewHolder viewHolder, View view) {
        if (clickListener != null) {
            // 获取该条目在adapter中的位置
            int pos = viewHolder.getBindingAdapterPosition();
            // A row that is being removed or not yet laid out has no position, and the click is
            // dropped.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // viewId is the id of the row's root view, not of any inner child that was tapped.
            clickListener.onItemClick(viewHolder.itemView.getId(), this.getItem(pos), pos);
        }
    }

    private boolean dispatchLongClick(BindingViewHolder viewHolder, View view) {
        if (longClickListener != null) {
            int pos = viewHolder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return false;
            }
            longClickListener.onItemLongClick(viewHolder.itemView.getId(), this.getItem(pos), pos);
            // Returning true consumes the long press; returning false leaves it unhandled.
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The root view was inflated through DataBindingUtil, so its binding is found here and
        // cast to the subclass's type.
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);

        List<M> list = getCurrentList();
        // ‼️ 关键防护：防止 position 越界
        if (!list.isEmpty() && position > list.size()) {
            // For example, with 3 items and position 5, the item at index 2 is bound.
            position = list.size() - 1;
        }
        M item = getItem(position);
        bindItem((B) binding, item, holder);
        if (binding != null) {
            // Applies pending binding values now, so the row shows the new item before it is
            // measured and drawn.
            binding.executePendingBindings();
        }
    }


    public interface ItemClickListener<M> {

        void onItemClick(int viewId, M item, int position);
    }

    public interface ItemLongClickListener<M> {

        void onItemLongClick(int viewId, M item, int position);
    }

    // 只在本包使用
    public static class BindingViewHolder extends RecyclerView.ViewHolder {

        BindingViewHolder(View itemView) {
            super(itemView);
        }
    }

}
