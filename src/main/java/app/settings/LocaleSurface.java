/*
 * Outer composable of the locale picker: it draws a Surface in the light primary color, with a
 * rounded corner shape built from 10, and places a LocaleListPanel inside it. The three captured
 * values are passed down unchanged through LocaleListPanel, LocaleListContent and
 * LocaleItemContent, so every row sees the same list, current locale and callback.
 */
package app.settings;

import java.util.List;
import java.util.Locale;

import e0.RoundedCornerShapeKt;
import kotlin.Unit;
import k0.SurfaceKt;
import m0.Composer;
import u0.ComposableLambdas;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import z0.Modifier;
import z1.ColorResources;

public final class LocaleSurface extends Lambda implements Function2 {
    public final List<Locale> locales;
    public final Locale currentLocale;
    public final Function1<Locale, Unit> onLocaleSelected;

    public LocaleSurface(final List<Locale> locales, final Locale currentLocale,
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
        // Same skip rule as the panel: flags of 2 with a skipping composer jump to the group end,
        // and any other value, such as 0, draws the surface.
        if ((intValue & 0xB) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            final Modifier modifier = androidx.compose.foundation.layout.e_2.j(androidx.compose.foundation.layout.e_2.a);
            final long color = ColorResources.colorResource(com.yanme.electricbyroadin.R.color.colorPrimaryLight, composer);
            final LocaleListPanel localeListPanel = new LocaleListPanel(this.locales, this.currentLocale, this.onLocaleSelected);
            SurfaceKt.Surface(modifier, RoundedCornerShapeKt.RoundedCornerShape(10), color, 0L, 0.0f, 0.0f, null,
                    ComposableLambdas.composableLambda(composer, 547762506, localeListPanel), composer, 12582918, 120);
        }
        return Unit.INSTANCE;
    }
}
