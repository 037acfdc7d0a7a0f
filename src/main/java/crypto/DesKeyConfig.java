package crypto;

import javax.crypto.SecretKey;

/** The DES key of the circuit files and the text encodings of the two ciphers. */
public final class DesKeyConfig {
    public SecretKey key;
    public Codec primaryCodec;
    public Codec secondaryCodec;
}
