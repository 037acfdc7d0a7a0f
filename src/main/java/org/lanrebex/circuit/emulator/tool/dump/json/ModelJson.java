/*
 * Gathers one component's saved fields. The no-argument constructor gives an UNKNOWN type at (0,
 * 0), angle 0, no terminals, an empty map and name, and unlocked. The nine-argument constructor
 * stores each argument as given, so the list and map it receives are the same objects the getters
 * later return.
 */
package org.lanrebex.circuit.emulator.tool.dump.json;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

/**
 * One saved component: its type (by name, UNKNOWN when not recognised), centre in grid units,
 * rotation, flip, terminals and the model's own values in additionalData.
 */
public final class ModelJson {
    private ComponentType type = ComponentType.UNKNOWN;
    private PointJson center = new PointJson();
    /**
     * angle is a plain int, and this class neither limits nor normalises it.
     */
    private int angle;
    private boolean flip;
    private List<TerminalJson> terminals = new ArrayList<>();
    private int ordinal;
    @Json(name = "additional_data")
    private Map<String, String> additionalData = new HashMap<>();
    private String name = "";
    private boolean locked;

    public ModelJson() {
    }

    public ModelJson(ComponentType type, PointJson center, int angle, boolean flip, List<TerminalJson> terminals,
                     int ordinal, Map<String, String> additionalData, String name, boolean locked) {
        this.type = type;
        this.center = center;
        this.angle = angle;
        this.flip = flip;
        this.terminals = terminals;
        this.ordinal = ordinal;
        this.additionalData = additionalData;
        this.name = name;
        this.locked = locked;
    }

    public ComponentType getType() {
        return type;
    }

    public PointJson getCenter() {
        return center;
    }

    public int getAngle() {
        return angle;
    }

    public boolean getFlip() {
        return flip;
    }

    public List<TerminalJson> getTerminals() {
        return terminals;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public Map<String, String> getAdditionalData() {
        return additionalData;
    }

    public String getName() {
        return name;
    }

    public boolean getLocked() {
        return locked;
    }
}
