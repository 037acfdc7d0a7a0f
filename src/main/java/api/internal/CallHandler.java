package api.internal;

import com.google.android.gms.common.Feature;

/**
 * A call that a client connection runs: it names the features the service must offer and whether
 * missing ones may be resolved.
 */
public abstract class CallHandler extends ApiCallHandler {
    public CallHandler(int kind) {
        super(kind);
    }

    public abstract boolean isAutoResolve(ClientConnection clientConnection);

    public abstract Feature[] getRequiredFeatures(ClientConnection clientConnection);
}
