/*
 * Stores the two ends of a scope range as floats. The no-argument constructor leaves both at the
 * unset marker, and the two-value constructor sets both at once.
 */
package org.lanrebex.circuit.emulator.tool.dump.json;

/** A saved scope range; -1 marks an unset end. */
public final class DataRange {
    private float firstPoint = -1f;
    private float secondPoint = -1f;

    public DataRange() {
    }

    public DataRange(float firstPoint, float secondPoint) {
        this.firstPoint = firstPoint;
        this.secondPoint = secondPoint;
    }

    public float getFirstPoint() {
        return firstPoint;
    }

    public float getSecondPoint() {
        return secondPoint;
    }
}
