/*
 * Tracks the hide animation started by HideOnScrollListener. It raises the owner's animating flag
 * when the animation starts, and at the end it makes the view GONE and lowers the flag.
 */
package ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class HideAnimationListener extends AnimatorListenerAdapter {

    public final HideOnScrollListener owner;

    public HideAnimationListener(HideOnScrollListener owner) {
        super();
        this.owner = owner;
    }

    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        // 8 is View.GONE, which makes onScrolled skip further hides and lets show() animate the
        // view back.
        owner.view.setVisibility(8);
        owner.animating = false;
    }

    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        owner.animating = true;
    }

}
