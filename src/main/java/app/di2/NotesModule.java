package app.di2;

import workspace.UserWorkspacePresenter;

/**
 * Registers UserWorkspacePresenter as a Factory, so each lookup gets a new presenter from
 * ContextRepositoryDefinition.
 */
public final class NotesModule extends xi.n_2 implements wi.l_2 {
    public static final NotesModule INSTANCE = new NotesModule(1);

    public NotesModule(int i) {
        super(i);
    }

    @Override
    public final Object l(Object obj) {
        cn.a_2 $this$module = (cn.a_2) obj;
        xi.l_2.f("$this$module", $this$module);
        ContextRepositoryDefinition definition$iv$iv = ContextRepositoryDefinition.INSTANCE;
        en.b_2 qualifier$iv$iv = fn.b_2.c;
        ym.b_2 kind$iv$iv = ym.b_2.Factory;
        ym.a_2 beanDef$iv$iv = new ym.a_2<>(qualifier$iv$iv, xi.e0_2.a.b(UserWorkspacePresenter.class), null, definition$iv$iv, kind$iv$iv);
        $this$module.a(new an.a_2<>(beanDef$iv$iv));
        return ji.p_2.a;
    }
}
