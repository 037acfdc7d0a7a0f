// Stand-in for Firebase Storage (not served): objects are files under a folder of this machine.
package com.google.firebase.storage;

import java.io.File;

public final class FirebaseStorage {
    /** System property naming the folder that holds the objects; default: java.io.tmpdir/firebase-storage. */
    public static final String ROOT_PROPERTY = "firebase.storage.dir";

    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static FirebaseStorage getInstance() {
        String dir = System.getProperty(ROOT_PROPERTY);
        return new FirebaseStorage(dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "firebase-storage"));
    }

    public StorageReference getReference() {
        return new StorageReference(root, "");
    }
}
