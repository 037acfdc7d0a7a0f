/*
 * Draws one row of the locale list each time the lazy list asks for an item index. It reads the
 * locale at that index and compares its language with the current locale's, choosing the accent
 * color for a match and the light primary color otherwise. The row is a clickable Surface whose
 * content is a LocaleItemLabel, and a click goes to a LocaleClickListener built from the selection
 * callback and that row's locale.
 */
package app.settings;

import java.util.List;
import java.util.Locale;

import a0.LazyItemScope;
import kotlin.Unit;
import k0.SurfaceKt;
import m0.Composer;
import u0.ComposableLambdas;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import z0.Modifier;
import z1.ColorResources;

public final class LocaleItemContent extends Lambda implements Function4 {
    public final List locales;
    public final Locale currentLocale;
    public final Function1 onLocaleSelected;

    public LocaleItemContent(final List locales, final Locale currentLocale, final Function1 onLocaleSelected) {
        this.locales = locales;
        this.currentLocale = currentLocale;
        this.onLocaleSelected = onLocaleSelected;
        super(4);
    }

    @Override
    public final Object invoke(final Object o, final Object o1, final Object o2, final Object o3) {
        final LazyItemScope $this$item = (LazyItemScope) o;
        final int intValue = ((Number) o1).intValue();
        final Composer composer = (Composer) o2;
        final int intValue2 = ((Number) o3).intValue();
        int n3;
        // If the 0xE bits of the incoming flags are zero, the composer is asked whether the item
        // scope changed; 4 is OR-ed in if it did and 2 if not, so incoming 0 becomes 2 for an
        // unchanged scope.
        if ((intValue2 & 0xE) == 0x0) {
            final int n = composer.changed($this$item) ? 4 : 2;
            n3 = (n | intValue2);
        } else {
            n3 = intValue2;
        }
        // The index gets the same check one field higher, adding 32 if it changed and 16 if not.
        if ((n3 & 0x70) == 0x0) {
            int n2;
            if (composer.changed(intValue)) {
                n2 = 32;
            }
            else {
                n2 = 16;
            }
            n3 |= n2;
        }
        // The row is skipped only when the masked flags equal 0x92 and the composer is skipping;
        // flags of 2 plus 16 give 0x12, which fails the test, so the row is drawn.
        if ((n3 & 0x2DB) == 0x92 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            final Locale locale = (Locale) this.locales.get(intValue);
            // Only languages are compared, so with a current locale of en_US an en_GB row is also
            // shown as selected.
            final boolean b2 = Intrinsics.areEqual(locale.getLanguage(), this.currentLocale.getLanguage());
            final long color = ColorResources.colorResource(b2 ? com.pridelor.common.R.color.colorAccent
                    : com.yanme.electricbyroadin.R.color.colorPrimaryLight, composer);
            final Modifier modifier = androidx.compose.foundation.e_2.c(androidx.compose.foundation.layout.e_2.a,
                    new LocaleClickListener(this.onLocaleSelected, locale));
            final LocaleItemLabel localeItemLabel = new LocaleItemLabel(locale, b2);
            SurfaceKt.Surface(modifier, null, color, 0L, 0.0f, 0.0f, null,
                    ComposableLambdas.composableLambda(composer, -1738503067, localeItemLabel), composer, 12582912, 122);
        }
        return Unit.INSTANCE;
    }
}
