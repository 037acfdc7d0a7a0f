/*
 * Takes the runtime and the ActivityManager from the given context when constructed, and fills a
 * MemoryInfo snapshot once.
 */
package metrics;

import android.app.ActivityManager;
import android.content.Context;

public final class SystemMemory {
    public final Runtime runtime;
    public final ActivityManager activityManager;
    public final ActivityManager.MemoryInfo memoryInfo;

    static {
        // Makes sure the shared logger exists once this class is loaded.
        pd.a_2.d();
    }

    public SystemMemory(Context applicationContext) {

        runtime = Runtime.getRuntime();
        activityManager =
                (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
        memoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object in place, so memoryInfo must be allocated just
        // before.
        activityManager.getMemoryInfo(memoryInfo);
    }

}
