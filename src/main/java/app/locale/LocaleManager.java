/*
 * Contract for reading, changing and applying the app language. LocaleManagerFactory chooses one
 * implementation per Android version range.
 */
package app.locale;

import android.content.Context;

import java.util.List;
import java.util.Locale;

public interface LocaleManager {

    boolean setLocale(Context context, Locale locale);

    Locale getLocale(Context context);

    boolean isLocalePersisted();

    Context wrapContext(Context context);

    List<String> getSupportedLanguages();
}
