package qcom.common.web;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

/**
 * The locale of a configuration, and setting one on resources (the web view keeps the app's
 * language when the system WebView resets it).
 */
final class LanguageUtils {
    private LanguageUtils() {
    }

    static Locale getLocale(Configuration config) {
        return config.getLocales().isEmpty() ? Locale.getDefault() : config.getLocales().get(0);
    }

    @SuppressWarnings("deprecation")
    static void setLocale(Resources res, Locale locale) {
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocales(new LocaleList(locale));
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
