/*
 * Lazily creates one shared holder and gives static helpers that look up AppContext objects in
 * AppContextRegistry by name, using KeyProvider's key as the default name.
 */
package com.lorradex.xtc;

import com.lorradex.dz.AppContext;
import com.lorradex.fgj.KeyProvider;
import com.lorradex.fj.AppContextRegistry;
import com.lorradex.annotation.TemplateConfig;

@TemplateConfig(value = {0, 1, 1794, 11})
public class AppContextHolder {

    public static AppContextHolder instance;

    // Re-checks null inside the class lock so threads that both pass the first check don't each
    // build a holder.
    public static AppContextHolder getInstance() {
        if (instance == null) {
            synchronized (AppContextHolder.class) {
                if (instance == null) {
                    instance = new AppContextHolder();
                }
            }
        }
        return instance;
    }

    public AppContext getAppContextByName(String name) {
        return AppContextRegistry.getAppContext(name);
    }

    public static String getDefaultKey() {
        return KeyProvider.getInstance().getKey();
    }

    // Returns the same KeyProvider key as the other two key getters.
    public static String getSecondaryKey() {
        return KeyProvider.getInstance().getKey();
    }

    public static String getContextKey() {
        return KeyProvider.getInstance().getKey();
    }

    // Uses getContextKey's result as the registry name.
    public static AppContext getDefaultAppContext() {
        return AppContextRegistry.getAppContext(getContextKey());
    }
}
