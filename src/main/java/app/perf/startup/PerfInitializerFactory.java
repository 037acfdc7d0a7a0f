/*
 * Builds a new ld.c_2 on each get() call by resolving seven injected providers and passing their
 * results, by position, to its constructor. The constructor only stores the providers, so nothing
 * is resolved until get() runs, and this class keeps no cached instance.
 */
package app.perf.startup;

import c8.g_2;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import kb.f_2;

import zd.m_2;

/** Provider that builds {@link ld.c_2} instances from the injected providers. */
public final class PerfInitializerFactory implements
  ii.a_2 {
  public final ii.a_2<f_2> firebaseAppProvider;

  public final ii.a_2<fd.b_2<m_2>> configProvider;

  public final ii.a_2<gd.d_2> sessionManagerProvider;

  public final ii.a_2<fd.b_2<g_2>> transportProvider;
  public final ii.a_2<RemoteConfigManager> remoteConfigManagerProvider;
  public final ii.a_2<nd.a_2> networkProvider;
  public final ii.a_2<SessionManager> sessionProvider;

  public PerfInitializerFactory(
    od.c_2 firebaseAppProvider,
    od.c_2 configProvider,
    od.b_2 sessionManagerProvider,
    od.b_2 transportProvider,
    od.b_2 remoteConfigManagerProvider,
    od.b_2 networkProvider,
    od.c_2 sessionProvider) {
    this.firebaseAppProvider = firebaseAppProvider;
    this.configProvider = configProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.transportProvider = transportProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.networkProvider = networkProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public final Object get() {
    // Arguments are passed by position in field order, so reordering the fields or the parameters
    // changes which value lands in each constructor slot. Every call queries all seven providers
    // again.
    return new ld.c_2(
      firebaseAppProvider.get(),
        configProvider.get(),
        sessionManagerProvider.get(),
        transportProvider.get(),
        remoteConfigManagerProvider.get(),
        networkProvider.get(),
        sessionProvider.get()
    );
  }
}
