package app.di2;

import android.content.Context;

import app.repository.WorkspaceRepository;

import wi.p_2;

import workspace.UserWorkspacePresenter;

import xi.e0_2;

import xi.f0_2;

import xi.n_2;

import xi.l_2;

/**
 * Factory, so each request gets a new UserWorkspacePresenter, built from the context and the
 * WorkspaceRepository.
 */
public final class UserWorkspacePresenterDefinition extends n_2 implements p_2 {
    public static final UserWorkspacePresenterDefinition INSTANCE = new UserWorkspacePresenterDefinition(2);

    public UserWorkspacePresenterDefinition(int i) {
        super(i);
    }

    @Override // wi.p_2
    public final Object s(Object obj, Object obj2) {
        gn.a_2 scope = (gn.a_2) obj;
        dn.a_2 parametersHolder = (dn.a_2) obj2;
        l_2.f("$this$factory", scope);
        l_2.f("it", parametersHolder);
        f0_2 kClass = e0_2.a;
        // Both dependencies come from the scope; no runtime parameters are read from the holder.
        return new UserWorkspacePresenter((Context) scope.a(null, kClass.b(Context.class), null), (WorkspaceRepository) scope.a(null, kClass.b(WorkspaceRepository.class), null));
    }
}
