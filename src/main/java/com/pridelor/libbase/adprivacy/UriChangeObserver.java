/*
 * Adapts a ContentObserver to one ChangeListener callback, passing on only changes that carry a
 * non-null URI, on the handler given at construction.
 */
package com.pridelor.libbase.adprivacy;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import androidx.annotation.Nullable;

public class UriChangeObserver extends ContentObserver {
    private ChangeListener listener;

    public UriChangeObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange, @Nullable Uri uri) {
        super.onChange(selfChange, uri);
        // Notifications without a URI, or arriving before a listener is set, are dropped.
        if (listener != null && uri != null) {
            listener.onUriChanged(selfChange, uri);
        }
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    public interface ChangeListener {
        void onUriChanged(boolean selfChange, Uri uri);
    }
}
