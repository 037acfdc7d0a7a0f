/*
 * Handles the app language on Android 13 and later through AppCompatDelegate alone. setLocale
 * validates and applies the language, and getLocale reads it back from the application locales. No
 * preferences are written and contexts are returned unchanged.
 */
package app.locale;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.core.os.LocaleListCompat;

import java.util.List;
import java.util.Locale;

import app.simulator.LanguageCodes;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

public final class SystemLocaleManager implements LocaleManager {
    @Override
    public boolean setLocale(Context context, Locale locale) {
        Intrinsics.checkNotNullParameter(locale, "locale");

        // Same check as the legacy manager: only the language code must be listed, and any country
        // is discarded.
        if (!ArraysKt.toList(LanguageCodes.languages).contains(locale.getLanguage()))
            return false;

        LocaleListCompat languageTags = LocaleListCompat.forLanguageTags(locale.getLanguage());

        Intrinsics.checkNotNullExpressionValue(languageTags, "forLanguageTags(...)");

        AppCompatDelegate.setApplicationLocales(languageTags);

        return true;
    }

    @Override
    public Locale getLocale(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        Locale locale;

        // An empty application locale list means no per-app choice, so the JVM default is
        // returned.
        if (!AppCompatDelegate.getApplicationLocales().isEmpty()) {
            locale = AppCompatDelegate.getApplicationLocales().get(0);

            if (locale == null) {
                locale = Locale.getDefault();
            }
        } else {
            locale = Locale.getDefault();
        }

        Intrinsics.checkNotNull(locale);

        return locale;
    }

    @Override
    public boolean isLocalePersisted() {
        // False because this class saves nothing itself.
        return false;
    }

    @Override
    public Context wrapContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Returned as given; no configuration change is applied here.
        return context;
    }

    @Override
    public List<String> getSupportedLanguages() {
        return ArraysKt.toList(LanguageCodes.languages);
    }
}
