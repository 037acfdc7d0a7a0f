package api.internal;

import android.os.Handler;

public final class MessageSendingListener implements ConnectionStateListener.Callback {
    public final ServiceHost service;

    public MessageSendingListener(ServiceHost service) {
        this.service = service;
    }

    @Override
    public final void onStateChanged(boolean z) {
        Handler handler = this.service.handler;
        // Message what is 1 and the flag rides as a boxed Boolean in obj.
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(z)));
    }
}
