package storage;

import android.content.Context;

/** The app's storage, bound once in Koin (image cache module); holds the application context. */
public final class AppStorage {
    public final Context context;

    public AppStorage(Context context) {
        this.context = context.getApplicationContext();
    }
}
