/*
 * Listener for the showroom fade-in: when the animation starts, it makes the root layout
 * transparent and visible, then starts the icon spin loop through the owning BindingFadeAnimator.
 */
package app.iap;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class FadeInListener extends AnimatorListenerAdapter {

    public final IapShowroomView fragment;

    public final BindingFadeAnimator owner;

    public FadeInListener(IapShowroomView fragment, BindingFadeAnimator owner) {
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animator) {

        Intrinsics.checkNotNullParameter(animator, "animation");

        IapShowroomView fragment = this.fragment;

        app.binding.AbstractShowroomBinding binding = fragment.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Starting from 0 makes the fade cover the full range from 0 to 1.
        binding.rootLayout.setAlpha(0.0f);

        app.binding.AbstractShowroomBinding binding1 = fragment.binding;

        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // 0 is View.VISIBLE, so the layout appears only once the fade begins.
        binding1.rootLayout.setVisibility(0);

        // The spin starts together with the fade-in, and FadeOutListener cancels it again.
        owner.spinIcon();
    }
}
