/*
 * Lets a GestureDetector signal a completed single tap by returning true from onSingleTapUp; other
 * callbacks keep the default false.
 */
package circuit.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SingleTapGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        return true;
    }
}
