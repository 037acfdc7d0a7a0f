package crypto;

import java.util.Base64;

/**
 * The reading side of the circuit files' Base64 text (PrimaryCodec writes it): line breaks and other
 * characters outside the alphabet are skipped.
 */
public final class SecondaryCodec implements Codec {
    public static final SecondaryCodec INSTANCE = new SecondaryCodec();

    private SecondaryCodec() {
    }

    @Override
    public String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    @Override
    public byte[] decode(String text) {
        return Base64.getMimeDecoder().decode(text);
    }
}
