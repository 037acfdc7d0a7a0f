/*
 * Handles taps on settings icons in two modes chosen by the type given at construction. In type 0,
 * the tapped view's id selects the current-speed, simulation-speed or time-step row, and the
 * matching control and icon from the binding are passed to toggleVisibility. A row and its icon
 * share one case, so tapping either has the same effect. Any other type invokes the view's
 * themeListener.
 */
package app.settings;

import android.view.View;

import com.yanme.electricbyroadin.R;

import org.lanrebex.circuit.emulator.tool.settings.CircuitSettingsView;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.ComponentModifierBaseBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsIconClickListener implements View.OnClickListener {
    public final int type;
    public final CircuitSettingsView settingsView;

    public SettingsIconClickListener(final CircuitSettingsView settingsView, final int type) {
        this.type = type;
        this.settingsView = settingsView;
    }

    @Override
    public final void onClick(final View view) {
        final int type = this.type;
        final CircuitSettingsView this_ = this.settingsView;
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(this_, "this$0");
                final int id = view.getId();
                final ComponentModifierBaseBinding binding = this_.binding;
                final View target;
                final String iconName;
                final AppCompatImageView icon;
                // Ids outside the six listed return without touching any view.
                switch (id) {
                    case R.id.circuit_setting_current_speed:
                    case R.id.circuit_setting_current_speed_icon:
                        target = binding.circuitSettingCurrentSlider;
                        Intrinsics.checkNotNullExpressionValue(target, "circuitSettingCurrentSlider");
                        iconName = "circuitSettingCurrentSpeedIcon";
                        icon = binding.iconHelp;
                        break;
                    case R.id.circuit_setting_simulation_speed:
                    case R.id.circuit_setting_simulation_speed_icon:
                        target = binding.circuitSettingSimulationSlider;
                        Intrinsics.checkNotNullExpressionValue(target, "circuitSettingSimulationSlider");
                        iconName = "circuitSettingSimulationSpeedIcon";
                        icon = binding.iconOffset;
                        break;
                    case R.id.circuit_setting_time_step:
                    case R.id.circuit_settings_time_step_icon:
                        // The time-step row pairs the modifier view with iconClose, while the
                        // slider rows pair with iconHelp and iconOffset.
                        target = binding.modifierView;
                        Intrinsics.checkNotNullExpressionValue(target, "circuitSettingsStepModifier");
                        iconName = "circuitSettingsTimeStepIcon";
                        icon = binding.iconClose;
                        break;
                    default:
                        return;
                }
                // The icon null check runs after the switch, so each case only records the field
                // name used in the error message.
                Intrinsics.checkNotNullExpressionValue(icon, iconName);
                CircuitSettingsView.toggleVisibility(target, icon);
                return;
            }
            // Any type other than 0 lands here, and the id of the tapped view is ignored.
            default: {
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.themeListener.invoke();
                return;
            }
        }
    }
}
