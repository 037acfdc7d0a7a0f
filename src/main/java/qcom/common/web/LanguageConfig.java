package qcom.common.web;

import android.app.Application;

import com.hjq.language.MultiLanguages;

import java.util.Locale;

/**
 * The language the app is set to (the system one unless the user chose another).
 */
final class LanguageConfig {
    private LanguageConfig() {
    }

    static Locale getAppLanguage(Application application) {
        return MultiLanguages.getAppLanguage();
    }
}
