package app.settings;

public final class SettingsModuleKt {
    /**
     * Module built once from the config lambda when the class loads.
     */
    public static final org.koin.core.module.Module module = org.koin.dsl.ModuleDSLKt.module(false, SettingsModuleConfig.INSTANCE);
}
