/*
 * Battery listener that writes plugged state, level, voltage and temperature into slots 0 to 3 of
 * the battery sensor's shared vector. Each activate call returns that same vector. The callback is
 * attached only after started is set, so these calls never register the receiver a second time.
 */
package app.sensors;

import geometry.FloatVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class BatteryCallback extends Lambda implements Function4 {
    public final BatterySensor source;

    public BatteryCallback(BatterySensor batterySensor) {
        super(4);
        this.source = batterySensor;
    }

    @Override  // kotlin.jvm.functions.Function4
    public Object invoke(Object plugged, Object level, Object voltage, Object temperature) {
        boolean isPlugged = (boolean)(((Boolean)plugged));
        float levelValue = ((Number)level).floatValue();
        float voltageValue = ((Number)voltage).floatValue();
        float temperatureValue = ((Number)temperature).floatValue();
        FloatVector pluggedData = this.source.activate();
        // Plugged is stored as 1 or 0. The vector, sized by the BatteryInfo entries, needs at
        // least four components.
        pluggedData.components[0] = (isPlugged ? 1.0f : 0.0f);
        FloatVector levelData = this.source.activate();
        levelData.components[1] = levelValue;
        FloatVector voltageData = this.source.activate();
        voltageData.components[2] = voltageValue;
        FloatVector temperatureData = this.source.activate();
        temperatureData.components[3] = temperatureValue;
        return Unit.INSTANCE;
    }
}
