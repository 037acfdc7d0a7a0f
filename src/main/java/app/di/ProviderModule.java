/*
 * Holds the settings, logger, and deferred session and config values that ConfigProvider and
 * ServiceProvider read. All four are set once in the constructor and never reassigned. Null checks
 * happen in those providers, not here.
 */
package app.di;

import configs.Config;

import app.callback.DeferredValue;

import logging.Logger;

import settings.Settings;

import sessions.Session;

/**
 * Holds the dependencies handed out by {@link ConfigProvider} and {@link ServiceProvider}.
 */
public final class ProviderModule {
    public final Logger logger;

    public final DeferredValue<Config> configs;

    public final DeferredValue<Session> sessions;

    public final Settings settings;

    public ProviderModule(Settings settings, Logger logger, DeferredValue<Session> sessions, DeferredValue<Config> configs) {
        this.settings = settings;
        this.logger = logger;
        this.sessions = sessions;
        this.configs = configs;
    }
}
