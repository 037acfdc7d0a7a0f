package api.internal;

import android.os.Handler;

/**
 * Owner of the client connections; its handler receives their messages (what 1: the app moved
 * between background and foreground, the flag in obj).
 */
public final class ServiceHost {
    public final Handler handler;

    public ServiceHost(Handler handler) {
        this.handler = handler;
    }
}
