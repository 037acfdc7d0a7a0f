// Stand-in for Firebase Storage's StorageException with its error codes.
package com.google.firebase.storage;

public final class StorageException extends Exception {
    public static final int ERROR_UNKNOWN = -13000;
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;
    public static final int ERROR_BUCKET_NOT_FOUND = -13011;

    private final int errorCode;

    public StorageException(int errorCode, Throwable cause) {
        super("Storage error " + errorCode, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
