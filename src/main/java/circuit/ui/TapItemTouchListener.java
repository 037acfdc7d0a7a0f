/*
 * Reports taps on RecyclerView rows to an OnItemTapListener without consuming any touch events.
 * Each intercepted event is hit-tested against the visible children. When a child is under the
 * finger, the event goes to a GestureDetector using SingleTapGestureListener, and a completed tap
 * is reported with that child's adapter position.
 */
package circuit.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TapItemTouchListener extends RecyclerView.SimpleOnItemTouchListener {

    public final OnItemTapListener listener;
    public final GestureDetector gestureDetector;

    public TapItemTouchListener(Context context, OnItemTapListener listener) {
        super();
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new SingleTapGestureListener());
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View view = null;
        float x = e.getX();
        float y = e.getY();

        // Finds the topmost child under the touch point.
        for (int m = recyclerView.getChildCount() - 1; m >= 0; --m) {
            View child = recyclerView.getChildAt(m);
            float translationX = child.getTranslationX();
            float translationY = child.getTranslationY();
            if (x >= child.getLeft() + translationX && x <= child.getRight() + translationX && y >= child.getTop() + translationY && y <= child.getBottom() + translationY) {
                view = child;
                break;
            }
        }

        if (view != null) {
            OnItemTapListener listener = this.listener;
            // The detector only sees events that land on a child, and returns true for the event
            // that ends a single tap.
            if (listener != null && gestureDetector.onTouchEvent(e)) {
                // -1 is passed to the listener when the view has no holder in the list.
                int position = recyclerView.getChildAdapterPosition(view);
                listener.onItemTapped(position);
            }
        }

        // Returning false leaves every event to the RecyclerView, so scrolling and child clicks
        // still work.
        return false;
    }

    public interface OnItemTapListener {
        void onItemTapped(int position);
    }

}
