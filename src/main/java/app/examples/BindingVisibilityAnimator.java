/*
 * Fades the icon view of the examples fragment's binding in or out when visibility changes.
 * Showing runs a 300 ms fade to full alpha, and its start callback first drops alpha to zero and
 * makes the view visible. Hiding runs a 100 ms fade to zero and marks the view gone only when that
 * fade ends. Every read of the fragment's binding goes through its lateinit check, so a call made
 * before the binding is set throws UninitializedPropertyAccessException.
 */
package app.examples;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import app.binding.RecyclerBaseBinding;

import kotlin.jvm.internal.Intrinsics;

import visibility.VisibilityListener;

public final class BindingVisibilityAnimator implements VisibilityListener {
    public final ExamplesFragment this$0;

    public BindingVisibilityAnimator(ExamplesFragment examplesFragment) {
        this.this$0 = examplesFragment;
    }

    @Override
    public final void animateVisibility(boolean visible) {
        ViewPropertyAnimator listener;
        long duration;
        // Captured as final so both anonymous listeners read the fragment's binding when they
        // fire, not when this method ran.
        final ExamplesFragment examplesFragment = this.this$0;
        if (visible) {
            RecyclerBaseBinding recyclerBaseBinding = examplesFragment.binding;
            if (recyclerBaseBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            listener = recyclerBaseBinding.iconView.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    Intrinsics.checkNotNullParameter(animation, "animation");
                    RecyclerBaseBinding binding = examplesFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Resetting alpha at start makes the fade always begin from transparent,
                    // whatever alpha the view was left at.
                    binding.iconView.setAlpha(0.0f);
                    RecyclerBaseBinding binding2 = examplesFragment.binding;
                    if (binding2 != null) {
                        // 0 is View.VISIBLE; this is set after the alpha reset, so the view
                        // appears already transparent and then fades in.
                        binding2.iconView.setVisibility(0);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            });
            duration = 300L;
        } else {
            RecyclerBaseBinding recyclerBaseBinding2 = examplesFragment.binding;
            if (recyclerBaseBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            listener = recyclerBaseBinding2.iconView.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    Intrinsics.checkNotNullParameter(animation, "animation");
                    RecyclerBaseBinding binding = examplesFragment.binding;
                    if (binding != null) {
                        // 8 is View.GONE; setting it only after the fade ends keeps the view on
                        // screen while it fades and frees its layout space afterwards.
                        binding.iconView.setVisibility(8);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            });
            duration = 100L;
        }
        // The duration is chosen per branch: appearing takes 300 ms and disappearing takes 100 ms.
        listener.setDuration(duration).start();
    }
}
