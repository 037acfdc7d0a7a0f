package sessions.config;

import android.util.Log;

import ji.j_2;

import wi.p_2;

@pi.e_2(c = "com.google.firebase.sessions.settings.RemoteSettings$updateSettings$2$2", f = "RemoteSettings.kt", l = {}, m = "invokeSuspend")
public final class ConfigFetchErrorLogger extends pi.i_2 implements p_2 {
    public Object message;

    // Not usable; it always throws.
    public ConfigFetchErrorLogger() {
        super(0, null);
        throw null;
    }

    public ConfigFetchErrorLogger(int arity, ni.d_2 $completion) {
        super(arity, $completion);
    }

    @Override
    public final Object s(Object msg, Object $completion) {
        return ((ConfigFetchErrorLogger) (Object) t(msg, (ni.d_2) $completion)).v(ji.p_2.a);
    }

    @Override
    public final ni.d_2<ji.p_2> t(Object msg, ni.d_2<?> $completion) {
        ConfigFetchErrorLogger logger = new ConfigFetchErrorLogger(2, $completion);
        logger.message = msg;
        return (ni.d_2<ji.p_2>) (ni.d_2) logger;
    }

    @Override
    public final Object v(Object $result) {
        // Rethrows a failure carried in the result before logging.
        j_2.b($result);
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + this.message);
        return ji.p_2.a;
    }
}
