/*
 * Holds the Koin module that registers the LocaleManager singleton, built with createdAtStart set
 * to false.
 */
package app.locale;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class LocaleModule {

    public static final Module localeModule = ModuleDSLKt.module(false, LocaleModuleDefinition.DEFINITION);
}
