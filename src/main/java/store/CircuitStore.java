package store;

import android.content.Context;

/** The store bound once in Koin (storage module), with the two values the AKt library gives it. */
public final class CircuitStore {
    public final Context context;
    public final String keyName;
    public final String keyValue;

    public CircuitStore(Context context, String keyName, String keyValue) {
        this.context = context;
        this.keyName = keyName;
        this.keyValue = keyValue;
    }
}
