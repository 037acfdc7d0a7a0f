/*
 * Wraps an Android Context in an immutable holder that exposes it directly.
 */
package app.display;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
