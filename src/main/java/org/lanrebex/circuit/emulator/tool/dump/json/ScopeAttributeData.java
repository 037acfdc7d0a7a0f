/*
 * Keeps one plotted scope quantity's saved settings: which Attribute, whether it is active and
 * analysed, its y limits, line size and opacity. The multi-word fields get snake_case keys from
 * @Json. The no-argument constructor gives VOLTAGE, both flags false, both limits 0.0 and opacity
 * 1.
 */
package org.lanrebex.circuit.emulator.tool.dump.json;

import com.squareup.moshi.Json;

import scope.Attribute;
import scope.LineSize;

/** The saved plot settings of one scope quantity. */
public final class ScopeAttributeData {
    private Attribute attribute = Attribute.VOLTAGE;
    private boolean active;
    private boolean analyze;
    @Json(name = "y_upper_limit")
    private double yUpperLimit;
    @Json(name = "y_lower_limit")
    private double yLowerLimit;
    /**
     * lineSize has no initializer, so the no-argument constructor leaves it null, and any reader
     * of getLineSize must allow for that.
     */
    @Json(name = "line_size")
    private LineSize lineSize;
    @Json(name = "line_opacity")
    private float lineOpacity = 1f;

    public ScopeAttributeData() {
    }

    public ScopeAttributeData(Attribute attribute, boolean active, boolean analyze, double yUpperLimit,
                              double yLowerLimit, LineSize lineSize, float lineOpacity) {
        this.attribute = attribute;
        this.active = active;
        this.analyze = analyze;
        this.yUpperLimit = yUpperLimit;
        this.yLowerLimit = yLowerLimit;
        this.lineSize = lineSize;
        this.lineOpacity = lineOpacity;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    public boolean getActive() {
        return active;
    }

    public boolean getAnalyze() {
        return analyze;
    }

    public double getYUpperLimit() {
        return yUpperLimit;
    }

    public double getYLowerLimit() {
        return yLowerLimit;
    }

    public LineSize getLineSize() {
        return lineSize;
    }

    public float getLineOpacity() {
        return lineOpacity;
    }
}
