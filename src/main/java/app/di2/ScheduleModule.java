package app.di2;

import app.schedule.SchedulePresenter;

/**
 * Registers SchedulePresenter as a Factory built by ExporterFactoryDefinition, giving a new
 * presenter on each lookup.
 */
public final class ScheduleModule extends xi.n_2 implements wi.l_2 {
    public static final ScheduleModule INSTANCE = new ScheduleModule(1);

    public ScheduleModule(int i) {
        super(i);
    }

    @Override
    public final Object l(Object obj) {
        cn.a_2 $this$module = (cn.a_2) obj;
        xi.l_2.f("$this$module", $this$module);
        ExporterFactoryDefinition definition = ExporterFactoryDefinition.INSTANCE;
        en.b_2 rootQualifier = fn.b_2.c;
        ym.b_2 kind = ym.b_2.Factory;
        ym.a_2 beanDef = new ym.a_2<>(rootQualifier, xi.e0_2.a.b(SchedulePresenter.class), null, definition, kind);
        $this$module.a(new an.a_2<>(beanDef));
        return ji.p_2.a;
    }
}
