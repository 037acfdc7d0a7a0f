package app.settings;

/**
 * No-argument callback that only forwards to the wrapped back action.
 */
public final class OnBackWrapper extends xi.n_2 implements wi.a_2<ji.p_2> {
    public final wi.a_2<ji.p_2> $onBack;

    public OnBackWrapper(wi.a_2<ji.p_2> onBack) {
        super(0);
        this.$onBack = onBack;
    }

    @Override // wi.a_2
    public final ji.p_2 a() {
        this.$onBack.a();
        return ji.p_2.a;
    }
}
