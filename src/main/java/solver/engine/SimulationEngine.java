/*
 * Defines the calls elements make on the engine during a solve. Stamp methods add conductances,
 * sources and raw matrix or right-side entries. Mark methods flag non-convergence, dirty nodes, or
 * right sides that change each step. Getters expose time, time step and iteration count.
 */
package solver.engine;

import app.resource.ComponentModel;

/**
 * Engine that drives the circuit simulation and receives the stamps of its elements.
 */
public interface SimulationEngine {
    void requestAnalyze();

    void stampVCCurrentSource(int cn1, int cn2, int vn1, int vn2, double g);
    void stampCurrentSource(double current, int from, int to);
    void stampConductance(double conductance, int from, int to);
    void stampMatrix(double value, int row, int col);

    void stampVariableVoltageSource(int from, int to, int source);
    void stampResistor(double resistance, int from, int to);
    void stampVoltageSource(int nodeA, int nodeB, int sourceJ, double voltage);

    /**
     * DiodeElement calls this when its junction voltage moves more than 0.01 V between iterations,
     * or when that voltage gets limited.
     */
    void markNotConverged();
    void markNodeDirty(int node);

    void markRightSideChanging(int node);
    void stop(CircuitErrors.CircuitError error, ComponentModel model, String message);

    double getTime();
    double getTimeStep();

    // ── State accessors and mutators ──────────────────────────────────────
    int getIterationCount();

    void stampRightSide(int row, double value);

    void updateVoltageSource(int source, double voltage);

    java.util.ArrayList getNodes();
}
