/*
 * Deletes media files on Android 11 and later in two stages. deleteFiles removes each file and its
 * MediaStore row, returning the paths it could not remove. Those paths can then go to
 * requestPermission, which maps them to MediaStore URIs, shows the system delete request from a
 * ComponentActivity and reports the user's answer to the Callback on the main thread.
 */
package com.pridelor.libbase.utils;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.RequiresApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Deleting media files from Android 11 on: what the app may delete goes at once; the files of
 * other apps need the user's consent through the system's delete request.
 */
@RequiresApi(Build.VERSION_CODES.R)
public final class FileUpdatePermissionController {
    private static final FileUpdatePermissionController INSTANCE = new FileUpdatePermissionController();
    /**
     * Makes each registry key unique. It is incremented only inside the main-thread post, so
     * concurrent calls do not race on it.
     */
    private int requests;

    public interface Callback {
        void onGranted();

        void onDenied();
    }

    private FileUpdatePermissionController() {
    }

    public static FileUpdatePermissionController getInstance() {
        return INSTANCE;
    }

    /**
     * Deletes each file and its media row; returns the paths that could not be deleted this way
     * (empty when all went).
     */
    public List<String> deleteFiles(Context context, List<String> paths) {
        ContentResolver resolver = context.getContentResolver();
        List<String> refused = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            // A path whose file is missing still goes on to the row delete; only a file that
            // exists and refuses deletion is skipped, and it is marked refused.
            if (file.exists() && !file.delete()) {
                refused.add(path);
                continue;
            }
            try {
                // The row is matched by its DATA path. A SecurityException, thrown for rows the
                // app does not own, marks the path refused even though the file itself may already
                // be gone.
                resolver.delete(MediaStore.Files.getContentUri("external"), MediaStore.MediaColumns.DATA + "=?", new String[]{path});
            } catch (SecurityException e) {
                refused.add(path);
            }
        }
        return refused;
    }

    /**
     * Asks the user to let the system delete the files (the context must be a ComponentActivity);
     * the callback hears the answer on the main thread.
     */
    public void requestPermission(Context context, List<String> paths, Callback callback) {
        // URIs are looked up on the calling thread before posting; paths with no MediaStore row
        // are dropped here.
        List<Uri> uris = mediaUris(context.getContentResolver(), paths);
        new Handler(Looper.getMainLooper()).post(() -> {
            // Nothing to ask about, or no activity to host the request, is reported as a denial
            // rather than an error.
            if (uris.isEmpty() || !(context instanceof ComponentActivity)) {
                callback.onDenied();
                return;
            }
            PendingIntent request = MediaStore.createDeleteRequest(context.getContentResolver(), uris);
            // The one-element array lets the result lambda reach the launcher, which has to be
            // registered before it can be referenced.
            ActivityResultLauncher<IntentSenderRequest>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = ((ComponentActivity) context).getActivityResultRegistry().register(
                    "file_delete_request_" + (requests++), new ActivityResultContracts.StartIntentSenderForResult(),
                    result -> {
                        // Unregistering on the first result keeps each key's registration alive
                        // for exactly one request.
                        launcher[0].unregister();
                        if (result.getResultCode() == ComponentActivity.RESULT_OK) {
                            callback.onGranted();
                        } else {
                            callback.onDenied();
                        }
                    });
            launcher[0].launch(new IntentSenderRequest.Builder(request.getIntentSender()).build());
        });
    }

    private static List<Uri> mediaUris(ContentResolver resolver, List<String> paths) {
        Uri files = MediaStore.Files.getContentUri("external");
        List<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            try (Cursor cursor = resolver.query(files, new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // Only the first matching row's _ID is used, appended to the external Files
                    // URI.
                    uris.add(ContentUris.withAppendedId(files, cursor.getLong(0)));
                }
            }
        }
        return uris;
    }
}
