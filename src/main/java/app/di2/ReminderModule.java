package app.di2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.reminder.ReminderService;

/**
 * Registers ReminderService as a Factory, so each lookup runs ContextFactoryDefinition again
 * rather than reusing an instance.
 */
public final class ReminderModule extends Lambda implements Function1 {
    public static final ReminderModule INSTANCE = new ReminderModule(1);

    public ReminderModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        cn.a_2 $this$module = (cn.a_2) obj;
        // Fails at once if the module receiver is null, before any definition is registered.
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ContextFactoryDefinition definition = ContextFactoryDefinition.INSTANCE;
        en.b_2 rootQualifier = fn.b_2.c;
        ym.b_2 kind = ym.b_2.Factory;
        // The null argument leaves this binding unqualified, so only one unqualified
        // ReminderService binding can exist in the container.
        ym.a_2 beanDef = new ym.a_2<>(rootQualifier, Reflection.getOrCreateKotlinClass(ReminderService.class), null, definition, kind);
        $this$module.a(new an.a_2<>(beanDef));
        return Unit.INSTANCE;
    }
}
