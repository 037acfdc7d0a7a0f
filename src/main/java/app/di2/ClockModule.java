package app.di2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.examples.ExamplesPresenter;

/**
 * Registers ExamplesPresenter as a Factory built by ClockDefinition, so every lookup gets a new
 * presenter.
 */
public final class ClockModule extends Lambda implements Function1 {
    public static final ClockModule INSTANCE = new ClockModule(1);

    public ClockModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        cn.a_2 $this$module = (cn.a_2) obj;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ClockDefinition definition = ClockDefinition.INSTANCE;
        en.b_2 rootQualifier = fn.b_2.c;
        ym.b_2 kind = ym.b_2.Factory;
        ym.a_2 beanDef = new ym.a_2<>(rootQualifier, Reflection.getOrCreateKotlinClass(ExamplesPresenter.class), null, definition, kind);
        $this$module.a(new an.a_2<>(beanDef));
        return Unit.INSTANCE;
    }
}
