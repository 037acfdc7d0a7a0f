package app.di2;

import app.reminder.ReminderService;

/**
 * Registers ReminderService as a Factory, so each lookup runs ContextFactoryDefinition again
 * rather than reusing an instance.
 */
public final class ReminderModule extends xi.n_2 implements wi.l_2 {
    public static final ReminderModule INSTANCE = new ReminderModule(1);

    public ReminderModule(int i) {
        super(i);
    }

    @Override
    public final Object l(Object obj) {
        cn.a_2 $this$module = (cn.a_2) obj;
        // Fails at once if the module receiver is null, before any definition is registered.
        xi.l_2.f("$this$module", $this$module);
        ContextFactoryDefinition definition = ContextFactoryDefinition.INSTANCE;
        en.b_2 rootQualifier = fn.b_2.c;
        ym.b_2 kind = ym.b_2.Factory;
        // The null argument leaves this binding unqualified, so only one unqualified
        // ReminderService binding can exist in the container.
        ym.a_2 beanDef = new ym.a_2<>(rootQualifier, xi.e0_2.a.b(ReminderService.class), null, definition, kind);
        $this$module.a(new an.a_2<>(beanDef));
        return ji.p_2.a;
    }
}
