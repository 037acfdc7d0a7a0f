/*
 * Tracks activities in one shared list of weak references, newest last, so the top one is found
 * without keeping any activity alive. Every method is synchronized on the instance.
 */
package qcom.common.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity栈: the living activities, the top one last.
 */
public final class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<ActivityRecord> records = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void push(Activity activity) {
        // Dropping any earlier record first keeps each activity in the list at most once.
        // moveToTop uses this to append the activity again at the end.
        remove(activity);
        records.add(new ActivityRecord(activity));
    }

    public synchronized void moveToTop(Activity activity) {
        push(activity);
    }

    public synchronized void remove(Activity activity) {
        Iterator<ActivityRecord> it = records.iterator();
        while (it.hasNext()) {
            Activity a = it.next().activityReference.get();
            // On any call, records whose activity was already collected are dropped as well.
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }

    public synchronized Activity getTopActivity() {
        // Scans from the end, so the newest live activity wins. An empty or fully collected list
        // gives null.
        for (int i = records.size() - 1; i >= 0; i--) {
            Activity a = records.get(i).activityReference.get();
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    /**
     * May count records whose activity was collected after the last push or remove.
     */
    public synchronized int getActivityCount() {
        return records.size();
    }

    /** A copy of the records, the top one last. */
    public synchronized List<ActivityRecord> getActivityRecords() {
        return new ArrayList<>(records);
    }

    public static class ActivityRecord {
        public final WeakReference<Activity> activityReference;

        ActivityRecord(Activity activity) {
            activityReference = new WeakReference<>(activity);
        }
    }
}
