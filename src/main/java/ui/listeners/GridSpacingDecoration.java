/*
 * Gives each grid item offsets so that columns share equal gaps, and pads the outer edges and
 * every bottom only when reverse is set.
 */
package ui.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing;
    public boolean reverse;

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Throws NullPointerException when recyclerView is null.
        recyclerView.getClass();
        RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(view);
        int adapterPosition = -1;
        if (viewHolder != null) {
            adapterPosition = viewHolder.getAbsoluteAdapterPosition();
        }
        // spanCount must be nonzero, since it divides here and below.
        int column = adapterPosition % spanCount;

        if (reverse) {
            // With spanCount 3 and spacing 30, left is 30, 20, 10 and right is 10, 20, 30 per
            // column, so outer edges also get 30.
            rect.left = spacing - column * spacing / spanCount;
            rect.right = (column + 1) * spacing / spanCount;

            if (adapterPosition < spanCount) {
                rect.top = spacing;
            }
            rect.bottom = spacing;
        } else {
            // With spanCount 3 and spacing 30, left is 0, 10, 20 and right is 20, 10, 0, so
            // neighbours meet at 30 and the outer edges get none.
            rect.left = column * spacing / spanCount;
            rect.right = spacing - (column + 1) * spacing / spanCount;
            if (adapterPosition >= spanCount) {
                rect.top = spacing;
            }
        }
    }
}
