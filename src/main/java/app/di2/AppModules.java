/*
 * Builds every app module once, when the class is first loaded, by handing each module-body lambda
 * to Koin's module function. That function runs the body straight away on a new Module, so the
 * bindings are collected as these static fields initialise, in declaration order. Every call
 * passes false as createdAtStart, so no module built here queues its singletons for eager
 * creation.
 */
package app.di2;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

// Dependency injection modules of the app
public final class AppModules {
    public static final Module notesModule = ModuleDSLKt.module(false, NotesModule.INSTANCE);
    /**
     * Callers see the field name, not the body class: firebaseModule runs ScheduleModule,
     * storageModule runs DatabaseModule, thumbnailModule runs StorageModule and scheduleModule
     * runs ThumbnailModule.
     */
    public static final Module firebaseModule = ModuleDSLKt.module(false, ScheduleModule.INSTANCE);
    public static final Module loggingModule = ModuleDSLKt.module(false, LoggingModule.INSTANCE);
    public static final Module clockModule = ModuleDSLKt.module(false, ClockModule.INSTANCE);
    public static final Module reminderModule = ModuleDSLKt.module(false, ReminderModule.INSTANCE);
    public static final Module analyticsModule = ModuleDSLKt.module(false, AnalyticsModule.INSTANCE);
    public static final Module configModule = ModuleDSLKt.module(false, ConfigModule.INSTANCE);
    public static final Module authModule = ModuleDSLKt.module(false, AuthModule.INSTANCE);
    public static final Module firebaseSingletonModule = ModuleDSLKt.module(false, FirebaseModule.INSTANCE);
    public static final Module syncModule = ModuleDSLKt.module(false, SyncModule.INSTANCE);
    public static final Module timerModule = ModuleDSLKt.module(false, TimerModule.INSTANCE);
    public static final Module imageCacheModule = ModuleDSLKt.module(false, ImageCacheModule.INSTANCE);
    public static final Module deviceModule = ModuleDSLKt.module(false, DeviceModule.INSTANCE);
    public static final Module storageModule = ModuleDSLKt.module(false, DatabaseModule.INSTANCE);
    public static final Module thumbnailModule = ModuleDSLKt.module(false, StorageModule.INSTANCE);
    public static final Module scheduleModule = ModuleDSLKt.module(false, ThumbnailModule.INSTANCE);
    public static final Module preferencesModule = ModuleDSLKt.module(false, PreferencesModule.INSTANCE);
}
