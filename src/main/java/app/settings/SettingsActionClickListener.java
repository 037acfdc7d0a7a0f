/*
 * Click handler shared by two settings buttons, told apart by the type given at construction, each
 * routing to a different callback on the settings view.
 */
package app.settings;

import android.view.View;

import org.lanrebex.circuit.emulator.tool.settings.CircuitSettingsView;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsActionClickListener implements View.OnClickListener {
    public final int type;
    public final CircuitSettingsView settingsView;

    public SettingsActionClickListener(final CircuitSettingsView settingsView, final int type) {
        this.type = type;
        this.settingsView = settingsView;
    }

    @Override
    public final void onClick(final View view) {
        final int type = this.type;
        final CircuitSettingsView this_ = this.settingsView;
        // Type 0 runs the view's exportListener; any other value, such as 1 or 7, runs
        // importListener.
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.exportListener.invoke();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.importListener.invoke();
                return;
            }
        }
    }
}
