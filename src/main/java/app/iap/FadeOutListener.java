/*
 * Listener for the showroom fade-out: only when the animation ends does it remove the root layout
 * and stop the icon's spin loop.
 */
package app.iap;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class FadeOutListener extends AnimatorListenerAdapter {

    public final IapShowroomView fragment;

    public FadeOutListener(IapShowroomView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {

        Intrinsics.checkNotNullParameter(animator, "animation");

        IapShowroomView fragment = this.fragment;

        app.binding.AbstractShowroomBinding binding = fragment.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // 8 is View.GONE, so the hidden layout takes no space. Waiting for the end of the
        // animation lets the fade stay visible until it finishes.
        binding.rootLayout.setVisibility(8);

        app.binding.AbstractShowroomBinding binding1 = fragment.binding;

        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Cancelling stops the rotation, and a cancelled animation does not run spinIcon's end
        // action, so the loop ends here.
        binding1.emptyIcon.animate().cancel();
    }
}
