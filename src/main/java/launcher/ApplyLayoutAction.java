/*
 * Pushes the view model's current scope settings and misc settings to the circuit screen when one
 * exists. Whenever a circuit screen is present, both settings must already be set. A null one
 * makes checkNotNull throw instead of skipping the call, so callers must fill both before invoking
 * this.
 */
package launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import scope.ScopeMiscSettings;
import scope.ScopeSettings;
import app.simulator.CircuitScreen;

public final class ApplyLayoutAction extends Lambda implements Function0 {
    public final LauncherViewModel presenter;

    public ApplyLayoutAction(LauncherViewModel launcherPresenter) {
        super(0);
        this.presenter = launcherPresenter;
    }

    @Override
    public final Object invoke() {
        LauncherViewModel launcherPresenter = this.presenter;
        CircuitScreen circuitScreen = launcherPresenter.circuitScreen;
        if (circuitScreen != null) {
            ScopeSettings scopeSettings = launcherPresenter.scopeSettings;
            Intrinsics.checkNotNull(scopeSettings);
            ScopeMiscSettings scopeLayout = launcherPresenter.miscSettings;
            Intrinsics.checkNotNull(scopeLayout);
            circuitScreen.applySettings(scopeSettings, scopeLayout);
        }
        return Unit.INSTANCE;
    }
}
