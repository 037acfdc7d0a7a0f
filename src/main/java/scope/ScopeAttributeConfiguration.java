/*
 * Holds the display and analysis settings for one attribute in a scope: whether it is active and
 * analyzed, its y-axis limits, and the size and opacity of its line. Every field except the
 * attribute can be changed after construction. equals, hashCode and toString cover all seven
 * fields.
 */
package scope;

import scope.Attribute;

public final class ScopeAttributeConfiguration {
    public final Attribute attribute;
    public boolean active;
    public boolean analyze;
    public double yUpperLimit;
    public double yLowerLimit;

    public LineSize lineSize;

    public float lineOpacity;

    public ScopeAttributeConfiguration(
            Attribute attribute,
            boolean active,
            boolean analyze,
            double yUpperLimit,
            double yLowerLimit,
            
            LineSize lineSize,
            float lineOpacity
    ) {
        this.attribute = attribute;
        this.active = active;
        this.analyze = analyze;
        this.yUpperLimit = yUpperLimit;
        this.yLowerLimit = yLowerLimit;
        this.lineSize = lineSize;
        this.lineOpacity = lineOpacity;
    }

    // Bits in mask select which arguments take their default values.
    public ScopeAttributeConfiguration(Attribute attribute, boolean active, boolean analyze, int mask) {
        // Bit 2 forces active to false and bit 4 forces analyze to false. Example: mask 96 (32
        // plus 64) keeps active and analyze as passed and gives SMALL at opacity 1.0, while mask 0
        // gives a null line size and opacity 0.0. Both y limits are 0.0 whatever the mask.
        this(
                (Attribute) attribute,
                ((mask & 2) != 0 ? false : active),
                ((mask & 4) != 0 ? false : analyze),
                (double) 0.0f,
                (double) 0.0f,
                ((mask & 32) != 0 ? LineSize.SMALL : null),
                ((mask & 64) != 0 ? (float) 1.0f : 0.0f)
        );
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScopeAttributeConfiguration)) return false;

        ScopeAttributeConfiguration instance = (ScopeAttributeConfiguration) other;
        // The attribute and the line size are compared by reference with ==, not with equals.
        if (!(attribute == instance.attribute)) return false;
        if (!(active == instance.active)) return false;
        if (!(analyze == instance.analyze)) return false;
        // Double.compare and Float.compare treat NaN as equal to itself and tell 0.0 apart from
        // -0.0, which == does not.
        if (!(Double.compare(yUpperLimit, instance.yUpperLimit) == 0)) return false;
        if (!(Double.compare(yLowerLimit, instance.yLowerLimit) == 0)) return false;
        if (!(lineSize == instance.lineSize)) return false;
        return Float.compare(lineOpacity, instance.lineOpacity) == 0;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. Each field is
        // folded into the result with the multiplier 31, in the same order that equals checks
        // them.
        int result = (attribute.hashCode() * 31 + (active ? 1231 : 1237)) * 31 + (analyze ? 1231 : 1237);
        result = result * 31 + Double.hashCode(yUpperLimit);
        result = result * 31 + Double.hashCode(yLowerLimit);
        result = result * 31 + lineSize.hashCode();
        result = result * 31 + Float.hashCode(lineOpacity);
        return result;
    }

    @Override
    public String toString() {
        return "ScopeAttributeConfiguration(" +
                "attribute=" + attribute +
                ", active=" + active +
                ", analyze=" + analyze +
                ", yUpperLimit=" + yUpperLimit +
                ", yLowerLimit=" + yLowerLimit +
                ", lineSize=" + lineSize +
                ", lineOpacity=" + lineOpacity +
                ')';
    }
}
