package com.pridelor.libbase.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the device's media as the picker lists it: its name, cover and images.
 */
public class LocalMediaFolder {
    private final String name;
    private final List<LocalMedia> images = new ArrayList<>();

    public LocalMediaFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    public int getImageNum() {
        return images.size();
    }

    /** The first image, shown as the folder's cover; null for an empty folder. */
    public LocalMedia getFirstImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}
