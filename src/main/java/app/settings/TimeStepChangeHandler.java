/*
 * Runs when the time-step modifier reports a new LabelAttribute. It rewrites the label title with
 * the value formatted for its unit, then sends the full settings state to the settings view's
 * eleven-argument listener. Unlike the slider listeners, it takes the time step straight from the
 * new attribute rather than the modifier view, and it has no user-or-code check, so every call is
 * forwarded.
 */
package app.settings;

import android.content.Context;
import android.widget.TextView;

import com.yanme.electricbyroadin.R;

import org.lanrebex.circuit.emulator.tool.settings.CircuitSettingsView;

import app.binding.ComponentModifierBaseBinding;
import attribute.LabelAttribute;
import app.display.NumberFormats;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class TimeStepChangeHandler extends Lambda implements Function1 {
    public final ComponentModifierBaseBinding binding;
    public final Context context;
    public final CircuitSettingsView settingsView;

    public TimeStepChangeHandler(final ComponentModifierBaseBinding binding, final Context context, final CircuitSettingsView settingsView) {
        this.binding = binding;
        this.context = context;
        this.settingsView = settingsView;
        super(1);
    }

    @Override
    public final Object invoke(final Object o) {
        final LabelAttribute labelAttribute = (LabelAttribute) o;
        // A null attribute fails here, before the title or listener is touched.
        Intrinsics.checkNotNullParameter(labelAttribute, "it");
        final ComponentModifierBaseBinding $this_with = this.binding;
        final TextView labelTitle = $this_with.labelTitle;
        final double amount = labelAttribute.value;
        // The unit and value are formatted by NumberFormats.formatAuto, and the result is the only
        // format argument of settings_time_step.
        labelTitle.setText(this.context.getString(R.string.settings_time_step,
                new Object[] { NumberFormats.formatAuto(labelAttribute.unit, amount) }));
        this.settingsView.listener.invoke($this_with.switchF.isChecked(), $this_with.switchMASTER.isChecked(),
                $this_with.switchC.isChecked(), $this_with.switchE.isChecked(), $this_with.switchD.isChecked(),
                $this_with.switchB.isChecked(), $this_with.switchA.isChecked(), labelAttribute.value,
                CircuitSettingsView.speedFromSlider((int) $this_with.circuitSettingSimulationSlider.getValue()),
                (int) $this_with.circuitSettingCurrentSlider.getValue(), $this_with.switchG.isChecked());
        return Unit.INSTANCE;
    }
}
