package crypto;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/** Encrypts circuit text with the DES key, written as text by the primary codec. */
public class KeyCipher {
    public final DesKeyConfig config;

    public KeyCipher(DesKeyConfig config) {
        this.config = config;
    }

    protected Codec codec() {
        return config.primaryCodec;
    }

    public String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, config.key);
            return codec().encode(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Throws IOException when the text is damaged or was not written with this key. */
    public String decrypt(String text) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, config.key);
            return new String(cipher.doFinal(codec().decode(text)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IOException("damaged circuit file", e);
        }
    }
}
