package app.perf.startup;

import kb.f_2;

/**
 * Requests the performance monitoring component from the app instance. When the app instance is
 * not initialized yet, only a warning is logged.
 */
public final class PerfInitializer implements md.a_2.a_3 {
  /**
   * Shared logger for this class; its warning reports the missing app instance together with the
   * caught exception.
   */
  public static final pd.a_2 logger = pd.a_2.d();

  @Override
  public final void a() {
    try {
      // Fetching the component is what triggers its setup; an app instance that isn't set up
      // throws IllegalStateException instead.
      f_2.c().b(ld.c_2.class);
    } catch (IllegalStateException e) {
      logger.g(
        "FirebaseApp is not initialized. Firebase Performance will not be collecting any"
          + " performance metrics until initialized. %s",
        new Object[] {e});
    }
  }
}
