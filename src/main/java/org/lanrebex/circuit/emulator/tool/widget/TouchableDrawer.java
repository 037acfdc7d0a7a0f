/*
 * Extends DrawerLayout to change which touches it intercepts. A touch inside an open start drawer,
 * or past the left edge of an open end drawer, is never intercepted, so it reaches the drawer's
 * own content. Touches within 10dp of either side edge, or any touch while interceptState is 1,
 * are always intercepted. Every other touch is left to DrawerLayout. The drawer listener is added
 * on attach and removed on detach, so it is registered at most once while the view is in a window.
 */
package org.lanrebex.circuit.emulator.tool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import ui.listeners.TouchableDrawerListener;

import java.util.ArrayList;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

public final class TouchableDrawer extends DrawerLayout {
    public final TouchableDrawerListener attachListener = new TouchableDrawerListener(this);
    /**
     * Set by outside code. A value of 1 forces interception of every touch that passes the
     * open-drawer checks.
     */
    public int interceptState = 0;

    public TouchableDrawer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onDetachedFromWindow() {
        TouchableDrawerListener attachStateListener = this.attachListener;
        if (attachStateListener != null) {
            removeDrawerListener(attachStateListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        addDrawerListener(this.attachListener);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = false;
        Intrinsics.checkNotNullParameter(event, "ev");
        // Child 2 is measured against the start drawer and child 3 against the end drawer in the
        // checks below.
        View childAt = getChildAt(2);
        View childAt2 = getChildAt(3);
        // 8388611 is Gravity.START. Raw X is in screen coordinates, so with a 300px-wide child 2,
        // a touch at raw x 120 returns false and goes to the drawer.
        if (isDrawerOpen(8388611) && event.getRawX() < childAt.getWidth()) {
            return false;
        }
        // 8388613 is Gravity.END. A touch to the right of child 3's left position is left to the
        // open end drawer.
        if (isDrawerOpen(8388613) && event.getRawX() > Math.abs(childAt2.getX())) {
            return false;
        }
        // 10dp in pixels (unit 1 is dip), for example 30px at density 3.
        float applyDimension = TypedValue.applyDimension(1, 10.0f, getContext().getResources().getDisplayMetrics());
        try {
            // 触点在左右边缘 10dp 内或 interceptState 为 1 时始终拦截
            if ((event.getX() < applyDimension) || event.getX() > getWidth() - applyDimension || this.interceptState == 1) {
                // super still sees the event so DrawerLayout can follow the gesture, even though
                // the result is forced to true.
                super.onInterceptTouchEvent(event);
                intercepted = true;
            } else {
                intercepted = super.onInterceptTouchEvent(event);
            }
        } catch (Exception unused) {
        }
        // If super threw, intercepted keeps false, so the event goes on to the children.
        return intercepted;
    }
}
