/*
 * Mirrors a checkable button's state into the showCrossHair flag of the configuration it holds.
 */
package ui.listeners;

import android.widget.CompoundButton;

import app.scope.ScopeUserConfiguration;

public final class ConfigCopyCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final ScopeUserConfiguration configurationCopy;

    public ConfigCopyCheckListener(ScopeUserConfiguration configurationCopy) {
        this.configurationCopy = configurationCopy;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        ScopeUserConfiguration configuration = this.configurationCopy;
        // Writes straight into the held object, so anything sharing that reference sees the new
        // value at once.
        configuration.showCrossHair = isChecked;
    }
}
