package app.di2;

import android.content.Context;

import inappreview.InAppReviewManager;
import settings.ReviewSettings;
import tracking.UsageTracker;

/**
 * Stateless definition lambda; the arity 2 passed to the parent matches the two arguments s
 * receives. Each dependency is resolved from the scope by class, with no qualifier or parameters.
 */
public final class ComposedServiceDefinition extends xi.n_2 implements wi.p_2 {
    public static final ComposedServiceDefinition INSTANCE = new ComposedServiceDefinition(2);

    @Override // wi.p_2
    public final Object s(Object obj, Object obj2) {
        gn.a_2 scope = (gn.a_2) obj;
        dn.a_2 parameters = (dn.a_2) obj2;
        // The labels passed with each argument are only reported if the argument is null.
        xi.l_2.f("$this$single", scope);
        xi.l_2.f("it", parameters);
        xi.f0_2 reflection = xi.e0_2.a;
        return new InAppReviewManager((Context) scope.a(null, reflection.b(Context.class), null), (ReviewSettings) scope.a(null, reflection.b(ReviewSettings.class), null), (UsageTracker) scope.a(null, reflection.b(UsageTracker.class), null));
    }

    public ComposedServiceDefinition(int i10) {
        super(i10);
    }
}
