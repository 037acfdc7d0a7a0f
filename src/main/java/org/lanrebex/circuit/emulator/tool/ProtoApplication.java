package org.lanrebex.circuit.emulator.tool;

import android.content.Context;

import com.pridelor.libbase.scafflibbase.BaseScaffApplication;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.context.GlobalContext;

import app.locale.LocaleManager;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public class ProtoApplication extends BaseScaffApplication {
    /**
     * Any failure is rethrown unchecked, so errors during startup are not swallowed.
     */
    @Override
    protected void attachBaseContext(Context base) {
        try {
            Context context = base;
            Intrinsics.checkNotNullParameter(context, "base");
            // Start Koin with the Android context and the app's modules.
            KoinStartAction startAction = new KoinStartAction(this);
            // The lock makes the started-check and the registration a single step. A second start
            // throws instead of replacing the running application.
            GlobalContext.INSTANCE.startKoin(startAction);
            // Attach the base context as wrapped by the locale manager.
            super.attachBaseContext(((LocaleManager)(AndroidKoinScopeExtKt.getKoinScope(this)).get(Reflection.getOrCreateKotlinClass(LocaleManager.class), null, null)).wrapContext(context));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape without being wrapped.
        throw (T) thrown;
    }
}
