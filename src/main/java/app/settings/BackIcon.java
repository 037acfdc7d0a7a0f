package app.settings;

import com.yanme.electricbyroadin.R;

public final class BackIcon extends xi.n_2 implements wi.p_2<m0.j_2, Integer, ji.p_2> {
    public static final BackIcon INSTANCE = new BackIcon(2);

    public BackIcon(int arity) {
        super(arity);
    }

    @Override // wi.p_2
    public final ji.p_2 s(m0.j_2 composer, Integer changed) {
        invoke(composer, changed.intValue());
        return ji.p_2.a;
    }

    public final void invoke(m0.j_2 composer, int changed) {
        // Reuses the previous output when nothing changed and skipping is allowed.
        if ((changed & 11) == 2 && composer.s()) {
            composer.u();
            return;
        }
        // Draws the back arrow drawable tinted white.
        k0.i0_2.a(z1.d_2.a(R.drawable.ic_arrow_back, composer), null, null, z1.b_2.a(android.R.color.white, composer), composer, 56, 4);
    }
}
