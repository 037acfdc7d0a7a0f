package config;

import java.util.HashMap;
import java.util.Map;

/** Settings read by int key. */
public final class Settings {
    private Settings() {
    }

    /** Boolean settings by key; an absent key reads as null. */
    public static final class Values {
        private final Map<Integer, Boolean> booleans = new HashMap<>();

        public Boolean getBoolean(int key) {
            return booleans.get(key);
        }

        public void putBoolean(int key, boolean value) {
            booleans.put(key, value);
        }
    }
}
