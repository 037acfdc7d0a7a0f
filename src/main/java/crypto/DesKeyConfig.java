package crypto;

import javax.crypto.SecretKey;

/** The DES key of the circuit files and the two sides of their text encoding (written, read). */
public final class DesKeyConfig {
    public SecretKey key;
    public Codec primaryCodec;
    public Codec secondaryCodec;
}
