/*
 * Slides a view off below its place when the list scrolls down, and slides it back when scrolling
 * stops after an upward step. onScrolled keeps the last dy and may start the hide, while
 * onScrollStateChanged decides on showing. The animating flag, set and cleared by the animation
 * listeners, keeps a hide or show from starting while one is running.
 */
package ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Slides the view out while the list scrolls down and back in when scrolling stops after an upward scroll.
 */
public final class HideOnScrollListener extends RecyclerView.OnScrollListener {
    public final View view;

    public HideOnScrollListener(ViewGroup root) {
        this.view = root;
    }

    /**
     * Only the last onScrolled delta is kept, so showing depends on the final step before
     * scrolling stopped.
     */
    public int scrollDy;
    public boolean animating;


    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // 0 is RecyclerView.SCROLL_STATE_IDLE. For example, a last step of dy = -12 followed by
        // idle shows the view, while a last dy of 0 does not.
        if (newState == 0 && this.scrollDy < 0 && !this.animating) {
            this.show();
        }
    }

    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.scrollDy = dy;
        // This moves the view down by twice its height, e.g. 112 px for a 56 px view. Views that
        // are already GONE are not hidden again.
        if (dy > 0 && !this.animating && this.view.getVisibility() != 8) {
            this.view.animate().translationY((float) 2 * view.getHeight()).setListener(new HideAnimationListener(this)).setInterpolator(new DecelerateInterpolator()).setDuration(300L).start();
        }

    }

    public final void show() {

        // 0 is View.VISIBLE, so only a view that is not visible is animated back to translation 0.
        if (this.view.getVisibility() != 0) {
            this.view.animate().translationY(0.0F).setListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animator) {
                    Intrinsics.checkNotNullParameter(animator, "animation");
                    HideOnScrollListener.this.animating = false;
                }

                public void onAnimationStart(Animator animator) {
                    Intrinsics.checkNotNullParameter(animator, "animation");
                    view.setVisibility(View.VISIBLE);
                    animating = true;
                }

            }).setInterpolator(new DecelerateInterpolator()).setDuration(300L).start();
        }
    }


}
