/*
 * Forwards background state changes to the ServiceHost's handler as message code 1, with the new
 * state boxed as a Boolean in obj. The handler then processes the change on its own thread.
 */
package api.internal;

import android.os.Handler;

import com.google.android.gms.common.api.internal.BackgroundDetector;

public final class MessageSendingListener implements BackgroundDetector.BackgroundStateChangeListener {
    public final ServiceHost service;

    public MessageSendingListener(ServiceHost service) {
        this.service = service;
    }

    @Override
    public final void onBackgroundStateChanged(boolean z) {
        Handler handler = this.service.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(z)));
    }
}
