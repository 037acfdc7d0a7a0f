package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import splashscreen.SplashViewModel;

/** Factory binding of the splash view model: a new one for each splash screen, with no dependencies. */
public final class ProgressTrackerDefinition extends Lambda implements Function2 {
    public static final ProgressTrackerDefinition INSTANCE = new ProgressTrackerDefinition();

    private ProgressTrackerDefinition() {
        super(2);
    }

    @Override
    public final SplashViewModel invoke(Object scope, Object parametersHolder) {
        return new SplashViewModel();
    }
}
