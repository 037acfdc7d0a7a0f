/*
 * Holds the Koin Module built from SettingsModuleConfig when this class loads.
 */
package app.settings;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class SettingsModuleKt {
    public static final Module module = ModuleDSLKt.module(false, SettingsModuleConfig.INSTANCE);
}
