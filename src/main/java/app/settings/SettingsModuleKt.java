package app.settings;

public final class SettingsModuleKt {
    /**
     * Module built once from the config lambda when the class loads.
     */
    public static final cn.a_2 module = n1.c_2.K(SettingsModuleConfig.INSTANCE);
}
