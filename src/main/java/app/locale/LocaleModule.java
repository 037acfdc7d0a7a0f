package app.locale;

/**
 * Module that provides the locale manager.
 */
public final class LocaleModule {

    public static final cn.a_2 localeModule = n1.c_2.K(LocaleModuleDefinition.DEFINITION);
}
