/*
 * Singleton two-argument function that looks up the app_settings_title text with the composer and
 * passes it to m3_2.b. Unlike the other text labels, it also fills the colour argument with the
 * platform white colour id, and its final int argument is 131066 instead of 131070.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.yanme.electricbyroadin.R;

import k0.m3_2;

public final class TitleText extends Lambda implements Function2<m0.j_2, Integer, Unit> {
    public static final TitleText INSTANCE = new TitleText(2);

    public TitleText(int arity) {
        super(arity);
    }

    @Override // Function2
    public final Unit invoke(m0.j_2 composer, Integer changed) {
        invoke(composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(m0.j_2 composer, int changed) {
        // Changed values such as 2 or 6 with composer.s() true end the call through composer.u()
        // without drawing the title.
        if ((changed & 11) == 2 && composer.s()) {
            composer.u();
            return;
        }
        m3_2.b(s4.c_2.x0(R.string.app_settings_title, composer), null, z1.b_2.a(android.R.color.white, composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
    }
}
