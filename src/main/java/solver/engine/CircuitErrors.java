package solver.engine;

/** Holder of the reasons the engine stops a simulation. */
public final class CircuitErrors {
    private CircuitErrors() {
    }

    public enum CircuitError {
        MAX_CURRENT,
        BLOWN_FUSE,
        BLOWN_LED,
        CAPACITOR_REVERSE_VOLTAGE,
        SCRIPT_ENGINE,
        NO_SPACE_FOR_CIRCUIT,
        NO_SPACE_FOR_COMPONENT,
        VOLTAGE_NO_RESISTANCE,
        CAPACITOR_NO_RESISTANCE,
        MATRIX,
        SINGULAR_MATRIX
    }
}
