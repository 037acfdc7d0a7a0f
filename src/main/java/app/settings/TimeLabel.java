/*
 * Singleton two-argument function that looks up the app_settings_time text with the composer and
 * passes it to m3_2.b, with every other argument null, zero or false.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.yanme.electricbyroadin.R;

import k0.m3_2;

public final class TimeLabel extends Lambda implements Function2<m0.j_2, Integer, Unit> {
    public static final TimeLabel INSTANCE = new TimeLabel(2);

    public TimeLabel(int arity) {
        super(arity);
    }

    @Override // Function2
    public final Unit invoke(m0.j_2 composer, Integer changed) {
        invoke(composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(m0.j_2 composer, int changed) {
        // The early return needs the bits under mask 11 to equal 2. Changed 6 also qualifies,
        // because its bit 4 lies outside mask 11.
        if ((changed & 11) == 2 && composer.s()) {
            composer.u();
            return;
        }
        m3_2.b(s4.c_2.x0(R.string.app_settings_time, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
    }
}
