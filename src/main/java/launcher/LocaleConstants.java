/*
 * Holds four fixed Locale values, each pairing a language code with a country code, for shared
 * use.
 */
package launcher;

import java.util.Locale;

public final class LocaleConstants {
    public static final Locale POLISH = new Locale("pl", "PL");
    public static final Locale PORTUGUESE = new Locale("pt", "PT");
    public static final Locale SPANISH = new Locale("es", "ES");
    public static final Locale RUSSIAN = new Locale("ru", "RU");
}
