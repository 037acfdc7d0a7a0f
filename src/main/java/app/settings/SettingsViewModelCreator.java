package app.settings;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class SettingsViewModelCreator extends xi.n_2 implements wi.p_2<gn.a_2, dn.a_2, AppSettingsViewModel> {
    public static final SettingsViewModelCreator INSTANCE = new SettingsViewModelCreator(2);

    public SettingsViewModelCreator(int arity) {
        super(arity);
    }

    @Override // wi.p_2
    public final AppSettingsViewModel s(gn.a_2 scope, dn.a_2 params) {
        // Both arguments are checked non-null before resolving dependencies.
        xi.l_2.f("$this$viewModel", scope);
        xi.l_2.f("it", params);
        xi.f0_2 reflection = xi.e0_2.a;
        // The context is held weakly so the view model does not keep it alive; the other three are
        // resolved by type from the same scope.
        return new AppSettingsViewModel(new WeakReference<>(scope.a(null, reflection.b(Context.class), null)), (wg.a_2) scope.a(null, reflection.b(wg.a_2.class), null), (yf.b_2) scope.a(null, reflection.b(yf.b_2.class), null), (rf.h_2) scope.a(null, reflection.b(rf.h_2.class), null));
    }
}
