/*
 * Value object holding the crosshair flag, its position and the per-attribute scope settings, with
 * equality, hashing and text form over all three fields.
 */
package app.scope;

import java.util.List;

import common.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import scope.ScopeAttributeConfiguration;

public final class ScopeUserConfiguration {
    public boolean showCrossHair;
    public float crossHairPosition;
    public List<ScopeAttributeConfiguration> attributeConfigurations;

    public ScopeUserConfiguration(float crossHairPosition, List<ScopeAttributeConfiguration> list, boolean showCrossHair) {
        this.showCrossHair = showCrossHair;
        this.crossHairPosition = crossHairPosition;
        this.attributeConfigurations = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScopeUserConfiguration)) {
            return false;
        }
        ScopeUserConfiguration scopeUserConfiguration = (ScopeUserConfiguration) obj;
        if (this.showCrossHair != scopeUserConfiguration.showCrossHair) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and 0.0 differ from -0.0; Intrinsics.areEqual also
        // treats two null lists as equal.
        return Float.compare(this.crossHairPosition, scopeUserConfiguration.crossHairPosition) == 0 && Intrinsics.areEqual(this.attributeConfigurations, scopeUserConfiguration.attributeConfigurations);
    }

    public final int hashCode() {
        // 1231 and 1237 are the Boolean.hashCode values; the flag's hash times 31 goes into
        // HashUtils.combineFloat with the position, and the list's hash is added to the result.
        return this.attributeConfigurations.hashCode() + HashUtils.combineFloat(this.crossHairPosition, (this.showCrossHair ? 1231 : 1237) * 31, 31);
    }

    public final String toString() {
        return "ScopeUserConfiguration(showCrossHair=" + this.showCrossHair + ", crossHairPosition=" + this.crossHairPosition + ", attributeConfigurations=" + this.attributeConfigurations + ")";
    }
}
