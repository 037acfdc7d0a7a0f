/*
 * Keeps the app language on platforms before Android 13. setLocale checks the language against
 * LanguageCodes.languages, applies it through AppCompatDelegate and saves the language code in
 * private shared preferences. getLocale reads that saved code first. wrapContext uses getLocale to
 * return a context whose resources carry the chosen locale.
 */
package app.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.core.os.LocaleListCompat;

import java.util.List;
import java.util.Locale;

import app.simulator.LanguageCodes;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

public final class LegacyLocaleManager implements LocaleManager {

    @Override
    public boolean setLocale(Context context, Locale locale) {
        Intrinsics.checkNotNullParameter(locale, "locale");

        // Only the language part is compared. A locale such as de_AT passes whenever "de" is
        // listed, and its country is not kept.
        if (!ArraysKt.toList(LanguageCodes.languages).contains(locale.getLanguage()))
            return false;

        // Built from the language code alone, for example "fr", so any country or script in the
        // given locale is not applied.
        LocaleListCompat languageTags = LocaleListCompat.forLanguageTags(locale.getLanguage());

        Intrinsics.checkNotNullExpressionValue(languageTags, "forLanguageTags(...)");

        AppCompatDelegate.setApplicationLocales(languageTags);

        // Remember the choice, since older platforms do not keep it for the app
        SharedPreferences preferences = context.getSharedPreferences("locale_preferences", Context.MODE_PRIVATE);

        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();

            if (editor != null) {
                editor = editor.putString("locale_language", locale.getLanguage());

                if (editor != null) {
                    editor.apply();
                }
            }
        }

        return true;
    }

    @Override
    public Locale getLocale(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences preferences = context.getSharedPreferences("locale_preferences", Context.MODE_PRIVATE);
        Locale locale;

        if (preferences != null && preferences.contains("locale_language")) {
            // contains was checked just above, so the saved value is what gets read. It yields a
            // language-only locale: a saved "fr" gives new Locale("fr").
            String language = preferences.getString("locale_language", "en");

            Intrinsics.checkNotNull(language);
            locale = new Locale(language);
        } else {
            // With no saved choice, the first AppCompat application locale is used. The JVM
            // default is used instead when that list is empty or its first entry is null.
            if (!AppCompatDelegate.getApplicationLocales().isEmpty()) {
                locale = AppCompatDelegate.getApplicationLocales().get(0);

                if (locale == null)
                    locale = Locale.getDefault();
            } else {
                locale = Locale.getDefault();
            }

            Intrinsics.checkNotNull(locale);
        }

        return locale;
    }

    @Override
    public boolean isLocalePersisted() {
        // True because setLocale writes the choice to shared preferences, where getLocale finds it
        // later.
        return true;
    }

    @Override
    public Context wrapContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        Locale locale = getLocale(context);

        // API 24 and later return a new context built from the changed configuration. Older
        // versions change the resources' configuration in place and return the same context.
        if (Build.VERSION.SDK_INT >= 24) {
            // Both paths set the JVM-wide default. That also changes anything else in the process
            // that formats with Locale.getDefault().
            Locale.setDefault(locale);

            Configuration configuration = context.getResources().getConfiguration();

            configuration.setLocale(locale);
            // Layout direction follows the locale, so a right-to-left language also mirrors the
            // layout.
            configuration.setLayoutDirection(locale);

            context = context.createConfigurationContext(configuration);

            Intrinsics.checkNotNullExpressionValue(context, "createConfigurationContext(...)");
        } else {
            Locale.setDefault(locale);

            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();

            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        return context;
    }

    @Override
    public List<String> getSupportedLanguages() {
        return ArraysKt.toList(LanguageCodes.languages);
    }
}
