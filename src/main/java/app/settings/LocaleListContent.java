/*
 * Fills a lazy column with one item per locale. It builds the key function and the row content
 * over the same list and current locale, then passes the list size, the key function and the row
 * content to the scope's a call. The row content is wrapped in a u0.a_2 holder.
 */
package app.settings;

import java.util.List;
import java.util.Locale;

import a0.LazyListScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocaleListContent extends Lambda implements Function1 {
    public final List<Locale> locales;
    public final Locale currentLocale;
    public final Function1<Locale, Unit> onLocaleSelected;

    public LocaleListContent(final List<Locale> locales, final Locale currentLocale,
            final Function1<? super Locale, Unit> onLocaleSelected) {
        this.locales = locales;
        this.currentLocale = currentLocale;
        this.onLocaleSelected = (Function1<Locale, Unit>) onLocaleSelected;
        super(1);
    }

    @Override
    public final Object invoke(final Object o) {
        final LazyListScope $this$LazyColumn = (LazyListScope) o;
        Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
        final List<Locale> list = this.locales;
        // The size is read once here, so the row count follows the list as it is at this call; an
        // empty list yields zero rows.
        final int size = list.size();
        final LocaleKeyFunction localeKeyFunction = new LocaleKeyFunction(list);
        final LocaleItemContent localeItemContent = new LocaleItemContent(list, this.currentLocale, this.onLocaleSelected);
        $this$LazyColumn.a(size, localeKeyFunction, new u0.a_2(-632812321, localeItemContent, true));
        return Unit.INSTANCE;
    }
}
