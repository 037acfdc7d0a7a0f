package org.lanrebex.circuit.emulator.tool.dump.json;

/** A component shown on the scope: its centre in grid units and its trace colour. */
public final class ScopeData {
    private PointJson location = new PointJson();
    private int color;

    public ScopeData() {
    }

    public ScopeData(PointJson location, int color) {
        this.location = location;
        this.color = color;
    }

    public PointJson getLocation() {
        return location;
    }

    public int getColor() {
        return color;
    }
}
