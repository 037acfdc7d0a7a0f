/*
 * Koin definition lambda that builds the LocaleManager singleton. It receives the resolving scope
 * and the parameters but only null-checks them, and picks the implementation by SDK level.
 */
package app.locale;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.os.Build;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocaleManagerFactory extends Lambda implements Function2 {

    /**
     * Shared instance with arity 2, matching the scope and parameters arguments that invoke
     * receives.
     */
    public static final LocaleManagerFactory FACTORY = new LocaleManagerFactory(2);

    public LocaleManagerFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object singleParam0, Object singleParam1) {
        Scope singleParam = (Scope) singleParam0;
        ParametersHolder it = (ParametersHolder) singleParam1;
        Intrinsics.checkNotNullParameter(singleParam, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        LocaleManager result;

        // Android 13 and later keep the per-app language themselves
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Below Android 13, for example on API 30, the legacy manager applies the language and
            // saves it itself.
            result = new LegacyLocaleManager();
        } else {
            result = new SystemLocaleManager();
        }

        return result;
    }
}
