package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row that binds one item and lets go of it when recycled. */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);

    public void unbind() {
    }
}
