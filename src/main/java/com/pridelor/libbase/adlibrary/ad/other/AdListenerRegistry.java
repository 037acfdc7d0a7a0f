/*
 * Keeps one shared map from generated string keys to ad slot listeners, so a listener can be
 * passed between components as just its key. register returns the key, getListener looks it up,
 * and unregister removes it; an unknown or removed key looks up as null.
 */
package com.pridelor.libbase.adlibrary.ad.other;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.pridelor.libbase.adlibrary.adslot.AdSlot;

public class AdListenerRegistry {

    private static class InstanceHolder {
        private static final AdListenerRegistry INSTANCE = new AdListenerRegistry();
    }

    private final Map<String, AdSlot.Listener> listeners = new HashMap<>();

    private AdListenerRegistry() {
    }

    public static AdListenerRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public String register(AdSlot.Listener listener) {
        String key = generateKey();
        listeners.put(key, listener);
        return key;
    }

    public AdSlot.Listener getListener(String key) {
        return listeners.get(key);
    }

    public void unregister(String key) {
        listeners.remove(key);
    }


    private String generateKey() {
        String key;
        // The key is the current time plus a random UUID, and the loop retries only if that exact
        // key is already mapped.
        do {
            key = System.currentTimeMillis() + "_" + UUID.randomUUID().toString();
        } while (listeners.containsKey(key));
        return key;
    }
}
