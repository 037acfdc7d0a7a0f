package app.di2;

import app.examples.ExamplesPresenter;

/**
 * Registers ExamplesPresenter as a Factory built by ClockDefinition, so every lookup gets a new
 * presenter.
 */
public final class ClockModule extends xi.n_2 implements wi.l_2 {
    public static final ClockModule INSTANCE = new ClockModule(1);

    public ClockModule(int i) {
        super(i);
    }

    @Override
    public final Object l(Object obj) {
        cn.a_2 $this$module = (cn.a_2) obj;
        xi.l_2.f("$this$module", $this$module);
        ClockDefinition definition = ClockDefinition.INSTANCE;
        en.b_2 rootQualifier = fn.b_2.c;
        ym.b_2 kind = ym.b_2.Factory;
        ym.a_2 beanDef = new ym.a_2<>(rootQualifier, xi.e0_2.a.b(ExamplesPresenter.class), null, definition, kind);
        $this$module.a(new an.a_2<>(beanDef));
        return ji.p_2.a;
    }
}
