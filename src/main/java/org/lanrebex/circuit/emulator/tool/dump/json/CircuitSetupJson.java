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
