/*
 * Turns activity lifecycle reports into a count of started activities and feeds the shared
 * ActivityStackManager. Created activities are pushed, resumed ones are moved to the top and
 * destroyed ones are removed. The listener hears true when the count goes from 0 to 1, and false
 * when it returns to 0.
 */
package qcom.common.lifecycle;

import android.app.Activity;

import qcom.common.activity.ActivityStackManager;

/**
 * 前后台管理: counts started activities to tell foreground from background, keeps the activity
 * stack, and tells the listener when the app changes side.
 */
public final class AppLifecycleManager {
    private static final AppLifecycleManager INSTANCE = new AppLifecycleManager();

    private int startedCount;
    private AppStateListener listener;

    private AppLifecycleManager() {
    }

    public static AppLifecycleManager getInstance() {
        return INSTANCE;
    }

    public void setAppStateListener(AppStateListener listener) {
        this.listener = listener;
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public void onActivityStateChanged(Activity activity, ActivityState state) {
        switch (state) {
            case CREATED:
                ActivityStackManager.getInstance().push(activity);
                break;
            case STARTED:
                // Only the first started activity fires. Switching between two of the app's
                // activities gives no event, because the next one starts before the previous one
                // stops.
                if (++startedCount == 1 && listener != null) {
                    listener.onAppStateChanged(true);
                }
                break;
            case RESUMED:
                ActivityStackManager.getInstance().moveToTop(activity);
                break;
            case STOPPED:
                // The guard keeps an unmatched STOPPED from driving the count below 0.
                if (startedCount > 0 && --startedCount == 0 && listener != null) {
                    listener.onAppStateChanged(false);
                }
                break;
            case DESTROYED:
                ActivityStackManager.getInstance().remove(activity);
                break;
            default:
                break;
        }
    }

    public interface AppStateListener {
        void onAppStateChanged(boolean isForeground);
    }
}
