/*
 * Logs a failed remote config fetch as a coroutine block. invoke builds a fresh instance through
 * create, which stores the message. It then runs invokeSuspend on that instance, which writes the
 * message to the error log and finishes with Unit.
 */
package sessions.config;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.util.Log;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.google.firebase.sessions.settings.RemoteSettings$updateSettings$2$2", f = "RemoteSettings.kt", l = {}, m = "invokeSuspend")
public final class ConfigFetchErrorLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object message;

    public ConfigFetchErrorLogger() {
        super(0, null);
        throw null;
    }

    public ConfigFetchErrorLogger(int arity, Continuation $completion) {
        super(arity, $completion);
    }

    @Override
    public final Object invoke(Object msg, Object $completion) {
        return ((ConfigFetchErrorLogger) (Object) create(msg, (Continuation) $completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object msg, Continuation<?> $completion) {
        // Each call gets its own instance, so the stored message belongs to that call only.
        ConfigFetchErrorLogger logger = new ConfigFetchErrorLogger(2, $completion);
        logger.message = msg;
        return (Continuation<Unit>) (Continuation) logger;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failure result passed in is rethrown before anything is logged.
        ResultKt.throwOnFailure($result);
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + this.message);
        return Unit.INSTANCE;
    }
}
