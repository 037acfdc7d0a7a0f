/*
 * Shared do-nothing handler with the eleven-argument shape of the settings listener; INSTANCE is
 * built once with arity 11, and invoke only unboxes each argument before returning Unit.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.internal.Lambda;

public final class NoOpSettingsHandler extends Lambda implements Function11 {
    public static final NoOpSettingsHandler INSTANCE;

    static {
        INSTANCE = new NoOpSettingsHandler(11);
    }

    /**
     * Each argument is cast to the type the settings listeners pass, in order seven booleans, a
     * double, two ints and a boolean; a null or wrongly typed argument throws.
     */
    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4, final Object o5, final Object o6, final Object o7, final Object o8, final Object o9, final Object o10, final Object o11) {
        ((Boolean) o).booleanValue();
        ((Boolean) o2).booleanValue();
        ((Boolean) o3).booleanValue();
        ((Boolean) o4).booleanValue();
        ((Boolean) o5).booleanValue();
        ((Boolean) o6).booleanValue();
        ((Boolean) o7).booleanValue();
        ((Number) o8).doubleValue();
        ((Number) o9).intValue();
        ((Number) o10).intValue();
        ((Boolean) o11).booleanValue();
        return Unit.INSTANCE;
    }

    public NoOpSettingsHandler(final int arity) {
        super(arity);
    }
}
