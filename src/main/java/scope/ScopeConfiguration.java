/*
 * Bundles the state of a scope: a color for each component model, the per-attribute
 * configurations, the chart range, a data size, and whether the crosshair is shown and where. The
 * fields are final, but the map and the list are stored by reference without copying, so later
 * changes the caller makes to them show through here.
 */
package scope;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import graphics.Color2;
import app.resource.ComponentModel;
import chart.Range;

public final class ScopeConfiguration {
    /**
     * The field is declared as a Map, but the constructor accepts only a LinkedHashMap, so
     * iteration follows insertion order.
     */
    public final Map<ComponentModel, Color2> modelsData;

    public final List<ScopeAttributeConfiguration> scopeAttributesData;

    public final Range range;
    public final int dataSize;
    public final boolean showCrossHair;
    public final float crossHairPosition;

    /**
     * A raw-typed map that starts empty in every instance. equals, hashCode and toString leave it
     * out, so two configurations can be equal even when their lookup contents differ.
     */
    public final LinkedHashMap lookup;

    public ScopeConfiguration(
            LinkedHashMap<ComponentModel, Color2> modelsData,
            List<ScopeAttributeConfiguration> scopeAttributesData,
            Range range,
            int dataSize,
            boolean showCrossHair,
            float crossHairPosition
    ) {
        this.modelsData = modelsData;
        this.scopeAttributesData = scopeAttributesData;
        this.range = range;
        this.dataSize = dataSize;
        this.showCrossHair = showCrossHair;
        this.crossHairPosition = crossHairPosition;
        this.lookup = new LinkedHashMap();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScopeConfiguration)) return false;

        ScopeConfiguration instance = (ScopeConfiguration) other;
        // Map equality compares entries regardless of order, while List equality compares elements
        // position by position, so reordering the attribute list breaks equality.
        if (!Objects.equals(modelsData, instance.modelsData)) return false;
        if (!Objects.equals(scopeAttributesData, instance.scopeAttributesData)) return false;
        if (!Objects.equals(range, instance.range)) return false;
        if (!(dataSize == instance.dataSize)) return false;
        if (!(showCrossHair == instance.showCrossHair)) return false;
        return Float.compare(crossHairPosition, instance.crossHairPosition) == 0;
    }

    @Override
    public int hashCode() {
        int result = modelsData.hashCode();
        result = result * 31 + scopeAttributesData.hashCode();
        result = result * 31 + range.hashCode();
        result = result * 31 + dataSize;
        result = result * 31 + (showCrossHair ? 1231 : 1237);
        result = result * 31 + Float.hashCode(crossHairPosition);
        return result;
    }

    @Override
    public String toString() {
        return "ScopeConfiguration(" +
                "modelsData=" + modelsData +
                ", scopeAttributesData=" + scopeAttributesData +
                ", range=" + range +
                ", dataSize=" + dataSize +
                ", showCrossHair=" + showCrossHair +
                ", crossHairPosition=" + crossHairPosition +
                ')';
    }
}
