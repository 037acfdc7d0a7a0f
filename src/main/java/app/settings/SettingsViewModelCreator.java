package app.settings;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.ReflectionFactory;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class SettingsViewModelCreator extends Lambda implements Function2<gn.a_2, dn.a_2, AppSettingsViewModel> {
    public static final SettingsViewModelCreator INSTANCE = new SettingsViewModelCreator(2);

    public SettingsViewModelCreator(int arity) {
        super(arity);
    }

    @Override // Function2
    public final AppSettingsViewModel invoke(gn.a_2 scope, dn.a_2 params) {
        // Both arguments are checked non-null before resolving dependencies.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        ReflectionFactory reflection = new ReflectionFactory();
        // The context is held weakly so the view model does not keep it alive; the other three are
        // resolved by type from the same scope.
        return new AppSettingsViewModel(new WeakReference<>(scope.a(null, reflection.getOrCreateKotlinClass(Context.class), null)), (wg.a_2) scope.a(null, reflection.getOrCreateKotlinClass(wg.a_2.class), null), (yf.b_2) scope.a(null, reflection.getOrCreateKotlinClass(yf.b_2.class), null), (rf.h_2) scope.a(null, reflection.getOrCreateKotlinClass(rf.h_2.class), null));
    }
}
