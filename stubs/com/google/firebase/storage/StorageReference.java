// Stand-in for Firebase Storage's StorageReference: reads and writes a file under the storage folder.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class StorageReference {
    private static final Executor IO = Executors.newCachedThreadPool();

    private final File root;
    private final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        // The path is joined as given, so extra slashes stay. Firebase strips leading, trailing
        // and doubled slashes from a child path.
        return new StorageReference(root, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private File file() {
        return new File(root, path);
    }

    public Task<UploadTask.TaskSnapshot> putBytes(byte[] bytes) {
        return Tasks.call(IO, () -> {
            File file = file();
            if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
                throw new StorageException(StorageException.ERROR_UNKNOWN, new IOException("cannot create " + file.getParent()));
            }
            Files.write(file.toPath(), bytes);
            return new UploadTask.TaskSnapshot(bytes.length);
        });
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        return Tasks.call(IO, () -> {
            File file = file();
            if (!file.isFile()) {
                throw new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, null);
            }
            if (file.length() > maxDownloadSizeBytes) {
                throw new StorageException(StorageException.ERROR_UNKNOWN, new IOException("object larger than " + maxDownloadSizeBytes));
            }
            return Files.readAllBytes(file.toPath());
        });
    }

    public Task<Uri> getDownloadUrl() {
        return Tasks.call(IO, () -> {
            File file = file();
            if (!file.isFile()) {
                throw new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, null);
            }
            // Gives a file: Uri for the local file. Firebase gives an https download URL for the
            // stored object.
            return Uri.fromFile(file);
        });
    }
}
