/*
 * Hands out one of three dependencies, picked by the index fixed at construction. Index 0 gives
 * the module's Settings and 1 its deferred Session. Any other index gives the SessionManager
 * singleton. Each value is passed to Guards.checkNotNull before it is returned.
 */
package app.di;

import com.google.firebase.perf.session.SessionManager;

import app.callback.DeferredValue;

import guard.Guards;

import inject.ValueProvider;

import settings.Settings;

import sessions.Session;

/**
 * Supplies one service dependency, chosen by {@code index}.
 */
public final class ServiceProvider implements ValueProvider {

    public final int index;

    public final ProviderModule module;

    public ServiceProvider(ProviderModule module, int index) {
        this.index = index;
        this.module = module;
    }

    @Override
    public final Object get() {
        int index = this.index;
        ProviderModule module = this.module;
        switch(index) {
            case 0: {
                Settings settings = module.settings;
                Guards.checkNotNull(settings);
                return settings;
            }
            case 1: {
                DeferredValue<Session> sessions = module.sessions;
                Guards.checkNotNull(sessions);
                return sessions;
            }
            default: {
                // getClass() only dereferences module, so a null module still fails even though
                // the returned value is a static instance.
                module.getClass();
                SessionManager sessionManager = SessionManager.getInstance();
                Guards.checkNotNull(sessionManager);
                return sessionManager;
            }
        }
    }
}
