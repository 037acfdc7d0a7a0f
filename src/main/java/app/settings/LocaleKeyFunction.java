/*
 * Key function for the lazy locale list: it reads the entry at the given index, so an out-of-range
 * index throws, and it returns null for every index.
 */
package app.settings;

import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class LocaleKeyFunction extends Lambda implements Function1 {
    public final List locales;

    public LocaleKeyFunction(final List locales) {
        this.locales = locales;
        super(1);
    }

    @Override
    public final Object invoke(final Object o) {
        final int intValue = ((Number) o).intValue();
        this.locales.get(intValue);
        return null;
    }
}
