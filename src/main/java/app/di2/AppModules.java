package app.di2;

// Dependency injection modules of the app
public final class AppModules {
    /**
     * Each field wraps one module object through the same call, so every module is built once,
     * when this class is first loaded. The field names do not always match the wrapped class, so
     * look up a module by the class passed in, not by the field name.
     */
    public static final cn.a_2 notesModule = n1.c_2.K(NotesModule.INSTANCE);
    public static final cn.a_2 firebaseModule = n1.c_2.K(ScheduleModule.INSTANCE);
    public static final cn.a_2 loggingModule = n1.c_2.K(LoggingModule.INSTANCE);
    public static final cn.a_2 clockModule = n1.c_2.K(ClockModule.INSTANCE);
    public static final cn.a_2 reminderModule = n1.c_2.K(ReminderModule.INSTANCE);
    public static final cn.a_2 analyticsModule = n1.c_2.K(AnalyticsModule.INSTANCE);
    public static final cn.a_2 configModule = n1.c_2.K(ConfigModule.INSTANCE);
    public static final cn.a_2 authModule = n1.c_2.K(AuthModule.INSTANCE);
    public static final cn.a_2 firebaseSingletonModule = n1.c_2.K(FirebaseModule.INSTANCE);
    public static final cn.a_2 syncModule = n1.c_2.K(SyncModule.INSTANCE);
    public static final cn.a_2 timerModule = n1.c_2.K(TimerModule.INSTANCE);
    public static final cn.a_2 imageCacheModule = n1.c_2.K(ImageCacheModule.INSTANCE);
    public static final cn.a_2 deviceModule = n1.c_2.K(DeviceModule.INSTANCE);
    public static final cn.a_2 storageModule = n1.c_2.K(DatabaseModule.INSTANCE);
    public static final cn.a_2 thumbnailModule = n1.c_2.K(StorageModule.INSTANCE);
    public static final cn.a_2 scheduleModule = n1.c_2.K(ThumbnailModule.INSTANCE);
    public static final cn.a_2 preferencesModule = n1.c_2.K(PreferencesModule.INSTANCE);
}
