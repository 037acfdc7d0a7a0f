/*
 * Fetches settings, given a map, a two-argument function, an error logger and a continuation.
 */
package sessions.config;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import java.util.Map;

public interface SettingsFetcher {
    Object fetchSettings(Map configs, Function2 settings, ConfigFetchErrorLogger logger, Continuation continuation);
}
