/*
 * Turns off every swipe of the ViewPager, so pages change only through code calling
 * setCurrentItem.
 */
package com.pridelor.libbase.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that the user can't swipe: the pages change only through the tab bar.
 */
public class NoScrollViewPager extends ViewPager {
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves all touches to the page's own children.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false ignores drags on the pager itself.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument call switches pages at once, without the scroll animation.
        super.setCurrentItem(item, false);
    }
}
