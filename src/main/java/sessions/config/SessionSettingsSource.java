/*
 * Supplies session settings whose getters return nullable values, plus an updateSettings call that
 * takes a continuation.
 */
package sessions.config;

import kotlin.time.Duration;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface SessionSettingsSource {
    Boolean isSessionEnabled();

    Duration getRestartTimeout();

    Double getSamplingRate();

    Object updateSettings(Continuation<? super Unit> completion);
}
