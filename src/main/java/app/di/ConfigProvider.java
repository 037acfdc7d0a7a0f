/*
 * Hands out one of four dependencies, picked by the index fixed at construction. Index 0 gives the
 * LocalConfig singleton, 1 gives the module's logger and 2 gives the RemoteConfigManager
 * singleton. Any other index, negative ones included, gives the module's deferred Config. Every
 * result goes through Guards.checkNotNull before it is returned, so a provider never hands back an
 * unchecked value.
 */
package app.di;

import configs.Config;

import com.google.firebase.perf.config.RemoteConfigManager;

import app.callback.DeferredValue;

import guard.Guards;

import inject.ValueProvider;

import local.LocalConfig;

import logging.Logger;

/**
 * Supplies one configuration dependency, chosen by {@code index}.
 */
public final class ConfigProvider implements ValueProvider {

    public final int index;

    public final ProviderModule module;

    public ConfigProvider(ProviderModule module, int index) {
        this.index = index;
        this.module = module;
    }

    @Override
    public final Object get() {
        int index = this.index;
        ProviderModule module = this.module;
        switch(index) {
            case 0: {
                // getClass() only dereferences module, so a null module fails here even though the
                // value comes from a static singleton.
                module.getClass();
                LocalConfig instance = LocalConfig.getInstance();
                Guards.checkNotNull(instance);
                return instance;
            }
            case 1: {
                Logger logger = module.logger;
                Guards.checkNotNull(logger);
                return logger;
            }
            case 2: {
                module.getClass();
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                Guards.checkNotNull(remoteConfigManager);
                return remoteConfigManager;
            }
            default: {
                DeferredValue<Config> configs = module.configs;
                Guards.checkNotNull(configs);
                return configs;
            }
        }
    }
}
