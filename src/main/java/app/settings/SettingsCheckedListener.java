/*
 * Forwards a toggle of any of eight settings switches to the settings view's eleven-argument
 * listener as a full snapshot of the panel. The toggled button's id decides which argument carries
 * the new checked value. The rest come from the other switches, the modifier view's time step, the
 * simulation slider through speedFromSlider and the truncated current slider. Buttons whose id is
 * not listed are ignored.
 */
package app.settings;

import android.widget.CompoundButton;

import com.google.android.material.slider.Slider;
import com.yanme.electricbyroadin.R;

import org.lanrebex.circuit.emulator.tool.settings.CircuitSettingsView;
import org.lanrebex.circuit.emulator.tool.widget.modifier.ComponentModifierView;

import app.binding.ComponentModifierBaseBinding;
import attribute.LabelAttribute;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CircuitSettingsView view;
    public final ComponentModifierBaseBinding binding;

    public SettingsCheckedListener(final CircuitSettingsView view, final ComponentModifierBaseBinding binding) {
        this.view = view;
        this.binding = binding;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        final CircuitSettingsView this_ = this.view;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        final ComponentModifierBaseBinding $this_with = this.binding;
        Intrinsics.checkNotNullParameter($this_with, "$this_with");
        final int id = compoundButton.getId();
        final CompoundButton switch_G = $this_with.switchG;
        final CompoundButton switch_A = $this_with.switchA;
        final CompoundButton switch_B = $this_with.switchB;
        final CompoundButton switch_D = $this_with.switchD;
        final CompoundButton switch_E = $this_with.switchE;
        final CompoundButton switch_C = $this_with.switchC;
        final CompoundButton switch_F = $this_with.switchF;
        final Slider circuitSettingCurrentSlider = $this_with.circuitSettingCurrentSlider;
        final Slider circuitSettingSimulationSlider = $this_with.circuitSettingSimulationSlider;
        final ComponentModifierView modifierView = $this_with.modifierView;
        // Only the eight listed ids pass; any other compound button returns before the listener is
        // called.
        switch (id) {
            case R.id.circuit_setting_current:
            case R.id.circuit_setting_iec:
            case R.id.circuit_setting_info:
            case R.id.circuit_setting_labels:
            case R.id.circuit_setting_labels_color:
            case R.id.circuit_setting_values:
            case R.id.circuit_setting_voltage:
            case R.id.circuit_setting_wire_resistance:
                break;
            default:
                return;
        }
        final Function11 listener = this_.listener;
        // The switch that fired reports its new state, the others are read as they are
        final Boolean voltage = (id == R.id.circuit_setting_voltage) ? b : switch_F.isChecked();
        final Boolean current = (id == R.id.circuit_setting_current) ? b : $this_with.switchMASTER.isChecked();
        final Boolean labels = (id == R.id.circuit_setting_labels) ? b : switch_C.isChecked();
        final Boolean values = (id == R.id.circuit_setting_values) ? b : switch_E.isChecked();
        final Boolean labelsColor = (id == R.id.circuit_setting_labels_color) ? b : switch_D.isChecked();
        final Boolean info = (id == R.id.circuit_setting_info) ? b : switch_B.isChecked();
        final Boolean iec = (id == R.id.circuit_setting_iec) ? b : switch_A.isChecked();
        // The time step is read at toggle time, not cached, so it reflects the modifier view as it
        // is now.
        final LabelAttribute value = modifierView.getValue();
        // Example: turning circuit_setting_labels off sends false third, with the other switches
        // in their places; a modifier view with no value sends 0.0, a current slider at 4.6 sends
        // 4, and wire resistance goes last.
        listener.invoke(voltage, current, labels, values, labelsColor, info, iec,
                (value != null) ? value.value : 0.0,
                CircuitSettingsView.speedFromSlider((int) circuitSettingSimulationSlider.getValue()),
                (int) circuitSettingCurrentSlider.getValue(),
                (id == R.id.circuit_setting_wire_resistance) ? b : switch_G.isChecked());
    }
}
