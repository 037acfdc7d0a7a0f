package strings;

/** The string helper the varistor graphic calls. */
public final class StringUtils {

    /** The text with the given prefix taken off its front (RMS_120 -> 120); other text as it is. */
    public static String prefixed(String prefix, String text) {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }
}
