/*
 * Android view helpers: look up a string resource by name, and grow or shrink a view with a 200 ms
 * scale animation.
 */
package app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;

public final class ViewUtils {
    // Looks up a string resource by its name; returns an empty string when there is none
    public static final String getStringByName(Context context, String name) {
        int identifier = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return identifier == 0 ? "" : context.getString(identifier);
    }

    /**
     * Cancels any running animation first; 8 is View.GONE. With immediately the duration is 0 and
     * the view hides on start; otherwise it hides when the shrink ends.
     */
    public static final void scaleOutAndHide(final View view, final boolean immediately) {
        view.animate().cancel();
        view.animate().scaleX(0.0f).scaleY(0.0f).setDuration(immediately ? 0 : 200).setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(Animator animator) {
                if (immediately) {
                    view.setVisibility(8);
                }
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                view.setVisibility(8);
            }
        }).start();
    }

    /**
     * No delay and no reset, so the view grows from whatever scale it has now.
     */
    public static void scaleIn(View view) {
        scaleInAfterDelay(view, 0L, false);
    }

    public static final void scaleInAfterDelay(final View view, long delay, boolean resetFirst) {
        view.animate().cancel();
        // The reset makes the view visible (0 is View.VISIBLE) at zero scale, so it always grows
        // from nothing.
        if (resetFirst) {
            view.setVisibility(0);
            view.setScaleX(0.0f);
            view.setScaleY(0.0f);
        }
        // The start listener shows the view once the delay has passed.
        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).setStartDelay(delay).setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(Animator animator) {
                view.setVisibility(0);
            }
        }).start();
    }
}
