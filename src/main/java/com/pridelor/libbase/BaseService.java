/*
 * Base for lifecycle-aware services that logs each lifecycle callback, wraps the base context with
 * the app's selected language, and reapplies that language on configuration changes when the app
 * does not follow the system language. Subclasses obtain application-scoped ViewModels through
 * getViewModelProvider, which builds one AndroidViewModelFactory per service instance and works
 * only once the service is attached to its Application.
 */
package com.pridelor.libbase;

import com.hjq.language.MultiLanguages;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.ViewModelProvider;

import com.pridelor.libbase.qlog.QLog;

public abstract class BaseService extends LifecycleService {
    private ViewModelProvider.Factory viewModelFactory;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping before super makes resources loaded by this service use the selected language
        // from the start.
        QLog.debug(getClass().getSimpleName(), "attachBaseContext()");
        //绑定语种
        super.attachBaseContext(MultiLanguages.attach(newBase));
    }

    @Override
    public IBinder onBind(Intent intent) {
        QLog.debug(getClass().getSimpleName(), "onBind()");
        return super.onBind(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        QLog.debug(getClass().getSimpleName(), "onConfigurationChanged()");
        // 非跟随系统语种时，重新设置 Service 自身的语种配置
        if (!MultiLanguages.isSystemLanguage()) {
            MultiLanguages.setAppLanguage(this, MultiLanguages.getAppLanguage());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        QLog.debug(getClass().getSimpleName(), "onCreate()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        QLog.debug(getClass().getSimpleName(), "onStartCommand()");

        // Calling super is needed for LifecycleService to dispatch its start event to lifecycle
        // observers.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QLog.debug(getClass().getSimpleName(), "onDestroy()");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        QLog.debug(getClass().getSimpleName(), "onTaskRemoved()");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        QLog.debug(getClass().getSimpleName(), "onTrimMemory()");
    }

    /**
     * The store owner is the application, so ViewModels obtained here outlive the service and are
     * shared with anyone using the same application store; the cast throws if the application is
     * not a BaseApplication.
     */
    protected ViewModelProvider getViewModelProvider() {
        return new ViewModelProvider((BaseApplication) getApplicationContext(), getViewModelFactory(this));
    }

    /**
     * requireApplication runs before the cache check, so a call before the service is attached
     * throws IllegalStateException instead of returning a factory.
     */
    private ViewModelProvider.Factory getViewModelFactory(Service service) {
        Application application = requireApplication(service);
        // Created lazily on first request and reused for the rest of this service's life.
        if (viewModelFactory == null) {
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        }
        return viewModelFactory;
    }

    private Application requireApplication(Service service) {
        Application application = service.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your service is not yet attached to Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }
}
