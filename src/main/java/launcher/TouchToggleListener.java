package launcher;

import android.view.MotionEvent;
import android.view.View;

import app.binding.AbstractCircuitBinding;
import app.binding.CircuitModifierBindingBase;
import com.yanme.electricbyroadin.R;
import input.TouchEvent;
import org.lanrebex.circuit.emulator.tool.launcher.LauncherActivity;

public final class TouchToggleListener implements View.OnTouchListener {
    public final AbstractCircuitBinding binding;
    public final LauncherActivity activity;

    public TouchToggleListener(AbstractCircuitBinding binding, LauncherActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        CircuitModifierBindingBase modifierBinding = binding.modifierBinding;
        TouchToggleAction toggleAction;
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                return true;
            }
            modifierBinding.touchToggleButton.setBackgroundResource(R.drawable.fab_toggle);
            int textColor = d3.a_2.b_2.a(view.getContext(), R.color.colorSecondaryText);
            modifierBinding.touchToggleButton.setTextColor(textColor);
            LauncherViewModel viewModel = activity.getViewModel();
            toggleAction = new TouchToggleAction(viewModel, TouchEvent.TOUCH_UP);
        } else {
            modifierBinding.touchToggleButton.setBackgroundResource(R.drawable.fab_toggle_pressed);
            int textColor = d3.a_2.b_2.a(view.getContext(), R.color.colorPrimaryText);
            modifierBinding.touchToggleButton.setTextColor(textColor);
            LauncherViewModel viewModel = activity.getViewModel();
            toggleAction = new TouchToggleAction(viewModel, TouchEvent.TOUCH_DOWN);
        }
        LauncherViewModel.dispatch(toggleAction);
        return true;
    }
}
