package ui.listeners;

public final class ClearNumericStateAction extends xi.n_2 implements wi.l_2 {
    public final NumericFieldState state;

    public ClearNumericStateAction(NumericFieldState state) {
        super(1);
        this.state = state;
    }

    @Override
    public final Object l(Object p1) {
        xi.l_2.f("it", p1);
        // Drops the callback and both maps, so a later NotifyConfigurationAction does nothing.
        this.state.callback = null;
        this.state.entries.clear();
        this.state.errors.clear();
        return ji.p_2.a;
    }
}
