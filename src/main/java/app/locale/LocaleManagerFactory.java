package app.locale;

import android.os.Build;

import wi.p_2;

import xi.l_2;
import xi.n_2;

/**
 * Picks the locale manager for the running platform version.
 */
public final class LocaleManagerFactory extends n_2 implements p_2 {

    /**
     * Two-argument function, matching the scope and parameters passed to the singleton definition.
     */
    public static final LocaleManagerFactory FACTORY = new LocaleManagerFactory(2);

    public LocaleManagerFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object s(Object singleParam0, Object singleParam1) {
        gn.a_2 singleParam = (gn.a_2) singleParam0;
        dn.a_2 it = (dn.a_2) singleParam1;
        l_2.f("$this$single", singleParam);
        l_2.f("it", it);

        LocaleManager result;

        // Android 13 and later keep the per-app language themselves
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            result = new LegacyLocaleManager();
        } else {
            result = new SystemLocaleManager();
        }

        return result;
    }
}
