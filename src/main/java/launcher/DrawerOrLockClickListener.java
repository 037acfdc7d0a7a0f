/*
 * Serves two buttons, picked by which constructor builds it: one opens the circuit drawer, the
 * other animates the lock icon and flips the lock state. The lock branch submits a toggle to the
 * view model at once and schedules a sync action on the view model's main handler.
 */
package launcher;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.binding.AbstractCircuitBinding;
import org.lanrebex.circuit.emulator.tool.launcher.LauncherActivity;

/**
 * Opens the circuit drawer (mode 0) or toggles the lock (mode 1).
 */
public final class DrawerOrLockClickListener implements View.OnClickListener {
    /**
     * The (activity, binding) constructor sets 1 and the (binding, activity) constructor sets 0;
     * any non-zero value takes the lock branch.
     */
    public final int mode;
    public final LauncherActivity activity;
    public final AbstractCircuitBinding binding;

    public DrawerOrLockClickListener(LauncherActivity activity, AbstractCircuitBinding binding) {
        mode = 1;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AbstractCircuitBinding binding = this.binding;
        LauncherActivity activity = this.activity;
        switch (mode) {
            case 0:
                {
                    DrawerLayout circuitDrawer = binding.circuitDrawer;
                    // If the drawer is already open at the start edge, the click does nothing.
                    // Otherwise activity.closeDrawer runs before the circuit drawer opens and the
                    // view model is told.
                    if (!circuitDrawer.isDrawerOpen(Gravity.START)) {
                        activity.closeDrawer();
                        circuitDrawer.openDrawer(Gravity.START);
                        activity.getViewModel().onDrawerOpened();
                    }
                    return;
                }
            default:
                {
                    activity.getAnalytics().logEvent("click_lock_button");
                    Drawable drawable = binding.includedBinding.imageView3.getDrawable();
                    // Only platform or compat animated vectors are started; any other drawable
                    // stays still, and the lock still toggles.
                    if (drawable instanceof AnimatedVectorDrawable) {
                        ((AnimatedVectorDrawable) drawable).start();
                    } else if (drawable instanceof AnimatedVectorDrawableCompat) {
                        ((AnimatedVectorDrawableCompat) drawable).start();
                    }
                    LauncherViewModel viewModel = activity.getViewModel();
                    viewModel.submit(new ToggleLockAction(viewModel));
                    SyncLockStateAction openedAction = new SyncLockStateAction(viewModel);
                    // The sync action runs 450 ms after the toggle is submitted.
                    viewModel.getMainHandler().postDelayed(() -> openedAction.invoke(), 450L);
                    return;
                }
        }
    }

    public DrawerOrLockClickListener(AbstractCircuitBinding binding, LauncherActivity activity) {
        mode = 0;
        this.binding = binding;
        this.activity = activity;
    }
}
