/*
 * Composable body that hosts the locale list: unless skipped, it builds a LocaleListContent from
 * the captured locales, current locale and selection callback and hands it to LazyColumn, with
 * null, false and zero for the remaining arguments.
 */
package app.settings;

import java.util.List;
import java.util.Locale;

import a0.LazyDslKt;
import kotlin.Unit;
import m0.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LocaleListPanel extends Lambda implements Function2 {
    public final List<Locale> locales;
    public final Locale currentLocale;
    public final Function1<Locale, Unit> onLocaleSelected;

    public LocaleListPanel(final List<Locale> locales, final Locale currentLocale,
            final Function1<? super Locale, Unit> onLocaleSelected) {
        this.locales = locales;
        this.currentLocale = currentLocale;
        this.onLocaleSelected = (Function1<Locale, Unit>) onLocaleSelected;
        super(2);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        final int intValue = ((Number) o2).intValue();
        // The body is skipped only when the flags masked with 0xB equal 2 and the composer is
        // skipping; flags of 3 mask to 3, so the list is built again.
        if ((intValue & 0xB) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            final LocaleListContent localeListContent = new LocaleListContent(this.locales, this.currentLocale, this.onLocaleSelected);
            LazyDslKt.LazyColumn(null, null, null, false, null, null, null, false, localeListContent, composer, 0, 255);
        }
        return Unit.INSTANCE;
    }
}
