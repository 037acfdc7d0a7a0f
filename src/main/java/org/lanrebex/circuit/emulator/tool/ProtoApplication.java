package org.lanrebex.circuit.emulator.tool;

import android.content.Context;

import com.pridelor.libbase.scafflibbase.BaseScaffApplication;

import fk.a0_2;

import app.locale.LocaleManager;

import vm.b_2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import xm.a_2;

public class ProtoApplication extends BaseScaffApplication {
    /**
     * Any failure is rethrown unchecked, so errors during startup are not swallowed.
     */
    public void qttachBaseContext(Context base) {
        try {
            Context context = base;
            Intrinsics.checkNotNullParameter(context, "base");
            // Start Koin with the Android context and the app's modules.
            KoinStartAction startAction = new KoinStartAction(this);
            // The lock makes the started-check and the registration a single step. A second start
            // throws instead of replacing the running application.
            synchronized (a_2.a) {
                b_2 builder = new b_2();
                if(a_2.b != null) throw new fj.b_2("A Koin Application has already been started", 2);
                a_2.b = builder.a;
                startAction.l(builder);
                builder.a.a();
            }
            // Bind the locale manager to the current context.
            ((LocaleManager)(a0_2.o(this)).a(null, Reflection.getOrCreateKotlinClass(LocaleManager.class), null)).wrapContext(context);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void qCreate() {}

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape without being wrapped.
        throw (T) thrown;
    }
}
