package org.lanrebex.circuit.emulator.tool.dump.json;

import java.util.ArrayList;
import java.util.List;

/** A saved circuit: the engine settings and the components (wires included). */
public final class CircuitSetupJson {
    private CircuitConfigurationJson configuration = new CircuitConfigurationJson();
    private List<ModelJson> components = new ArrayList<>();
    private List<Object> extras = new ArrayList<>();

    public CircuitSetupJson() {
    }

    public CircuitSetupJson(CircuitConfigurationJson configuration, List<ModelJson> components, List<Object> extras) {
        this.configuration = configuration;
        this.components = components;
        this.extras = extras;
    }

    /** Kotlin's defaults constructor, as the compiled callers use it: each set bit of defaults keeps that field's default. */
    public CircuitSetupJson(CircuitConfigurationJson configuration, List<ModelJson> components, List<Object> extras,
                            int defaults, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        if ((defaults & 1) == 0) this.configuration = configuration;
        if ((defaults & 2) == 0) this.components = components;
        if ((defaults & 4) == 0) this.extras = extras;
    }

    public CircuitConfigurationJson getConfiguration() {
        return configuration;
    }

    public List<ModelJson> getComponents() {
        return components;
    }

    public List<Object> getExtras() {
        return extras;
    }
}
