// Stand-in for MultiLanguages (com.hjq.language), not served by a registry: keeps the chosen app language and applies it to contexts.
package com.hjq.language;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

public final class MultiLanguages {

    private static final String PREFS = "language_setting";
    private static final String KEY_LANGUAGE = "key_language";
    private static final String KEY_COUNTRY = "key_country";

    private static Application sApplication;
    private static OnLanguageListener sListener;
    private static Locale sSystemLocale;

    private MultiLanguages() {}

    public static void init(Application application) {
        sApplication = application;
        // The system locale is read once here and never refreshed, and onSystemLocaleChange is
        // never called. The MultiLanguages library follows system language changes and reports
        // them to its listener.
        if (sSystemLocale == null) {
            sSystemLocale = systemLocale(Resources.getSystem().getConfiguration());
        }
        apply(application, getAppLanguage());
    }

    public static void setOnLanguageListener(OnLanguageListener listener) {
        sListener = listener;
    }

    /** A context whose resources use the app language. */
    public static Context attach(Context context) {
        if (context == null) return null;
        Locale locale = appLanguage(context);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        if (locale.equals(systemLocale(config))) return context;
        config.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(config);
    }

    public static boolean isSystemLanguage() {
        return sApplication == null || !prefs(sApplication).contains(KEY_LANGUAGE);
    }

    public static Locale getAppLanguage() {
        return sApplication == null ? getSystemLanguage() : appLanguage(sApplication);
    }

    public static Locale getSystemLanguage() {
        return sSystemLocale != null ? sSystemLocale : systemLocale(Resources.getSystem().getConfiguration());
    }

    /** Saves and applies the language; true when it differs from the one in use. */
    public static boolean setAppLanguage(Context context, Locale locale) {
        Locale old = appLanguage(context);
        prefs(context).edit().putString(KEY_LANGUAGE, locale.getLanguage()).putString(KEY_COUNTRY, locale.getCountry()).apply();
        return changed(context, old, locale);
    }

    /** Goes back to following the system language; true when that changes the language in use. */
    public static boolean clearAppLanguage(Context context) {
        Locale old = appLanguage(context);
        prefs(context).edit().remove(KEY_LANGUAGE).remove(KEY_COUNTRY).apply();
        return changed(context, old, getSystemLanguage());
    }

    private static boolean changed(Context context, Locale old, Locale now) {
        apply(context, now);
        if (context.getApplicationContext() != context) apply(context.getApplicationContext(), now);
        if (old.equals(now)) return false;
        if (sListener != null) sListener.onAppLocaleChange(old, now);
        return true;
    }

    @SuppressWarnings("deprecation")
    private static void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocales(new LocaleList(locale));
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    private static Locale appLanguage(Context context) {
        SharedPreferences sp = prefs(context);
        String language = sp.getString(KEY_LANGUAGE, null);
        if (language == null) return getSystemLanguage();
        return new Locale(language, sp.getString(KEY_COUNTRY, ""));
    }

    private static Locale systemLocale(Configuration config) {
        return config.getLocales().isEmpty() ? Locale.getDefault() : config.getLocales().get(0);
    }

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
