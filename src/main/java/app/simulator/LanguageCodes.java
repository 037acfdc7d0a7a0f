/*
 * Holds a fixed, shared array of seven two-letter language codes.
 */
package app.simulator;

public final class LanguageCodes {
    public static final String[] languages = new String[]{
            "en", "pt", "pl", "ru", "es", "de", "it"
    };
}
