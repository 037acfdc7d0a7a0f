/*
 * Runnable that chooses an action on the target object by kind. The actions are retrying a
 * ClientConnection, calling K on a v2_2, giving a transistor graphic a b_2 built with 4, copying a
 * q3_2 field, sending consent settings through a client, or handling a service disconnect. The
 * target must have the type its kind expects, or the cast throws.
 */
package api.internal;

import android.content.ComponentName;
import android.os.RemoteException;

import j9.d4_2;
import j9.q3_2;
import j9.r3_2;
import j9.v2_2;

public final class ServiceTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ServiceTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ((ClientConnection) obj).retry();
                return;
            // Kind 1 and every value not listed both fall through to calling K on a v2_2 target.
            case 1:
            default:
                v2_2 measurementComponent = (v2_2) obj;
                measurementComponent.K();
                return;
            case 2:
                TransistorGraphic transistorGraphic = ((GraphicHolder) obj).transistor;
                // The graphic is cast to DrawPart so it can receive the b_2 built with the value
                // 4.
                t8.b_2 connectionResult = new t8.b_2(4);
                ((DrawPart) transistorGraphic).handleConnectionResult(connectionResult);
                return;
            case 3:
                q3_2 snapshot = (q3_2) obj;
                snapshot.e = snapshot.j;
                return;
            case 4:
                r3_2 measurementHelper = (r3_2) obj;
                j9.l0_2 client = measurementHelper.d;
                // When d holds no client, nothing is sent and a failure message is logged instead.
                if (client != null) {
                    try {
                        client.v(measurementHelper.C(false));
                        // B runs only after v returns normally; a RemoteException skips it and
                        // logs the message together with the exception.
                        measurementHelper.B();
                        return;
                    } catch (RemoteException e) {
                        measurementHelper.k().f.c("Failed to send Dma consent settings to the service", e);
                        return;
                    }
                }
                measurementHelper.k().f.b("Failed to send Dma consent settings to service");
                return;
            case 5:
                d4_2 disconnectEvent = (d4_2) obj;
                r3_2 helper = disconnectEvent.c;
                // Pairs the package string from c.a.a with the measurement service class name; in
                // this code it is used only in the log line.
                ComponentName componentName = new ComponentName(disconnectEvent.c.a.a, "com.google.android.gms.measurement.AppMeasurementService");
                helper.h();
                // Disconnect handling runs only while a client is set. Clearing d before the later
                // calls makes a repeated disconnect do nothing further.
                if (helper.d != null) {
                    helper.d = null;
                    helper.k().n.c("Disconnected from device MeasurementService", componentName);
                    helper.h();
                    helper.v();
                    return;
                }
                return;
        }
    }
}
