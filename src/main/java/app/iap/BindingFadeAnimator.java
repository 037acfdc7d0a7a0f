/*
 * Fades the showroom fragment's root layout in or out when its visibility changes, and keeps the
 * empty-state icon turning. A fade-in hands off to FadeInListener, which shows the layout and
 * calls spinIcon when the animation starts. A fade-out ends in FadeOutListener, which hides the
 * layout and cancels the icon animation. spinIcon schedules itself again at the end of each
 * half-turn, so the loop runs until its animation is cancelled.
 */
package app.iap;

import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import adapters.VisibilityListener;

import kotlin.jvm.internal.Intrinsics;

public final class BindingFadeAnimator implements VisibilityListener {

    public final IapShowroomView fragment;

    public BindingFadeAnimator(IapShowroomView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVisibilityChanged(boolean flag) {

        IapShowroomView fragment = this.fragment;

        ViewPropertyAnimator animator;
        AnimatorListenerAdapter listener;

        // True fades to fully opaque and false to fully transparent; both branches share the 300
        // ms duration applied below.
        if (flag) {

            app.binding.AbstractShowroomBinding binding = fragment.binding;

            // binding is a late-initialized property, so reading it before the fragment assigns it
            // throws instead of yielding null.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            animator = binding.rootLayout.animate().alpha(1.0f);

            listener = new FadeInListener(fragment, this);

        } else {

            app.binding.AbstractShowroomBinding binding2 = fragment.binding;

            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            animator = binding2.rootLayout.animate().alpha(0.0f);

            listener = new FadeOutListener(fragment);
        }

        // setListener replaces any earlier listener on this view's animator.
        animator.setListener(listener).setDuration(300L).start();
    }

    public final void spinIcon() {

        IapShowroomView fragment = this.fragment;

        app.binding.AbstractShowroomBinding binding1 = fragment.binding;

        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Each pass restarts from 0, so the icon turns 0 to 180 every time instead of accumulating
        // 180, 360, 540 and so on.
        binding1.emptyIcon.setRotation(0.0f);

        app.binding.AbstractShowroomBinding binding = fragment.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // After a 200 ms pause the icon turns 180 degrees over 500 ms, giving a 700 ms cycle. The
        // end action calls spinIcon again to repeat the cycle.
        binding.emptyIcon.animate().setStartDelay(200L).rotationBy(180.0f).setDuration(500L).withEndAction(this::spinIcon).start();
    }
}
