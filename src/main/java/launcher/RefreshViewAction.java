package launcher;

/**
 * Asks the view to redraw the circuit. It does nothing when no view is attached.
 */
public final class RefreshViewAction extends xi.n_2 implements wi.a_2 {
    public final LauncherPresenter presenter;

    public RefreshViewAction(LauncherPresenter launcherPresenter) {
        super(0);
        this.presenter = launcherPresenter;
    }

    @Override
    public final Object a() {
        LauncherView launcherView = this.presenter.view;
        if (launcherView != null) {
            launcherView.redrawCircuit();
        }
        return ji.p_2.a;
    }
}
