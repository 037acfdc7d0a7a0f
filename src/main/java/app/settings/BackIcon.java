/*
 * Singleton two-argument Kotlin function. It ends early through composer.u() when the guard on
 * changed and composer.s() matches. Otherwise it looks up the ic_arrow_back drawable id and the
 * platform white colour id, each with the composer, and passes both to k0.i0_2.a.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.yanme.electricbyroadin.R;

public final class BackIcon extends Lambda implements Function2<m0.j_2, Integer, Unit> {
    public static final BackIcon INSTANCE = new BackIcon(2);

    public BackIcon(int arity) {
        super(arity);
    }

    @Override // Function2
    public final Unit invoke(m0.j_2 composer, Integer changed) {
        invoke(composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(m0.j_2 composer, int changed) {
        if ((changed & 11) == 2 && composer.s()) {
            composer.u();
            return;
        }
        k0.i0_2.a(z1.d_2.a(R.drawable.ic_arrow_back, composer), null, null, z1.b_2.a(android.R.color.white, composer), composer, 56, 4);
    }
}
