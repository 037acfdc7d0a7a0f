/*
 * Reacts to moves of the simulation-speed slider by sending the full settings state to the
 * settings view's eleven-argument listener. The new slider position is converted with
 * speedFromSlider and placed ninth. The switches, the modifier view's time step and the current
 * slider are read at call time.
 */
package app.settings;

import com.google.android.material.slider.Slider;

import org.lanrebex.circuit.emulator.tool.settings.CircuitSettingsView;

import app.binding.ComponentModifierBaseBinding;
import attribute.LabelAttribute;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.internal.Intrinsics;

public final class SimulationSpeedListener implements Slider.OnChangeListener {
    public final CircuitSettingsView view;
    public final ComponentModifierBaseBinding binding;

    public SimulationSpeedListener(final CircuitSettingsView view, final ComponentModifierBaseBinding binding) {
        this.view = view;
        this.binding = binding;
    }

    @Override
    public final void onValueChange(final Slider o, final float n, final boolean b) {
        final Slider slider = (Slider) o;
        final CircuitSettingsView this_ = this.view;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        final ComponentModifierBaseBinding $this_with = this.binding;
        Intrinsics.checkNotNullParameter($this_with, "$this_with");
        Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
        // When code sets the slider value, fromUser is false and the change is dropped, so only
        // user drags reach the listener.
        if (b) {
            final Function11 listener = this_.listener;
            final Boolean b2 = $this_with.switchF.isChecked();
            final Boolean b3 = $this_with.switchMASTER.isChecked();
            final Boolean b4 = $this_with.switchC.isChecked();
            final Boolean b5 = $this_with.switchE.isChecked();
            final Boolean b6 = $this_with.switchD.isChecked();
            final Boolean b7 = $this_with.switchB.isChecked();
            final Boolean b8 = $this_with.switchA.isChecked();
            final LabelAttribute value = $this_with.modifierView.getValue();
            // The float position is truncated before conversion, so 2.9 reaches speedFromSlider as
            // 2; the current slider goes tenth, also truncated, and a missing time step becomes
            // 0.0.
            listener.invoke(b2, b3, b4, b5, b6, b7, b8, (value != null) ? value.value : 0.0,
                    CircuitSettingsView.speedFromSlider((int) n),
                    (int) $this_with.circuitSettingCurrentSlider.getValue(), $this_with.switchG.isChecked());
        }
    }
}
