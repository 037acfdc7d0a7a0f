package com.pridelor.libbase.recyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.libbase.adapter.BaseBindingAdapter;

import java.util.List;

public class RecyclerViewUtils {

    /**
     * 为RecyclerView设置adapter
     *
     * @param rv      RecyclerView
     * @param adapter 适配器
     */
    public static void bindAdapter(RecyclerView rv, RecyclerView.Adapter adapter) {
        rv.setAdapter(adapter);
    }

    /**
     * 提交数据
     *
     * @param rv      RecyclerView
     * @param newList 数据
     */
    public static void submitItems(RecyclerView rv, List newList) {
        // Assumes the adapter is a ListAdapter; any other type causes a ClassCastException.
        if (rv.getAdapter() != null) {
            // ListAdapter 提供了 submitList() 方法
            ((ListAdapter) rv.getAdapter()).submitList(newList);
        }
    }

    /**
     * 通知数据变化
     *
     * @param rv       RecyclerView
     * @param refresh  是否刷新
     */
    public static void notifyDataChanged(RecyclerView rv, boolean refresh) {
        if (refresh) {
            RecyclerView.Adapter adapter = rv.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 添加数据时，自动滚动到顶部或底部
     *
     * @param rv         RecyclerView
     * @param scrollUp   true: 滚动到第一项
     * @param scrollDown true: 滚动到最后一项（scrollUp 为 false 时生效）
     */
    public static void scrollOnInsert(RecyclerView rv, boolean scrollUp,
            boolean scrollDown) {
        if (rv.getAdapter() == null) {
            return;
        }

        /**
         * 使用 AdapterDataObserver 监听数据集的变化，
         * 在插入数据时触发滚动。
         * scrollUp 为 true: 滚动到第一项；
         * 否则 scrollDown 为 true: 滚动到适配器的最后一个项目
         */
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (scrollUp) {
                    // 直接滚动到第一行
                    rv.scrollToPosition(0);
                } else if (scrollDown) {
                    // 直接滚动到适配器的最后一个项目
                    rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
                }
            }
        });
    }

    /**
     * 设置网格列数
     *
     * @param rv        RecyclerView
     * @param spanCount 列数
     */
    public static void setGridSpanCount(RecyclerView rv, int spanCount) {
        // 设置 spanCount
        if (rv == null) {
            return;
        }
        // Replaces any non-grid layout manager, dropping its settings; an existing grid keeps its
        // state and only changes span count.
        if (rv.getLayoutManager() == null || !(rv.getLayoutManager() instanceof GridLayoutManager)) {
            rv.setLayoutManager(new GridLayoutManager(rv.getContext(), spanCount));
        } else if (rv.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) rv.getLayoutManager()).setSpanCount(spanCount);
        }
    }

    /**
     * 设置数据
     *
     * @param rv      RecyclerView
     * @param adapter RecyclerView.Adapter
     * @param newList 数据
     */
    public static void setItems(RecyclerView rv, RecyclerView.Adapter adapter,
            List newList) {
        if (rv != null && newList != null) {
            if (rv.getAdapter() == null) {
                rv.setAdapter(adapter);
            }
            ((BaseBindingAdapter) rv.getAdapter()).setItems(newList);
            rv.getAdapter().notifyDataSetChanged();
        }
    }

}
