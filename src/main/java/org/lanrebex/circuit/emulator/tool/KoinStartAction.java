package org.lanrebex.circuit.emulator.tool;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import bn.c_2;

import com.proto.circuitsimulator.da.CircuitModuleKt;

import app.di2.AppModules;

import java.util.List;

import app.locale.LocaleModule;

import app.settings.SettingsModuleKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Startup callback passed to the Koin starter. It receives the application being built.
 */
public final class KoinStartAction extends Lambda implements Function1 {
    private final ProtoApplication protoApplication;

    public KoinStartAction(ProtoApplication application) {
        // 1 is the arity of this one-argument callback.
        super(1);
        this.protoApplication = application;
    }

    @Override
    public final Object invoke(Object startAction) {
        vm.b_2 koinApplication = (vm.b_2) startAction;
        Intrinsics.checkNotNullParameter(koinApplication, "$this$startKoin");
        // Koin logs only errors.
        qm.a_2 logger = new qm.a_2(bn.b_2.ERROR);
        vm.a_2 koinCore = koinApplication.a;
        // The logger must be set before the INFO checks below, since they read it.
        koinCore.c = logger;
        // Register the Android context, then load the app's modules.
        ProtoApplication application = this.protoApplication;
        Intrinsics.checkNotNullParameter(application, "androidContext");
        vm.a_2 koin = koinApplication.a;
        if(koin.c.c(bn.b_2.INFO)) {
            c_2 contextLogger = koin.c;
            contextLogger.d(bn.b_2.INFO, "[init] declare Android Context");
        }
        pm.b_2 androidContextModule = new pm.b_2(application);
        // The Android context module is loaded first, so the app modules that follow can resolve
        // the context.
        koin.b(a4.a_2.G0(n1.c_2.K(androidContextModule)), true, false);
        cn.a_2[] moduleArray = {
                AppModules.notesModule,
                AppModules.firebaseModule, AppModules.loggingModule,
                AppModules.clockModule, AppModules.reminderModule, AppModules.syncModule,
                CircuitModuleKt.circuitModule,
                AppModules.imageCacheModule, AppModules.configModule, AppModules.authModule,
                AppModules.storageModule, AppModules.firebaseSingletonModule,
                AppModules.deviceModule, AppModules.analyticsModule,
                AppModules.thumbnailModule, AppModules.scheduleModule,
                AppModules.timerModule, SettingsModuleKt.module, LocaleModule.localeModule,
                AppModules.preferencesModule
        };
        List list = a4.a_2.H0(moduleArray);
        // Timing is done only when INFO logging is enabled. Both branches load the same modules
        // with the same flags.
        if(koin.c.c(bn.b_2.INFO)) {
            long startTime = System.nanoTime();
            koin.b(list, koinApplication.b, false);
            // Converts nanoseconds to milliseconds, for example 2,500,000 ns becomes 2.5 ms.
            double duration = (double)(System.nanoTime() - startTime) / 1000000.0;
            // Counts the definitions registered so far, including the context module.
            int size = koin.b.b.size();
            koin.c.b(bn.b_2.INFO, "Started " + size + " definitions in " + duration + " ms");
        }
        else {
            koin.b(list, koinApplication.b, false);
        }
        return Unit.INSTANCE;
    }
}
