package crypto;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Writes and reads encrypted circuit files. */
public final class CryptoHelper {
    public void write(File file, String text, KeyCipher cipher) throws IOException {
        Files.write(file.toPath(), cipher.encrypt(text).getBytes(StandardCharsets.UTF_8));
    }

    /** Throws IOException when the file cannot be read or is damaged. */
    public String read(File file, KeyCipher cipher) throws IOException {
        return cipher.decrypt(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
