package sessions.config;

import java.util.Map;

/**
 * Contract for fetching remote settings, reporting through the given callbacks.
 */
public interface SettingsFetcher {
    Object fetchSettings(Map configs, FetchSuccessHandler settings, ConfigFetchErrorLogger logger, FetchContinuation continuation);
}
