package app.di2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.schedule.SchedulePresenter;

/**
 * Registers SchedulePresenter as a Factory built by ExporterFactoryDefinition, giving a new
 * presenter on each lookup.
 */
public final class ScheduleModule extends Lambda implements Function1 {
    public static final ScheduleModule INSTANCE = new ScheduleModule(1);

    public ScheduleModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        cn.a_2 $this$module = (cn.a_2) obj;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ExporterFactoryDefinition definition = ExporterFactoryDefinition.INSTANCE;
        en.b_2 rootQualifier = fn.b_2.c;
        ym.b_2 kind = ym.b_2.Factory;
        ym.a_2 beanDef = new ym.a_2<>(rootQualifier, Reflection.getOrCreateKotlinClass(SchedulePresenter.class), null, definition, kind);
        $this$module.a(new an.a_2<>(beanDef));
        return Unit.INSTANCE;
    }
}
