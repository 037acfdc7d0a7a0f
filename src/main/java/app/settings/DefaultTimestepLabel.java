/*
 * Singleton two-argument function that looks up the app_settings_default_timestep text with the
 * composer and passes it to m3_2.b, with every other argument null, zero or false.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.yanme.electricbyroadin.R;

import k0.m3_2;

public final class DefaultTimestepLabel extends Lambda implements Function2<m0.j_2, Integer, Unit> {
    public static final DefaultTimestepLabel INSTANCE = new DefaultTimestepLabel(2);

    public DefaultTimestepLabel(int arity) {
        super(arity);
    }

    @Override // Function2
    public final Unit invoke(m0.j_2 composer, Integer changed) {
        invoke(composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(m0.j_2 composer, int changed) {
        // When the bits of changed under mask 11 equal exactly 2 and composer.s() is true, it
        // calls composer.u() and draws nothing; for example, changed 2 qualifies but changed 3
        // does not.
        if ((changed & 11) == 2 && composer.s()) {
            composer.u();
            return;
        }
        m3_2.b(s4.c_2.x0(R.string.app_settings_default_timestep, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
    }
}
