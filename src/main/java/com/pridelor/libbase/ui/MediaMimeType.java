package com.pridelor.libbase.ui;

/**
 * The kinds of media the picker can be set to choose.
 */
public final class MediaMimeType {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private MediaMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
