package splashscreen;

/** The splash screen as its view model sees it. */
public interface SplashView {
    /** One of the tamper classes can be loaded: the splash closes. */
    void onClassFound(Class<?> foundClass);

    /** Opens the host with the splash's own action and data. */
    void launchHost();

    /** The bundled font is in place: the host opens. */
    default void onResourcesReady() {
        launchHost();
    }
}
