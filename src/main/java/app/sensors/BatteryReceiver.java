/*
 * Receives battery broadcasts and converts their integer extras into four float readings that it
 * passes to the listener. A broadcast without the present flag, or one that arrives while no
 * listener is attached, is ignored.
 */
package app.sensors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class BatteryReceiver extends BroadcastReceiver {
    public Function4<? super Boolean, ? super Float, ? super Float, ? super Float, Unit> listener;

    @Override  // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        float temperature;
        float voltage;
        if(intent != null && intent.getBooleanExtra("present", false)) {
            if(this.listener != null) {
                boolean isPlugged = intent.getIntExtra("plugged", 0) > 0;
                int rawLevel = intent.getIntExtra("level", 0);
                // Level becomes a fraction of the scale: 45 with a scale of 100 gives 0.45. A
                // missing scale extra defaults to 100.
                float level = ((float)rawLevel) / ((float)intent.getIntExtra("scale", 100));
                int rawVoltage = intent.getIntExtra("voltage", -1);
                // Voltage arrives in millivolts, so 3800 becomes 3.8. A missing or non-positive
                // value becomes 0.
                if(rawVoltage > 0) {
                    voltage = ((float)rawVoltage) / 1000.0f;
                }
                else {
                    voltage = 0.0f;
                }
                int rawTemperature = intent.getIntExtra("temperature", -1);
                // Temperature arrives in tenths of a degree, so 250 becomes 25.0. A missing or
                // non-positive value becomes 0.
                if(rawTemperature > 0) {
                    temperature = ((float)rawTemperature) / 10.0f;
                }
                else {
                    temperature = 0.0f;
                }
                // The listener is read into a local so the call uses one snapshot of it, since
                // BatterySensor.stop can clear the field.
                Function4<? super Boolean, ? super Float, ? super Float, ? super Float, Unit> callback = this.listener;
                if(callback != null) {
                    callback.invoke(Boolean.valueOf(isPlugged), level, voltage, Float.valueOf(temperature));
                }
            }
        }
    }
}
