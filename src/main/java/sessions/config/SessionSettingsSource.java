package sessions.config;

import ji.p_2;

/**
 * A source of session settings; each getter returns null when the source has no value.
 */
public interface SessionSettingsSource {
    Boolean isSessionEnabled();

    pl.a_2 getRestartTimeout();

    Double getSamplingRate();

    Object updateSettings(ni.d_2<? super p_2> completion);
}
