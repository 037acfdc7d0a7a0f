package com.pridelor.libbase.ui.preview;

/**
 * The image preview page. Only its binding refers to it here: the layout's previewListener
 * variable is an {@link ActionHandler}.
 */
public class ImagePreviewFragment {

    /** Receives the preview page's actions. */
    public interface ActionHandler {
    }
}
