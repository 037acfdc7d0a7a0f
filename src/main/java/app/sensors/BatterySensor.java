/*
 * Battery reading source that listens for the system battery-changed broadcast and keeps the
 * latest values in one vector with a slot for each BatveryInfo entry. activate and stop switch the
 * registration through the started flag, so repeated activate calls register only once and stop
 * does nothing when not started. It always reports itself supported and ready.
 */
package app.sensors;

import android.content.Context;
import android.content.IntentFilter;

import app.battery.BatteryInfo;
import geometry.FloatVector;

public final class BatterySensor implements SensorDevice {
    public final Context context;
    public boolean started;
    /**
     * Every component is zero until the first broadcast arrives.
     */
    public final FloatVector data = new FloatVector(-1.0f, new float[BatteryInfo.values().length]);
    public final BatteryReceiver receiver = new BatteryReceiver();

    public BatterySensor(Context context) {
        this.context = context;
    }

    // Registers the battery receiver on first use and returns the shared data vector.
    public final FloatVector activate() {
        if(!this.started) {
            this.started = true;
            this.receiver.listener = new BatteryCallback(this);
            IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            // This broadcast is sticky, so registering delivers the current battery state right
            // away and the values fill in soon after first use.
            this.context.registerReceiver(this.receiver, filter);
        }
        return this.data;
    }

    @Override  // app.sensors.SensorDevice
    public FloatVector getData() {
        return this.activate();
    }

    @Override  // app.sensors.SensorDevice
    public boolean isReady() {
        return true;
    }

    @Override  // app.sensors.SensorDevice
    public boolean isSupported() {
        return true;
    }

    @Override  // app.sensors.SensorDevice
    public void stop() {
        if(this.started) {
            this.context.unregisterReceiver(this.receiver);
            // Detaching the listener turns any broadcast still in flight into a no-op in the
            // receiver.
            this.receiver.listener = null;
            this.started = false;
        }
    }
}
