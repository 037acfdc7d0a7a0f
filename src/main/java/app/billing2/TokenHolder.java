/*
 * Holds a token string, with a builder carrying the same mutable field.
 */
package app.billing2;

public final class TokenHolder {
    public String token;

    public static final class Builder {
        public String token;
    }
}
