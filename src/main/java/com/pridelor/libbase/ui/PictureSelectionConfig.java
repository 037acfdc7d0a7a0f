package com.pridelor.libbase.ui;

/**
 * The picker's settings: which kind of media it lists ({@link MediaMimeType}).
 */
public final class PictureSelectionConfig {
    private static final PictureSelectionConfig INSTANCE = new PictureSelectionConfig();

    public int chooseMode = MediaMimeType.TYPE_ALL;

    private PictureSelectionConfig() {
    }

    public static PictureSelectionConfig getInstance() {
        return INSTANCE;
    }
}
