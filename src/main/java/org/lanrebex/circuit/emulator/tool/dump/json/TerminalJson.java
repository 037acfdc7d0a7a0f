/*
 * Stores one terminal's point, node number, and connected and enabled flags; only the point is
 * renamed, to the key point. A fresh instance sits at (0, 0) with node -1, unconnected and
 * enabled.
 */
package org.lanrebex.circuit.emulator.tool.dump.json;

import com.squareup.moshi.Json;

/** A saved terminal of a component. */
public final class TerminalJson {
    @Json(name = "point")
    private PointJson pointJson = new PointJson();
    private int node = -1;
    private boolean connected;
    private boolean enabled = true;

    public TerminalJson() {
    }

    public TerminalJson(PointJson pointJson, int node, boolean connected, boolean enabled) {
        this.pointJson = pointJson;
        this.node = node;
        this.connected = connected;
        this.enabled = enabled;
    }

    public PointJson getPointJson() {
        return pointJson;
    }

    public int getNode() {
        return node;
    }

    public boolean getConnected() {
        return connected;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
