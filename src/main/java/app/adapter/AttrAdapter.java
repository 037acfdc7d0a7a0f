package app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over {@link #items}; rows bind through {@link BaseViewHolder}. Row moves and
 * removals done by the page are kept in {@link #changeQueue}; a row dragged by long press is
 * handed to {@link DragSwipeManager#scopePointer} when one is set.
 */
public abstract class AttrAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public final List<T> items = new ArrayList<>();
    public final ArrayDeque<Object> changeQueue = new ArrayDeque<>();
    public final DragSwipeManager dragSwipeManager = new DragSwipeManager();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        holder.unbind();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        new ItemTouchHelper(dragSwipeManager).attachToRecyclerView(recyclerView);
    }

    /** Replaces the shown items. */
    public void updateItems(List<? extends T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /** The store page's name for {@link #updateItems(List)}. */
    public void submitList(List<? extends T> newItems) {
        updateItems(newItems);
    }

    /** Receives the rows that a drag moves. */
    public interface MoveListener {
        void onItemMoved(int fromPosition, int toPosition);
    }

    /** Drag to reorder; active only when a listener (the page's ScopePointer) receives the moves. */
    public static final class DragSwipeManager extends ItemTouchHelper.Callback {
        public MoveListener scopePointer;

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            return scopePointer == null ? 0 : makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
            if (scopePointer == null) return false;
            scopePointer.onItemMoved(from.getBindingAdapterPosition(), to.getBindingAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }
    }
}
