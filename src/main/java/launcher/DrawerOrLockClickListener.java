package launcher;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import app.binding.AbstractCircuitBinding;
import org.lanrebex.circuit.emulator.tool.launcher.LauncherActivity;

/**
 * Opens the circuit drawer (mode 0) or toggles the lock (mode 1).
 */
public final class DrawerOrLockClickListener implements View.OnClickListener {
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
                    e4.a_2 circuitDrawer = binding.circuitDrawer;
                    if (!circuitDrawer.o(Gravity.START)) {
                        activity.closeDrawer();
                        circuitDrawer.s(Gravity.START);
                        activity.getViewModel().onDrawerOpened();
                    }
                    return;
                }
            default:
                {
                    activity.getAnalytics().log("click_lock_button");
                    Drawable drawable = binding.modifierBinding.imageView3.getDrawable();
                    if (drawable instanceof AnimatedVectorDrawable) {
                        ((AnimatedVectorDrawable) drawable).start();
                    } else if (drawable instanceof i5.d_2) {
                        ((i5.d_2) drawable).start();
                    }
                    LauncherViewModel viewModel = activity.getViewModel();
                    LauncherViewModel.dispatch(new ToggleLockAction(viewModel));
                    TransistorOpenedAction openedAction = new TransistorOpenedAction(viewModel);
                    viewModel.lockContainer.postDelayed(() -> openedAction.a(), 450L);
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
