/*
 * Reads session settings from the app manifest's metadata bundle, which is loaded once in the
 * constructor. Each getter returns null when its key is missing, so callers can tell an unset
 * value from false or zero. updateSettings has nothing to refresh and returns Unit at once.
 */
package sessions.config;

import kotlin.time.Duration;
import kotlin.time.DurationUnit;

import kotlin.coroutines.Continuation;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import kotlin.Unit;

public final class ManifestSessionSettings implements SessionSettingsSource {
    public final Bundle metaData;

    public ManifestSessionSettings(Context context) {
        try {
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A manifest without metadata gives a null bundle; the empty bundle lets the getters
            // run without null checks.
            this.metaData = (bundle == null ? Bundle.EMPTY : bundle);
        } catch (Throwable thrown) {
            // Any failure, including the checked NameNotFoundException from getApplicationInfo,
            // passes on unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Boolean isSessionEnabled() {
        boolean containsValue = this.metaData.containsKey("firebase_sessions_enabled");
        Boolean bool = null;
        if (containsValue) {
            bool = Boolean.valueOf(this.metaData.getBoolean("firebase_sessions_enabled"));
        }
        return bool;
    }

    @Override
    public final Duration getRestartTimeout() {
        boolean containsValue = this.metaData.containsKey("firebase_sessions_sessions_restart_timeout");
        Duration sessionRestartTimeoutDuration = null;
        if (containsValue) {
            int i = this.metaData.getInt("firebase_sessions_sessions_restart_timeout");
            // The stored int is read as seconds, so a value of 30 gives a thirty-second duration.
            sessionRestartTimeoutDuration = Durations.durationOf(i, DurationUnit.SECONDS);
        }
        return sessionRestartTimeoutDuration;
    }

    @Override
    public final Double getSamplingRate() {
        boolean containsValue = this.metaData.containsKey("firebase_sessions_sampling_rate");
        Double bool = null;
        if (containsValue) {
            bool = Double.valueOf(this.metaData.getDouble("firebase_sessions_sampling_rate"));
        }
        return bool;
    }

    @Override
    public final Object updateSettings(Continuation<? super Unit> $completion) {
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the throwable passed in is thrown as is; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
