/*
 * Runs one MediaStore query over external images, sorted by DATE_ADDED descending, and turns each
 * row into a LocalMedia. Each item is added both to the "All" folder and to the folder named after
 * its bucket. Both therefore keep newest-first order, and buckets keep the order in which each
 * first appears. The result is either empty or "All" followed by the buckets.
 */
package com.pridelor.libbase.ui;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from MediaStore, newest first, into folders: one of all images, then
 * one per bucket (album).
 */
public class LocalMediaLoader {
    private final Context context;
    private final PictureSelectionConfig config;

    public LocalMediaLoader(Context context, PictureSelectionConfig config) {
        this.context = context;
        this.config = config;
    }

    public List<LocalMediaFolder> loadAllMedia() {
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Column order matters because the cursor is read by index below: 0 id, 1 path, 2 display
        // name, 3 bucket, 4 size, 5 width, 6 height, 7 MIME type, 8 date added.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED};
        LocalMediaFolder all = new LocalMediaFolder("All");
        Map<String, LocalMediaFolder> buckets = new LinkedHashMap<>();
        try (Cursor c = context.getContentResolver().query(collection, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor yields no rows and so an empty result; try-with-resources skips
            // closing a null resource.
            while (c != null && c.moveToNext()) {
                long id = c.getLong(0);
                LocalMedia media = new LocalMedia(c.getString(1), c.getLong(4), false, c.getInt(5), c.getInt(6),
                        config.chooseMode);
                media.setMediaId(id);
                media.setDisplayName(c.getString(2));
                media.setMimeType(c.getString(7));
                media.setAddedTime(c.getLong(8));
                // Images without a bucket name are grouped under an empty name.
                String bucket = c.getString(3) == null ? "" : c.getString(3);
                media.setFolderName(bucket);
                all.getImages().add(media);
                LocalMediaFolder folder = buckets.get(bucket);
                if (folder == null) {
                    folder = new LocalMediaFolder(bucket);
                    buckets.put(bucket, folder);
                }
                folder.getImages().add(media);
            }
        }
        List<LocalMediaFolder> folders = new ArrayList<>();
        // With no images, no folder is returned, not even an empty "All".
        if (!all.getImages().isEmpty()) {
            folders.add(all);
            folders.addAll(buckets.values());
        }
        return folders;
    }

    /** The content address of an image of the MediaStore. */
    static Uri contentUri(long mediaId) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId);
    }
}
