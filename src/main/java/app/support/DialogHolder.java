/*
 * Keeps one SnackbarHost, fixed at construction, in an object that implements a ContentFrameLayout
 * nested interface.
 */
package app.support;

import androidx.appcompat.widget.ContentFrameLayout;

public final class DialogHolder implements ContentFrameLayout.a_2 {
    public final SnackbarHost host;

    public DialogHolder(SnackbarHost snackbarHost) {
        this.host = snackbarHost;
    }
}
