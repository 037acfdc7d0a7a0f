/*
 * Keeps one AppContext per name in a static concurrent map shared by the whole process.
 */
package com.lorradex.fj;

import com.lorradex.dz.AppContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the app contexts by name. */
public final class AppContextRegistry {
    private static final Map<String, AppContext> CONTEXTS = new ConcurrentHashMap<>();

    private AppContextRegistry() {
    }

    public static void register(AppContext context) {
        // A second context with the same name replaces the first.
        CONTEXTS.put(context.getName(), context);
    }

    public static AppContext getAppContext(String name) {
        // The null check matters because ConcurrentHashMap.get throws on a null key; here null
        // simply yields null.
        return name == null ? null : CONTEXTS.get(name);
    }
}
