package com.pridelor.libbase.ui.preview;

import androidx.lifecycle.ViewModel;

/**
 * The view model the image preview layout is bound to (its binding variable previewItem).
 */
public class PreviewViewModel extends ViewModel {
}
