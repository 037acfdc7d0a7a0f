/*
 * Packs many unrelated deferred jobs into one Runnable. The taskId given at construction picks a
 * branch of run(), and that branch casts target and argument to the types it needs. The branches
 * cover these jobs: billing callbacks answered with a preset result, a watchdog that cancels a
 * stalled Future, the two-phase startup of a MeasurementRuntime (component setup, consent
 * defaults, app-id bookkeeping, starting collection), trigger, session-id and DMA-consent work on
 * a TaskContext, service connect and disconnect handling, setup of the upload service, completing
 * a TaskImpl from a Callable, and resuming a continuation. Many branches call checkOnWorkerThread
 * on their executor or component before touching state. A taskId paired with objects of the wrong
 * types fails with ClassCastException inside run().
 */
package app.billing2;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import com.android.billingclient.api.BillingResult;

import com.google.android.gms.internal.measurement.c1_2;
import com.google.android.gms.internal.measurement.ec_2;
import com.google.android.gms.internal.measurement.hc_2;
import com.google.android.gms.internal.measurement.j5_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.qc_2;
import com.google.android.gms.internal.measurement.tc_2;
import com.google.android.gms.internal.measurement.w9_2;
import com.google.android.gms.internal.measurement.xb_2;

import measurement.AppSetupTask;
import measurement.GroundGraphic;
import measurement.ConnectionHolder;
import measurement.PreferenceStore;
import measurement.ScheduledComponent;
import measurement.FirstOpenStore;
import measurement.ServiceHelper;
import measurement.ListenerBundle;
import measurement.EventBatcher;
import measurement.AppReceiver;
import measurement.Flag;
import measurement.UploadCommand;
import measurement.ServiceCallback;
import measurement.ConsentState;
import measurement.NetworkComponent;
import measurement.BaseModelGraphic;
import measurement.ConsentStatus;
import measurement.JobComponent;
import measurement.AppHandler;
import measurement.SessionComponent;
import measurement.ComponentLogger;
import measurement.LogSink;
import measurement.ServiceManager;
import measurement.EventRecord;
import measurement.InitParams;
import measurement.SerialExecutor;
import measurement.TaskContext;
import measurement.MeasurementRuntime;
import measurement.AppConfig;
import measurement.Flags;
import measurement.ConsentSettings;
import measurement.ConfigStore;
import measurement.UploadHelper;
import measurement.UploadStore;
import measurement.SessionHelper;
import measurement.EventParams;
import measurement.Database;
import measurement.SharedPrefsListener;
import measurement.MeasurementService;

import common.Preconditions;

import coroutines.ContinuationHandle;
import coroutines.DispatcherContext;

import kotlin.Unit;

import tasks.TaskImpl;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import workers.ServiceBundleTask;
import api.internal.ServiceTaskRunnable;

/**
 * Runs one of several deferred tasks; {@link #taskId} selects the task and how
 * {@link #target} and {@link #argument} are used.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run(). Values 0 to 12 have their own cases, and any other value falls
     * to the default branch, which resumes a ContinuationHandle.
     */
    public final int taskId;
    /**
     * First branch-specific object, cast in run(). It is a BillingClientImpl for 0 to 2, a Future
     * for 3, InitParams for 4, a TaskContext for 5, the c1_2 callback for 6, ConsentSettings for
     * 7, ServiceCallback for 8, ComponentName for 9, MeasurementService for 10, TaskImpl for 12
     * and DispatcherContext for the default.
     */
    public final Object target;
    /**
     * Second branch-specific object. Depending on the case it is a callback, an optional fallback
     * Runnable, the runtime, a TaskContext, a ConnectionHolder, a Callable or a
     * ContinuationHandle.
     */
    public final Object argument;

    /**
     * Stores the three values exactly as given. It differs from the next constructor only in the
     * order of its parameters.
     */
    public TaskRunnable(Object target, int taskId, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Same three fields, taking argument first and taskId last. Callers must pass the values in
     * this order, because target and argument are both Object and the compiler cannot catch a
     * swap.
     */
    public TaskRunnable(Object argument, Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Always builds task 10, which queues the runnable on the service's pendingTasks list and then
     * processes that list.
     */
    public TaskRunnable(MeasurementService measurementService, Runnable runnable) {
        this.taskId = 10;
        this.target = measurementService;
        this.argument = runnable;
    }

    @Override
    public final void run() {
        // Every case ends with return, so no branch falls through into the next one.
        switch (this.taskId) {
            // Answers a purchases request without any service call. It sends an event built from
            // codes 24 and 9 with the preset BillingResult b_2.k, then hands that same result and
            // the list constant n_2.F to the callback.
            case 0: {
                BillingClientImpl billingClientImpl = (BillingClientImpl) target;
                PurchasesCallback purchasesCallback = (PurchasesCallback) argument;
                BillingResult billingResult = com.android.billingclient.api.b_2.k;
                // The event is sent before the callback runs, so it is recorded even if the
                // callback throws.
                billingClientImpl.sendEvent(BillingEvents.create(24, 9, billingResult));
                com.google.android.gms.internal.play_billing.g_2 emptyResult = com.google.android.gms.internal.play_billing.i_2.C;
                purchasesCallback.onPurchasesUpdated(billingResult, com.google.android.gms.internal.play_billing.n_2.F);
                return;
            }
            // Same pattern for purchase history, with event codes 24 and 7. The callback gets a
            // fresh empty ArrayList, so it never receives a null list here.
            case 1: {
                BillingClientImpl billingClientImpl = (BillingClientImpl) target;
                PurchaseHistoryCallback purchaseHistoryCallback = (PurchaseHistoryCallback) argument;
                BillingResult billingResult = com.android.billingclient.api.b_2.k;
                billingClientImpl.sendEvent(BillingEvents.create(24, 7, billingResult));
                purchaseHistoryCallback.onPurchaseHistory(billingResult, new ArrayList<>());
                return;
            }
            // Forwards a result to the registered purchases listener with a null purchase list. If
            // no listener is set, the result is dropped and only an error line is logged.
            case 2: {
                BillingClientImpl billingClientImpl = (BillingClientImpl) target;
                BillingResult billingResult = (BillingResult) argument;
                if (billingClientImpl.mListenerHolder.mListener != null) {
                    billingClientImpl.mListenerHolder.mListener.onPurchasesUpdated(billingResult, null);
                } else {
                    com.google.android.gms.internal.play_billing.x_2.e("BillingClient",
                            "No valid listener is set in BroadcastManager");
                }
                return;
            }
            // Timeout watchdog. If the Future is still pending, it is cancelled and the optional
            // fallback runs. A Future that already finished or was cancelled is left alone, and
            // the fallback is skipped.
            case 3: {
                Future future = (Future) target;
                if (!future.isDone() && !future.isCancelled()) {
                    Runnable runnable = (Runnable) argument;
                    // Passing true lets cancel interrupt the thread if the task has already
                    // started.
                    future.cancel(true);
                    com.google.android.gms.internal.play_billing.x_2.e("BillingClient",
                            "Async task is taking too long, cancel it!");
                    // argument may be null, which means there is no fallback action to run after
                    // cancelling.
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                return;
            }
            // Startup of a MeasurementRuntime, in two phases. The first phase builds and
            // initializes the core components and logs diagnostics. The second phase applies
            // consent defaults, reconciles stored app ids and starts collection.
            case 4: {
                MeasurementRuntime runtime = (MeasurementRuntime) argument;
                InitParams initParams = (InitParams) target;
                SerialExecutor executor = runtime.executor;
                MeasurementRuntime.requireComponent(executor);
                executor.checkOnWorkerThread();
                // Each new component is initialized before it is stored on the runtime: the
                // database first, then app metadata, session and service manager. Later lines read
                // appMetadata back from the runtime, so this order matters.
                Database database = new Database(runtime);
                database.initializeComponent();
                runtime.database = database;
                long version = initParams.version;
                BaseModelGraphic appMetadata = new BaseModelGraphic(runtime);
                // The fresh metadata object starts with no cached timestamp or value, and with the
                // version taken from InitParams, before its initialize call.
                appMetadata.cachedTimestamp = 0L;
                appMetadata.cachedValue = null;
                appMetadata.version = version;
                appMetadata.initialize();
                runtime.appMetadata = appMetadata;
                SessionComponent sessionComponent = new SessionComponent(runtime);
                sessionComponent.initialize();
                runtime.sessionComponent = sessionComponent;
                ServiceManager serviceManager = new ServiceManager(runtime);
                serviceManager.initialize();
                runtime.serviceManager = serviceManager;
                ServiceHelper serviceHelper = runtime.serviceHelper;
                if (serviceHelper.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                serviceHelper.initializeUtils();
                serviceHelper.runtime.initializedComponents.incrementAndGet();
                serviceHelper.initialized = true;
                PreferenceStore preferenceStore = runtime.preferences;
                if (preferenceStore.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                preferenceStore.initializePreferences();
                preferenceStore.runtime.initializedComponents.incrementAndGet();
                preferenceStore.initialized = true;
                BaseModelGraphic storedMetadata = runtime.appMetadata;
                if (storedMetadata.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                storedMetadata.initializeMetadata();
                storedMetadata.runtime.initializedComponents.incrementAndGet();
                storedMetadata.initialized = true;
                ComponentLogger logger = runtime.logger;
                MeasurementRuntime.requireComponent(logger);
                // The version written to the log is the fixed value 92000.
                Long measurementVersion = 92000L;
                LogSink info = logger.info;
                info.logValue("App measurement initialized, version", measurementVersion);
                MeasurementRuntime.requireComponent(logger);
                info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String packageName = appMetadata.getPackageName();
                // The debug-mode hint is printed only when configuredAppId is empty. Its wording
                // depends on whether the package matches the configured debug package.
                if (TextUtils.isEmpty(runtime.configuredAppId)) {
                    String message;
                    if (serviceHelper.isDebugPackage(packageName, runtime.config.debugPackage)) {
                        MeasurementRuntime.requireComponent(logger);
                        message = "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.";
                    } else {
                        MeasurementRuntime.requireComponent(logger);
                        message = "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                + packageName;
                    }
                    info.log(message);
                }
                MeasurementRuntime.requireComponent(logger);
                logger.debug.log("Debug-level message logging enabled");
                int expected = runtime.expectedComponents;
                AtomicInteger initializedCount = runtime.initializedComponents;
                // A count mismatch only logs an error, with the expected and actual numbers.
                // Startup still continues, and runtime.initialized is set on the next line.
                if (expected != initializedCount.get()) {
                    MeasurementRuntime.requireComponent(logger);
                    Integer expectedValue = runtime.expectedComponents;
                    Integer initializedValue = initializedCount.get();
                    logger.error.logValues(expectedValue, initializedValue, "Not all components initialized");
                }
                runtime.initialized = true;
                // The second phase re-reads the runtime and InitParams from the fields; they are
                // the same objects used above.
                MeasurementRuntime activeRuntime = (MeasurementRuntime) argument;
                k1_2 launchParams = ((InitParams) target).launchParams;
                SerialExecutor activeExecutor = activeRuntime.executor;
                MeasurementRuntime.requireComponent(activeExecutor);
                activeExecutor.checkOnWorkerThread();
                xb_2.a();
                ServiceHelper utils = activeRuntime.serviceHelper;
                AppConfig config = activeRuntime.config;
                // The trigger receiver is registered only when the TRIGGER_RECEIVER flag is on and
                // receiverMode() returns exactly 1.
                if (config.isEnabled(null, Flags.TRIGGER_RECEIVER)) {
                    MeasurementRuntime.requireService(utils);
                    utils.checkOnWorkerThread();
                    if (utils.receiverMode() == 1L) {
                        utils.checkOnWorkerThread();
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        MeasurementRuntime receiverRuntime = utils.runtime;
                        AppReceiver appReceiver = new AppReceiver(receiverRuntime);
                        Context context = utils.runtime.context;
                        int sdkInt = Build.VERSION.SDK_INT;
                        // On API 33 and later, and on API 26 and later, the compat helpers receive
                        // a flags value of 2. Below API 26, the plain four-argument
                        // registerReceiver is used, which takes no flags.
                        if (sdkInt >= 33) {
                            compat.ContextCompat.Api33Impl.registerReceiver(context, appReceiver, filter, null, null, 2);
                        } else if (sdkInt >= 26) {
                            compat.ContextCompat.Api26Impl.registerReceiver(context, appReceiver, filter, null, null, 2);
                        } else {
                            context.registerReceiver(appReceiver, filter, null, null);
                        }
                        utils.logger().debug.log("Registered app receiver");
                    }
                }
                PreferenceStore preferences = activeRuntime.preferences;
                MeasurementRuntime.requireService(preferences);
                // storedConsent is the persisted consent. Its source decides whether the defaults
                // chosen below may replace it.
                ConsentState storedConsent = preferences.getConsentState();
                w9_2.a();
                ConsentState.Type analyticsStorage = ConsentState.Type.ANALYTICS_STORAGE;
                ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
                long startTime = activeRuntime.startTime;
                TaskContext taskContext = activeRuntime.taskContext;
                int consentSource = storedConsent.source;
                Flag<Boolean> statusDefaults = Flags.CONSENT_STATUS_DEFAULTS;
                ConsentState consent;
                ConsentState resetConsent;
                // Two parallel paths, chosen by CONSENT_STATUS_DEFAULTS, read the defaults either
                // as ConsentStatus or as Boolean. Each path ends in one of three outcomes: config
                // defaults at source -10, launch-bundle consent at source 30, or a reset to empty
                // consent at source -10.
                if (config.isEnabled(null, statusDefaults)) {
                    ConsentStatus adStorage = config.getConsentStatus("google_analytics_default_allow_ad_storage");
                    ConsentStatus analyticsStatus = config.getConsentStatus("google_analytics_default_allow_analytics_storage");
                    // Config defaults win when at least one storage key is set and
                    // canOverride(-10) allows it. For example, ad storage set with analytics left
                    // UNINITIALIZED still builds a map holding both entries.
                    if ((adStorage != uninitialized || analyticsStatus != uninitialized) && preferences.canOverride(-10)) {
                        EnumMap map = new EnumMap<>(ConsentState.Type.class);
                        map.put(ConsentState.Type.AD_STORAGE, adStorage);
                        map.put(analyticsStorage, analyticsStatus);
                        consent = new ConsentState(map, -10);
                    } else if (TextUtils.isEmpty(activeRuntime.getAppMetadata().getGmpAppId())
                            || consentSource != 0 && consentSource != 30 && consentSource != 10 && consentSource != 30
                                    && consentSource != 30 && consentSource != 40) {
                        Bundle bundle;
                        // consent is assigned inside the condition. It is kept only when the gmp
                        // app id is empty, launchParams and its bundle exist, canOverride(30)
                        // allows it and the parsed state has values.
                        if (!TextUtils.isEmpty(activeRuntime.getAppMetadata().getGmpAppId()) || launchParams == null
                                || (bundle = launchParams.H) == null || !preferences.canOverride(30)
                                || !(consent = ConsentState.fromBundle(30, bundle)).hasValues()) {
                            consent = null;
                        }
                    } else {
                        MeasurementRuntime.requireEnabled(taskContext);
                        resetConsent = new ConsentState(null, null, -10);
                        taskContext.setConsent(resetConsent, startTime, false);
                        consent = null;
                    }
                } else {
                    // Boolean variant of the block above. A key counts as set when it is not null,
                    // instead of when it is not UNINITIALIZED.
                    Boolean adStorageAllowed = config.getBoolean("google_analytics_default_allow_ad_storage");
                    Boolean analyticsAllowed = config.getBoolean("google_analytics_default_allow_analytics_storage");
                    if ((adStorageAllowed != null || analyticsAllowed != null) && preferences.canOverride(-10)) {
                        consent = new ConsentState(adStorageAllowed, analyticsAllowed, -10);
                    } else if (TextUtils.isEmpty(activeRuntime.getAppMetadata().getGmpAppId())
                            || consentSource != 0 && consentSource != 30 && consentSource != 10 && consentSource != 30
                                    && consentSource != 30 && consentSource != 40) {
                        Bundle bundle;
                        if (!TextUtils.isEmpty(activeRuntime.getAppMetadata().getGmpAppId()) || launchParams == null
                                || (bundle = launchParams.H) == null || !preferences.canOverride(30)
                                || !(consent = ConsentState.fromBundle(30, bundle)).hasValues()) {
                            consent = null;
                        }
                    } else {
                        MeasurementRuntime.requireEnabled(taskContext);
                        resetConsent = new ConsentState(null, null, -10);
                        taskContext.setConsent(resetConsent, startTime, false);
                        consent = null;
                    }
                }
                // A chosen default is persisted through setConsent, and the CONSENT_SERVICE_UPDATE
                // flag decides the last argument. When no default was chosen, the stored consent
                // is used instead, and either way it then goes through applyConsent.
                if (consent != null) {
                    MeasurementRuntime.requireEnabled(taskContext);
                    taskContext.setConsent(consent, startTime, config.isEnabled(null, Flags.CONSENT_SERVICE_UPDATE));
                } else {
                    consent = storedConsent;
                }
                MeasurementRuntime.requireEnabled(taskContext);
                taskContext.applyConsent(consent);
                preferences.checkOnWorkerThread();
                // dmaSource is the source of the DMA settings saved under dma_consent_settings.
                // Each DMA default below is applied only if its source has precedence over this
                // one.
                int dmaSource = ConsentSettings.parse(preferences.getPreferences().getString("dma_consent_settings", null)).source;
                w9_2.a();
                // The DMA block follows the same pattern as the consent block. A config default
                // for ad_user_data at source -10 is written and ends the block early through
                // break.
                applyDmaDefaults: {
                    ConsentSettings dmaSettings;
                    Flag<Boolean> serviceUpdate;
                    if (config.isEnabled(null, statusDefaults)) {
                        ConsentStatus adUserData = config.getConsentStatus("google_analytics_default_allow_ad_user_data");
                        if (adUserData != uninitialized && ConsentState.hasPrecedence(-10, dmaSource)) {
                            MeasurementRuntime.requireEnabled(taskContext);
                            EnumMap map = new EnumMap<>(ConsentState.Type.class);
                            map.put(ConsentState.Type.AD_USER_DATA, adUserData);
                            taskContext.setDmaConsent(new ConsentSettings(map, -10, null, null),
                                    config.isEnabled(null, Flags.CONSENT_SERVICE_UPDATE));
                            break applyDmaDefaults;
                        }
                    } else {
                        Boolean adUserDataAllowed = config.getBoolean("google_analytics_default_allow_ad_user_data");
                        if (adUserDataAllowed != null && ConsentState.hasPrecedence(-10, dmaSource)) {
                            MeasurementRuntime.requireEnabled(taskContext);
                            dmaSettings = new ConsentSettings(adUserDataAllowed, -10, null, null);
                            serviceUpdate = Flags.CONSENT_SERVICE_UPDATE;
                            taskContext.setDmaConsent(dmaSettings, config.isEnabled(null, serviceUpdate));
                            break applyDmaDefaults;
                        }
                    }
                    // With no gmp app id, or a stored DMA source other than 0 and 30, the launch
                    // bundle may supply DMA settings and ad personalization. Otherwise, the DMA
                    // settings are reset to null values at source -10.
                    if (TextUtils.isEmpty(activeRuntime.getAppMetadata().getGmpAppId()) || dmaSource != 0 && dmaSource != 30) {
                        checkLaunchBundle: {
                            if (TextUtils.isEmpty(activeRuntime.getAppMetadata().getGmpAppId()) && launchParams != null) {
                                Bundle bundle = launchParams.H;
                                if (bundle != null && ConsentState.hasPrecedence(30, dmaSource)) {
                                    ConsentSettings bundleSettings = ConsentSettings.fromBundle(30, bundle);
                                    Iterator<ConsentStatus> iterator = bundleSettings.statuses.values().iterator();
                                    // Only apply the launch bundle when it sets at least one status.
                                    do {
                                        if (!iterator.hasNext()) {
                                            break checkLaunchBundle;
                                        }
                                    } while (iterator.next() == ConsentStatus.UNINITIALIZED);
                                    // Reaching this line means the loop stopped on a status that
                                    // is not UNINITIALIZED. A map where every value is
                                    // UNINITIALIZED runs out at hasNext() and breaks out without
                                    // writing anything.
                                    MeasurementRuntime.requireEnabled(taskContext);
                                    taskContext.setDmaConsent(bundleSettings, config.isEnabled(null, Flags.CONSENT_SERVICE_UPDATE));
                                }
                            }
                        }
                        if (TextUtils.isEmpty(activeRuntime.getAppMetadata().getGmpAppId()) && launchParams != null) {
                            Bundle bundle = launchParams.H;
                            // The allow_personalized_ads property is taken from the bundle only
                            // while personalizedAds has no stored value, so a value already stored
                            // is never overwritten by launch data.
                            if (bundle != null && preferences.personalizedAds.get() == null) {
                                Boolean personalized = ConsentSettings.getAdPersonalization(bundle);
                                if (personalized != null) {
                                    MeasurementRuntime.requireEnabled(taskContext);
                                    String value = personalized.toString();
                                    taskContext.setUserProperty(launchParams.F, "allow_personalized_ads", value, false);
                                }
                            }
                        }
                    } else {
                        MeasurementRuntime.requireEnabled(taskContext);
                        dmaSettings = new ConsentSettings((Boolean) null, -10, (Boolean) null, (String) null);
                        serviceUpdate = Flags.CONSENT_SERVICE_UPDATE;
                        taskContext.setDmaConsent(dmaSettings, config.isEnabled(null, serviceUpdate));
                    }
                }
                ((tc_2) qc_2.C.get()).a();
                ComponentLogger activeLogger = activeRuntime.logger;
                // TCF handling runs unless config sets google_analytics_tcf_data_enabled to false.
                // A missing key (null) counts as enabled.
                if (config.isEnabled(null, Flags.TCF_CLIENT)) {
                    Boolean tcfEnabled = config.getBoolean("google_analytics_tcf_data_enabled");
                    if (tcfEnabled == null || tcfEnabled) {
                        MeasurementRuntime.requireComponent(activeLogger);
                        activeLogger.debug.log("TCF client enabled.");
                        MeasurementRuntime.requireEnabled(taskContext);
                        taskContext.checkOnWorkerThread();
                        taskContext.logger().debug.log("Register tcfPrefChangeListener.");
                        // The listener and the task are created only once per TaskContext.
                        // Registration on the default preferences and refreshTcfData still run on
                        // every pass through this block.
                        if (taskContext.tcfPrefListener == null) {
                            MeasurementRuntime contextRuntime = taskContext.runtime;
                            taskContext.tcfTask = new SharedPrefsListener(taskContext, contextRuntime, 1);
                            taskContext.tcfPrefListener = new j5_2(1, taskContext);
                        }
                        taskContext.preferences().getDefaultPreferences()
                                .registerOnSharedPreferenceChangeListener(taskContext.tcfPrefListener);
                        MeasurementRuntime.requireEnabled(taskContext);
                        taskContext.refreshTcfData();
                    }
                }
                FirstOpenStore firstOpen = preferences.firstOpen;
                // A stored value of 0 counts as never set. The first-open time is written only
                // then, so later startups keep the original time.
                if (firstOpen.get() == 0L) {
                    MeasurementRuntime.requireComponent(activeLogger);
                    Long firstOpenTime = startTime;
                    activeLogger.verbose.logValue("Persisting first open", firstOpenTime);
                    firstOpen.set(startTime);
                }
                MeasurementRuntime.requireEnabled(taskContext);
                UploadHelper uploadHelper = taskContext.uploadHelper;
                // A pending upload that is both scheduled and expired is cleared from the
                // preferences here.
                if (uploadHelper.isScheduled() && uploadHelper.isExpired()) {
                    PreferenceStore helperPreferences = uploadHelper.runtime.preferences;
                    MeasurementRuntime.requireService(helperPreferences);
                    helperPreferences.pendingUpload.set(null);
                }
                setup: {
                    // When uploading is not possible, diagnostics are logged only if measurement
                    // is enabled. A disabled runtime skips the block silently, and the rest of
                    // setup is skipped in both cases.
                    if (!activeRuntime.canUpload()) {
                        if (activeRuntime.isEnabled()) {
                            MeasurementRuntime.requireService(utils);
                            if (!utils.hasPermission("android.permission.INTERNET")) {
                                MeasurementRuntime.requireComponent(activeLogger);
                                activeLogger.error.log("App is missing INTERNET permission");
                            }
                            if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                MeasurementRuntime.requireComponent(activeLogger);
                                activeLogger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                            }
                            Context appContext = activeRuntime.context;
                            // The receiver and service registration checks are skipped for instant
                            // apps, or when config says to skip the service check.
                            if (!wrappers.Wrappers.packageManager(appContext).isCallerInstantApp()
                                    && !config.isServiceCheckSkipped()) {
                                if (!ServiceHelper.isReceiverEnabled(appContext)) {
                                    MeasurementRuntime.requireComponent(activeLogger);
                                    activeLogger.error.log("AppMeasurementReceiver not registered/enabled");
                                }
                                if (!ServiceHelper.isServiceEnabled(appContext)) {
                                    MeasurementRuntime.requireComponent(activeLogger);
                                    activeLogger.error.log("AppMeasurementService not registered/enabled");
                                }
                            }
                            MeasurementRuntime.requireComponent(activeLogger);
                            activeLogger.error.log("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        boolean noGmpAppId = TextUtils.isEmpty(activeRuntime.getAppMetadata().getGmpAppId());
                        ConfigStore instanceId = preferences.instanceId;
                        // The id bookkeeping is skipped only when both the gmp app id and the
                        // admob app id are empty.
                        storeAppIds: {
                            if (noGmpAppId) {
                                BaseModelGraphic metadata = activeRuntime.getAppMetadata();
                                metadata.checkInitialized();
                                if (TextUtils.isEmpty(metadata.admobAppId)) {
                                    break storeAppIds;
                                }
                            }
                            activeRuntime.checkAppId();
                            String gmpAppId = activeRuntime.getAppMetadata().getGmpAppId();
                            preferences.checkOnWorkerThread();
                            String storedGmpAppId = preferences.getPreferences().getString("gmp_app_id", null);
                            BaseModelGraphic metadata = activeRuntime.getAppMetadata();
                            metadata.checkInitialized();
                            String admobAppId = metadata.admobAppId;
                            preferences.checkOnWorkerThread();
                            // When either id differs from the stored one, the app's preference
                            // file is wiped, the event store and service data are reset, the
                            // service is reconnected, the first-open time is restamped and the
                            // instance id is cleared.
                            if (ServiceHelper.hasAppIdChanged(gmpAppId, storedGmpAppId, admobAppId,
                                    preferences.getPreferences().getString("admob_app_id", null))) {
                                MeasurementRuntime.requireComponent(activeLogger);
                                activeLogger.info.log("Rechecking which service to use due to a GMP App Id change");
                                preferences.checkOnWorkerThread();
                                preferences.checkOnWorkerThread();
                                Boolean measurementEnabled;
                                // measurement_enabled is read before clear() and written back
                                // afterwards, so the user's setting survives the wipe. If the key
                                // was absent, it stays absent.
                                if (preferences.getPreferences().contains("measurement_enabled")) {
                                    measurementEnabled = preferences.getPreferences().getBoolean("measurement_enabled", true);
                                } else {
                                    measurementEnabled = null;
                                }
                                SharedPreferences.Editor clearEditor = preferences.getPreferences().edit();
                                clearEditor.clear();
                                clearEditor.apply();
                                if (measurementEnabled != null) {
                                    preferences.checkOnWorkerThread();
                                    SharedPreferences.Editor enabledEditor = preferences.getPreferences().edit();
                                    enabledEditor.putBoolean("measurement_enabled", measurementEnabled);
                                    enabledEditor.apply();
                                }
                                activeRuntime.getEventStore().reset();
                                activeRuntime.serviceManager.resetData();
                                activeRuntime.serviceManager.connectIfNeeded();
                                firstOpen.set(startTime);
                                instanceId.set(null);
                            }
                            // The current ids are always saved after the comparison, so the next
                            // startup compares against them.
                            String currentGmpAppId = activeRuntime.getAppMetadata().getGmpAppId();
                            preferences.checkOnWorkerThread();
                            SharedPreferences.Editor appIdEditor = preferences.getPreferences().edit();
                            appIdEditor.putString("gmp_app_id", currentGmpAppId);
                            appIdEditor.apply();
                            BaseModelGraphic currentMetadata = activeRuntime.getAppMetadata();
                            currentMetadata.checkInitialized();
                            String currentAdmobAppId = currentMetadata.admobAppId;
                            preferences.checkOnWorkerThread();
                            SharedPreferences.Editor admobEditor = preferences.getPreferences().edit();
                            admobEditor.putString("admob_app_id", currentAdmobAppId);
                            admobEditor.apply();
                        }
                        // The stored instance id is dropped whenever analytics storage is not
                        // granted, before it is passed to the TaskContext.
                        if (!preferences.getConsentState().isGranted(analyticsStorage)) {
                            instanceId.set(null);
                        }
                        MeasurementRuntime.requireEnabled(taskContext);
                        taskContext.setInstanceId(instanceId.get());
                        MeasurementRuntime.requireService(utils);
                        // Checks whether the Firebase Remote Config class can be loaded. If it
                        // cannot, any stored feature rollouts are cleared and a warning is logged.
                        try {
                            utils.runtime.context.getClassLoader()
                                    .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        } catch (ClassNotFoundException e) {
                            ConfigStore featureRollouts = preferences.featureRollouts;
                            if (!TextUtils.isEmpty(featureRollouts.get())) {
                                MeasurementRuntime.requireComponent(activeLogger);
                                activeLogger.warn.log("Remote config removed with active feature rollouts");
                                featureRollouts.set(null);
                            }
                        }
                        // The remaining collection setup needs at least one app id. With neither
                        // id present, the code leaves setup through break.
                        if (TextUtils.isEmpty(activeRuntime.getAppMetadata().getGmpAppId())) {
                            BaseModelGraphic metadata = activeRuntime.getAppMetadata();
                            metadata.checkInitialized();
                            if (TextUtils.isEmpty(metadata.admobAppId)) {
                                break setup;
                            }
                        }
                        boolean enabled = activeRuntime.isEnabled();
                        SharedPreferences sharedPreferences = preferences.sharedPreferences;
                        // deferred_analytics_collection is written only if it was never stored and
                        // collection is not deactivated in config. The value written is the
                        // inverse of enabled: true when measurement is disabled.
                        if (sharedPreferences == null || !sharedPreferences.contains("deferred_analytics_collection")) {
                            Boolean deactivated = config.getBoolean("firebase_analytics_collection_deactivated");
                            if (deactivated == null || !deactivated) {
                                preferences.setDeferredCollection(!enabled);
                            }
                        }
                        if (enabled) {
                            MeasurementRuntime.requireEnabled(taskContext);
                            taskContext.startCollection();
                        }
                        EventBatcher eventBatcher = activeRuntime.eventBatcher;
                        MeasurementRuntime.requireEnabled(eventBatcher);
                        // The batcher timer is cancelled before the service is asked for the app
                        // instance id. The stored event parameters are then sent to the service in
                        // a ServiceBundleTask with code 6.
                        eventBatcher.timer.cancel();
                        activeRuntime.getServiceManager().requestAppInstanceId(new AtomicReference<>());
                        ServiceManager activeServiceManager = activeRuntime.getServiceManager();
                        Bundle eventParameters = preferences.eventParameters.get();
                        activeServiceManager.checkOnWorkerThread();
                        activeServiceManager.checkInitialized();
                        ListenerBundle listenerBundle = activeServiceManager.createListenerBundle(false);
                        activeServiceManager.runOnService(
                                new ServiceBundleTask(activeServiceManager, listenerBundle, eventParameters, 6));
                    }
                }
                xb_2.a();
                // This runs after the setup block, including when setup exited early. With the
                // flag on and receiverMode() equal to 1, AppSetupTask starts on a new thread
                // instead of the worker thread.
                if (config.isEnabled(null, Flags.TRIGGER_RECEIVER)) {
                    MeasurementRuntime.requireService(utils);
                    utils.checkOnWorkerThread();
                    if (utils.receiverMode() == 1L) {
                        MeasurementRuntime.requireEnabled(taskContext);
                        AppSetupTask setupTask = new AppSetupTask(taskContext, 0);
                        new Thread(setupTask).start();
                    }
                }
                // setupComplete is set last, and on every path through this case, even when
                // uploading was not possible.
                preferences.setupComplete.set(true);
                return;
            }
            // Queues trigger records and processes them, but only on API 30 and later; on older
            // versions it does nothing. For example, with a stored timestamp of 1000 for source 3,
            // a record at 1000 is skipped and one at 1001 is queued.
            case 5: {
                TaskContext taskContext = (TaskContext) target;
                List list = (List) argument;
                taskContext.checkOnWorkerThread();
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray<Long> timestamps = taskContext.preferences().getTriggerTimestamps();
                    for (EventRecord eventRecord : (List<EventRecord>) list) {
                        // Skip records that are not newer than the stored timestamp for their source.
                        if (timestamps.contains(eventRecord.sourceId)
                                && timestamps.get(eventRecord.sourceId).longValue() >= eventRecord.timestamp) {
                            continue;
                        }
                        taskContext.getPendingTriggers().add(eventRecord);
                    }
                    // processTriggers runs once after the whole list has been filtered, even if no
                    // record was added.
                    taskContext.processTriggers();
                }
                return;
            }
            // Looks up the session id and sends it to the c1_2 target. An id is returned only when
            // the SESSION_ID_API flag is on, analytics storage is granted, the session has not
            // expired at the current time and the stored id is not 0.
            case 6: {
                SessionHelper sessionHelper = ((TaskContext) argument).getSessionHelper();
                ((hc_2) ec_2.C.get()).a();
                ComponentLogger logger;
                String message;
                Long sessionId;
                if (sessionHelper.runtime.config.isEnabled(null, Flags.SESSION_ID_API)) {
                    if (sessionHelper.preferences().getConsentState().isGranted(ConsentState.Type.ANALYTICS_STORAGE)) {
                        PreferenceStore preferences = sessionHelper.preferences();
                        // A stored id of 0 counts as no session, so the caller receives null
                        // instead of 0.
                        if (!preferences.isSessionExpired(System.currentTimeMillis())
                                && sessionHelper.preferences().sessionId.get() != 0L) {
                            sessionId = sessionHelper.preferences().sessionId.get();
                        } else {
                            sessionId = null;
                        }
                    } else {
                        logger = sessionHelper.logger();
                        message = "Analytics storage consent denied; will not get session id";
                        logger.notice.log(message);
                        sessionId = null;
                    }
                } else {
                    logger = sessionHelper.logger();
                    message = "getSessionId has been disabled.";
                    logger.notice.log(message);
                    sessionId = null;
                }
                // A found id goes out through sendLong. Otherwise j(null) is called directly, and
                // a RemoteException from that call is logged rather than thrown.
                if (sessionId != null) {
                    ServiceHelper serviceHelper = ((TaskContext) argument).runtime.serviceHelper;
                    MeasurementRuntime.requireService(serviceHelper);
                    serviceHelper.sendLong((c1_2) target, sessionId);
                } else {
                    try {
                        ((c1_2) target).j(null);
                    } catch (RemoteException e) {
                        ComponentLogger errorLogger = ((TaskContext) argument).runtime.logger;
                        MeasurementRuntime.requireComponent(errorLogger);
                        errorLogger.error.logValue("getSessionId failed with exception", e);
                    }
                }
                return;
            }
            // Persists new DMA consent settings only if their source has precedence over the
            // stored one. It then asks the service to apply them, either through a task or through
            // refreshConsent(false). A lower-precedence proposal is only logged.
            case 7: {
                PreferenceStore preferences = ((TaskContext) argument).preferences();
                ConsentSettings settings = (ConsentSettings) target;
                preferences.checkOnWorkerThread();
                preferences.checkOnWorkerThread();
                ConsentSettings storedSettings = ConsentSettings.parse(
                        preferences.getPreferences().getString("dma_consent_settings", null));
                if (ConsentState.hasPrecedence(settings.source, storedSettings.source)) {
                    SharedPreferences.Editor editor = preferences.getPreferences().edit();
                    editor.putString("dma_consent_settings", settings.serialized);
                    editor.apply();
                    ComponentLogger logger = ((TaskContext) argument).logger();
                    ConsentSettings appliedSettings = (ConsentSettings) target;
                    logger.verbose.logValue("Setting DMA consent. consent", appliedSettings);
                    if (((TaskContext) argument).runtime.config.isEnabled(null, Flags.DMA_CONSENT_SERVICE)) {
                        ServiceManager serviceManager = ((TaskContext) argument).runtime.getServiceManager();
                        serviceManager.checkOnWorkerThread();
                        serviceManager.checkInitialized();
                        // The task path needs the DMA_CONSENT_SERVICE flag, plus either a local
                        // service or a gms version of at least 241200. For example, a remote
                        // service at 241199 falls through to refreshConsent(false).
                        if (!serviceManager.usesRemoteService() || serviceManager.getServiceHelper().gmsVersion() >= 241200) {
                            ServiceManager consentServiceManager = ((TaskContext) argument).runtime.getServiceManager();
                            consentServiceManager.checkOnWorkerThread();
                            consentServiceManager.checkInitialized();
                            // The return skips the refreshConsent call below, so only one of the
                            // two update paths runs.
                            consentServiceManager.runOnService(new ServiceTaskRunnable(4, consentServiceManager));
                            return;
                        }
                    }
                    ((TaskContext) argument).runtime.getServiceManager().refreshConsent(false);
                } else {
                    ComponentLogger logger = ((TaskContext) argument).logger();
                    Integer source = ((ConsentSettings) target).source;
                    logger.info.logValue("Lower precedence consent source ignored, proposed source", source);
                }
                return;
            }
            // Handles a service connection while holding the ConnectionHolder's lock. The
            // loading-failure flag is always cleared. The callback becomes the active service only
            // when the manager is not using its local service, and then the timeout is reset and
            // queued work is flushed.
            case 8:
                synchronized ((ConnectionHolder) argument) {
                    ((ConnectionHolder) argument)._loadingFailure = false;
                    if (!((ConnectionHolder) argument)._context.usesLocalService()) {
                        ((ConnectionHolder) argument)._context.logger().verbose.log("Connected to service");
                        ServiceManager serviceManager = ((ConnectionHolder) argument)._context;
                        ServiceCallback serviceCallback = (ServiceCallback) target;
                        serviceManager.checkOnWorkerThread();
                        // A null callback throws here, before the manager's service field is
                        // replaced.
                        Preconditions.checkNotNull(serviceCallback);
                        serviceManager.service = serviceCallback;
                        serviceManager.resetTimeout();
                        serviceManager.flushQueue();
                    }
                }
                return;
            // Handles a disconnect. The field is cleared and a reconnect is attempted only if a
            // service was set, so a repeated disconnect with the field already null does nothing.
            case 9: {
                ServiceManager serviceManager = ((ConnectionHolder) argument)._context;
                ComponentName componentName = (ComponentName) target;
                serviceManager.checkOnWorkerThread();
                if (serviceManager.service != null) {
                    serviceManager.service = null;
                    serviceManager.logger().verbose.logValue("Disconnected from device MeasurementService", componentName);
                    serviceManager.checkOnWorkerThread();
                    serviceManager.connectIfNeeded();
                }
                return;
            }
            // checkStarted runs before the queue is touched. The pendingTasks list is created on
            // first use, and the runnable is appended before processPendingTasks runs the queue.
            case 10: {
                ((MeasurementService) target).checkStarted();
                MeasurementService measurementService = (MeasurementService) target;
                Runnable runnable = (Runnable) argument;
                measurementService.getExecutor().checkOnWorkerThread();
                if (measurementService.pendingTasks == null) {
                    measurementService.pendingTasks = new ArrayList<>();
                }
                measurementService.pendingTasks.add(runnable);
                ((MeasurementService) target).processPendingTasks();
                return;
            }
            // Sets up the upload service in two phases. First it builds and initializes the upload
            // command, store, scheduled, network, job and event-parameter components; then it
            // cleans the store, stamps the first run time and schedules an upload.
            case 11: {
                MeasurementService measurementService = (MeasurementService) argument;
                measurementService.getExecutor().checkOnWorkerThread();
                measurementService.uploadCommand = new UploadCommand(measurementService);
                UploadStore uploadStore = new UploadStore(measurementService);
                uploadStore.initialize();
                measurementService.uploadStore = uploadStore;
                AppConfig config = measurementService.getConfig();
                AppHandler appHandler = measurementService.appHandler;
                Preconditions.checkNotNull(appHandler);
                // The AppConfig receives the service's AppHandler. checkNotNull makes setup fail
                // here if the handler was never set.
                config.appHandler = appHandler;
                ScheduledComponent scheduledComponent = new ScheduledComponent(measurementService);
                scheduledComponent.initialize();
                measurementService.scheduledComponent = scheduledComponent;
                NetworkComponent networkComponent = new NetworkComponent(measurementService);
                networkComponent.initialize();
                measurementService.networkComponent = networkComponent;
                JobComponent jobComponent = new JobComponent(measurementService);
                jobComponent.initialize();
                measurementService.jobComponent = jobComponent;
                EventParams eventParams = new EventParams(measurementService);
                eventParams.initialize();
                measurementService.eventParams = eventParams;
                measurementService.groundGraphic = new GroundGraphic(measurementService);
                // Unlike the runtime's AtomicInteger, these counters are compared directly as int
                // values. A mismatch only logs an error, and initialized is still set to true.
                if (measurementService.expectedComponents != measurementService.initializedComponents) {
                    ComponentLogger logger = measurementService.logger();
                    Integer expected = measurementService.expectedComponents;
                    Integer initialized = measurementService.initializedComponents;
                    logger.error.logValues(expected, initialized, "Not all upload components initialized");
                }
                measurementService.initialized = true;
                MeasurementService startedService = (MeasurementService) argument;
                startedService.getExecutor().checkOnWorkerThread();
                UploadStore store = startedService.uploadStore;
                // The store must be initialized before cleanup runs.
                MeasurementService.requireInitialized(store);
                store.cleanup();
                // A first run time of 0 counts as unset, and only then is it stamped with the
                // current wall-clock time, so later starts keep the first value.
                if (startedService.scheduledComponent.firstRunTime.get() == 0L) {
                    FirstOpenStore firstRunTime = startedService.scheduledComponent.firstRunTime;
                    startedService.getClock();
                    firstRunTime.set(System.currentTimeMillis());
                }
                startedService.scheduleUpload();
                return;
            }
            // Completes the TaskImpl from the Callable. The return value becomes the result, and
            // an Exception is stored as is. Any other Throwable, such as an Error, is wrapped in a
            // RuntimeException, so the task is always completed one way or the other.
            case 12:
                try {
                    ((TaskImpl) target).setResult(((Callable) argument).call());
                } catch (Exception e) {
                    ((TaskImpl) target).setException(e);
                } catch (Throwable e) {
                    ((TaskImpl) target).setException(new RuntimeException(e));
                }
                return;
            // Any taskId without its own case resumes the continuation with Unit in the given
            // dispatcher context, without dispatching it again.
            default:
                ((ContinuationHandle) argument).resumeUndispatched((DispatcherContext) target, Unit.INSTANCE);
                return;
        }
    }
}
