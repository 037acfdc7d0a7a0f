package ui.listeners;

import app.scope.ScopeUserConfiguration;

public final class NotifyConfigurationAction extends xi.n_2 implements wi.l_2 {
    public final NumericFieldState state;
    public final ScopeUserConfiguration configuration;

    public NotifyConfigurationAction(NumericFieldState state, ScopeUserConfiguration configuration) {
        super(1);
        this.state = state;
        this.configuration = configuration;
    }

    @Override
    public final Object l(Object p1) {
        xi.l_2.f("it", p1);

        // The callback is read at call time, so it is skipped once cleared. It gets the
        // configuration given at construction; p1 is not passed on.
        wi.l_2 callback = this.state.callback;
        if (callback != null) {
            callback.l(this.configuration);
        }

        return ji.p_2.a;
    }

}
