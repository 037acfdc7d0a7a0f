package app.di2;

import android.content.Context;

import app.sensors.BatterySensor;

/**
 * The Singleton definition for BatterySensor. It receives the scope and the parameters and returns
 * a new sensor.
 */
public final class ContextStoreFactory extends xi.n_2 implements wi.p_2 {
    public static final ContextStoreFactory INSTANCE = new ContextStoreFactory(2);

    public ContextStoreFactory(int i) {
        super(i);
    }

    @Override
    public final Object s(Object obj, Object obj2) {
        gn.a_2 $this$single = (gn.a_2) obj;
        dn.a_2 it = (dn.a_2) obj2;
        xi.l_2.f("$this$single", $this$single);
        xi.l_2.f("it", it);
        // The unqualified Context lookup must succeed, or creating this sensor fails. The
        // parameters are checked for null but are otherwise unused.
        return new BatterySensor((Context) $this$single.a(null, xi.e0_2.a.b(Context.class), null));
    }
}
