/*
 * Once the view model has a circuit screen, this hands its scope settings and miscellaneous
 * settings to that screen. Without a screen, the call is a no-op.
 */
package launcher;

import app.simulator.CircuitScreen;
import kotlin.Unit;
import scope.ScopeMiscSettings;
import scope.ScopeSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Pushes the view model's scope settings and configuration into the current circuit screen.
 */
public final class RefreshRenderSettingsAction extends Lambda implements Function0 {
    public final LauncherViewModel state;

    public RefreshRenderSettingsAction(LauncherViewModel state) {
        super(0);
        this.state = state;
    }

    @Override
    public final Object invoke() {
        LauncherViewModel state = this.state;
        CircuitScreen s = state.circuitScreen;
        if (s != null) {
            ScopeSettings settings = state.scopeSettings;
            // Neither settings object may be null while a circuit screen exists, since
            // checkNotNull throws a NullPointerException before applySettings is reached.
            Intrinsics.checkNotNull(settings);
            ScopeMiscSettings configuration = state.miscSettings;
            Intrinsics.checkNotNull(configuration);
            s.applySettings(settings, configuration);
        }
        return Unit.INSTANCE;
    }
}
