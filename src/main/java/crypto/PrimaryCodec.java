/*
 * Standard Base64 both ways; the private constructor leaves INSTANCE as its only object.
 */
package crypto;

import java.util.Base64;

/** Base64 text. */
public final class PrimaryCodec implements Codec {
    public static final PrimaryCodec INSTANCE = new PrimaryCodec();

    private PrimaryCodec() {
    }

    @Override
    public String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    @Override
    public byte[] decode(String text) {
        // Trimming accepts a trailing newline, but whitespace inside the text still throws
        // IllegalArgumentException.
        return Base64.getDecoder().decode(text.trim());
    }
}
