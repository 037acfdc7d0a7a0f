package nativelib;

import timber.log.Timber;

/**
 * Loads the app's native library. Where it is not there (the key values then come from the
 * com.proto.circuitsimulator.da.AKt stand-in), the failure is logged and the app goes on.
 */
public final class NativeLoader {
    public static void loadLibrary(String name) {
        try {
            System.loadLibrary(name);
        } catch (UnsatisfiedLinkError e) {
            Timber.w("native library %s not loaded: %s", name, e.getMessage());
        }
    }
}
