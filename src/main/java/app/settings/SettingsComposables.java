/*
 * Builds five u0.a_2 wrappers once, when the class loads. Each pairs a fixed int key with one of
 * the singleton label or icon functions and passes false as the third argument, so all callers
 * share the same instances.
 */
package app.settings;

// Cached composable lambdas used by the settings screen.
public final class SettingsComposables {

    public static final u0.a_2 backIcon;
    public static final u0.a_2 defaultTimestepLabel;
    public static final u0.a_2 fullscreenToggleIcon;
    public static final u0.a_2 timeLabel;
    public static final u0.a_2 titleText;

    static {
        defaultTimestepLabel = new u0.a_2(2123477974, DefaultTimestepLabel.INSTANCE, false);
        timeLabel = new u0.a_2(1817843445, TimeLabel.INSTANCE, false);
        fullscreenToggleIcon = new u0.a_2(-1668655914, FullscreenToggleIcon.INSTANCE, false);
        titleText = new u0.a_2(401575384, TitleText.INSTANCE, false);
        backIcon = new u0.a_2(938250743, BackIcon.INSTANCE, false);
    }
}
