/*
 * Gets the Firebase Storage instance for the default app, using the bucket from the app's options
 * when one is set.
 */
package app.storage;

import android.util.Log;

import com.google.firebase.storage.FirebaseStorage;

import java.io.UnsupportedEncodingException;

import firebase.AppInstance;
import firebase.AppOptions;
import storage.StorageUtil;

public final class DefaultStorage {
    public static final FirebaseStorage defaultStorage() {
        FirebaseStorage instance;
        AppInstance app = AppInstance.getDefault();
        app.ensureActive();
        AppOptions options = app.options;
        String storageBucket = options.storageBucket;
        // With no bucket set, FirebaseStorage.a is given a null location.
        if (storageBucket == null) {
            instance = FirebaseStorage.a(app, null);
        } else {
            try {
                app.ensureActive();
                instance = FirebaseStorage.a(app, StorageUtil.normalize("gs://" + options.storageBucket));
            } catch (UnsupportedEncodingException e) {
                Log.e("FirebaseStorage", "Unable to parse bucket:".concat(storageBucket), e);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        return instance;
    }
}
