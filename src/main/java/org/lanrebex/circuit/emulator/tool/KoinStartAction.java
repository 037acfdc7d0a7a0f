/*
 * Configures Koin when the application starts it. invoke takes the KoinApplication, installs an
 * INFO-level Android logger, registers the application as the Android context and loads a fixed
 * list of twenty modules. With INFO logging on, the load is timed and the definition count is
 * logged. The result is always Unit.
 */
package org.lanrebex.circuit.emulator.tool;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.android.logger.AndroidLogger;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.logger.Level;
import org.koin.core.module.Module;

import kotlin.collections.CollectionsKt;

import com.proto.circuitsimulator.da.CircuitModuleKt;

import app.di2.AppModules;

import java.util.List;

import app.locale.LocaleModule;

import app.settings.SettingsModuleKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * A one-argument Kotlin function object: super(1) records arity 1, matching invoke's single
 * KoinApplication receiver.
 */
public final class KoinStartAction extends Lambda implements Function1 {
    private final ProtoApplication protoApplication;

    public KoinStartAction(ProtoApplication application) {
        super(1);
        this.protoApplication = application;
    }

    @Override
    public final Object invoke(Object startAction) {
        // The argument arrives as Object through the raw Function1. Anything other than a
        // KoinApplication fails this cast, and null fails the check below.
        KoinApplication koinApplication = (KoinApplication) startAction;
        Intrinsics.checkNotNullParameter(koinApplication, "$this$startKoin");
        // Koin logs from INFO up, so the start logs how many definitions it loaded.
        AndroidLogger logger = new AndroidLogger(Level.INFO);
        Koin koinCore = koinApplication.getKoin();
        koinCore.setupLogger(logger);
        // Register the Android context, then load the app's modules.
        ProtoApplication application = this.protoApplication;
        Intrinsics.checkNotNullParameter(application, "androidContext");
        Koin koin = koinApplication.getKoin();
        KoinExtKt.androidContext(koinApplication, application);
        // This array's order is the order handed to loadModules; with overriding allowed, a later
        // module's definition can replace an earlier one.
        Module[] moduleArray = {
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
        List list = CollectionsKt.listOf(moduleArray);
        // Timing is done only when INFO logging is enabled. Both branches load the same modules
        // with the same flags (overriding allowed, as KoinApplication has it by default).
        if(koin.getLogger().isAt(Level.INFO)) {
            long startTime = System.nanoTime();
            koin.loadModules(list, true, false);
            // Nanoseconds divided by one million give milliseconds, so 2,500,000 ns logs as 2.5
            // ms.
            double duration = (double)(System.nanoTime() - startTime) / 1000000.0;
            // The size of the instance registry after loading is the number logged as definitions.
            int size = koin.getInstanceRegistry().size();
            koin.getLogger().display(Level.INFO, "Started " + size + " definitions in " + duration + " ms");
        }
        else {
            koin.loadModules(list, true, false);
        }
        return Unit.INSTANCE;
    }
}
