/*
 * Turns presses on the touch toggle button into view-model actions. On press it shows the pressed
 * background and primary text colour and submits a touch-down action. On release it restores the
 * normal look and submits a touch-up action.
 */
package launcher;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.binding.AbstractCircuitBinding;
import app.binding.CircuitModifierBindingBase;
import com.yanme.electricbyroadin.R;
import touch.TouchType;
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
        CircuitModifierBindingBase modifierBinding = binding.includedBinding;
        TouchToggleAction toggleAction;
        // Events other than down and up, such as moves or cancels, change nothing and submit
        // nothing, yet still return true.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                return true;
            }
            modifierBinding.textView.setBackgroundResource(R.drawable.fab_toggle);
            int textColor = ContextCompat.getColor(view.getContext(), R.color.colorSecondaryText);
            modifierBinding.textView.setTextColor(textColor);
            LauncherViewModel viewModel = activity.getViewModel();
            toggleAction = new TouchToggleAction(viewModel, TouchType.TOUCH_UP);
        } else {
            modifierBinding.textView.setBackgroundResource(R.drawable.fab_toggle_pressed);
            int textColor = ContextCompat.getColor(view.getContext(), R.color.colorPrimaryText);
            modifierBinding.textView.setTextColor(textColor);
            LauncherViewModel viewModel = activity.getViewModel();
            toggleAction = new TouchToggleAction(viewModel, TouchType.TOUCH_DOWN);
        }
        // Exactly one action is submitted per down or up event, built with the view model fetched
        // in that branch.
        activity.getViewModel().submit(toggleAction);
        // Returning true consumes the event, so the view keeps receiving the rest of the gesture
        // after ACTION_DOWN.
        return true;
    }
}
