package com.lorradex.fgj;

import java.security.SecureRandom;
import java.util.Base64;

/**
 * The template key. It is taken from this machine's setting (system property lorradex.template.key);
 * without one, a random key is made for this run.
 */
public final class KeyProvider {
    private static volatile KeyProvider instance;
    private final String key;

    private KeyProvider(String key) {
        this.key = key;
    }

    public static KeyProvider getInstance() {
        if (instance == null) {
            synchronized (KeyProvider.class) {
                if (instance == null) {
                    String key = System.getProperty("lorradex.template.key");
                    if (key == null || key.isEmpty()) {
                        byte[] bytes = new byte[16];
                        new SecureRandom().nextBytes(bytes);
                        key = Base64.getEncoder().encodeToString(bytes);
                    }
                    instance = new KeyProvider(key);
                }
            }
        }
        return instance;
    }

    public String getKey() {
        return key;
    }
}
