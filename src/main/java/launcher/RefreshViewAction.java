/*
 * Asks the view model's current view to redraw the circuit when invoked, and does nothing if no
 * view is attached. AlignCircuitComponentsAction queues it after each insert attempt.
 */
package launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshViewAction extends Lambda implements Function0 {
    public final LauncherViewModel presenter;

    public RefreshViewAction(LauncherViewModel launcherPresenter) {
        super(0);
        this.presenter = launcherPresenter;
    }

    @Override
    public final Object invoke() {
        LauncherView launcherView = this.presenter.view;
        if (launcherView != null) {
            launcherView.redrawCircuit();
        }
        return Unit.INSTANCE;
    }
}
