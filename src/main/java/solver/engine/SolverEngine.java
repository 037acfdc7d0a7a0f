package solver.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.resource.ComponentModel;
import geometry.Point2;
import analysis.NodeLink;
import analysis.NodeMapEntry;
import analysis.RowInfo;
import analysis.WireInfo;
import math.LinearSolver;
import org.lanrebex.circuit.emulator.tool.model.circuit.WireModel;
import scope.ScopeSettings;
import solver.element.CircuitNode;

/**
 * The circuit simulation: modified nodal analysis of the models' stamps, solved by LU
 * factorisation, with Newton iteration while nonlinear models have not converged, one time step
 * after another.
 *
 * <p>The editor's analysis (CircuitScreen.render) numbers the nodes from 0 (ground), hands each
 * terminal its node and each voltage source its index, and fills the matrices. Stamps address a
 * matrix row by node number, or by {@code getNodes().size() + vs} for the row of voltage source vs.
 * After each solve the engine hands each terminal its node voltage (setVoltage) and each voltage
 * source its current (setAllCurrents).
 */
public class SolverEngine implements SimulationEngine {
    /** Told when the simulation stops on an error. */
    public interface Listener {
        void onError(CircuitErrors.CircuitError error, ComponentModel model, String message);
    }

    /** Newton iterations allowed in one time step. */
    public static final int MAX_ITERATIONS = 5000;

    public double timeStep = 5.0E-6;
    /** Time steps run per runCircuit call. */
    public int simulationSpeed = 160;
    public int currentSpeed = 50;
    /** When set, wires are resistors (0.01 ohm per 32 units) instead of joining their ends. */
    public boolean wiresResistance;
    public boolean running;
    public boolean needsAnalyze = true;
    public long lastTime;
    public long lastFrameTime;

    public List<ComponentModel> models = new ArrayList<>();
    /** Terminal position to node, while the analysis numbers the nodes. */
    public HashMap<Point2, NodeMapEntry> nodeMap = new HashMap<>();
    public ArrayList<WireModel> wires = new ArrayList<>();
    /** The model of each voltage source, by index. */
    public ArrayList<ComponentModel> sources = new ArrayList<>();
    public Listener listener;

    public CircuitErrors.CircuitError stopError;
    public ComponentModel stopElement;
    public String stopMessage;

    /** The nodes, ground first, each with the terminals on it. */
    public ArrayList<CircuitNode> nodes = new ArrayList<>();
    /** The wires whose current is the sum of their neighbours' (wires without resistance). */
    public ArrayList<WireInfo> wireInfos = new ArrayList<>();
    /** Terminals seen while numbering, to mark the connected ones. */
    public ArrayList<CircuitNode> postList = new ArrayList<>();
    /** The model of each voltage source, by index, as the last analysis numbered them. */
    public ComponentModel[] voltageSources = new ComponentModel[0];
    public boolean circuitNonLinear;
    /** The matrix solved at each step (node rows, then voltage source rows). */
    public double[][] circuitMatrix = new double[0][0];
    public double[] circuitRightSide = new double[0];
    /** The matrix and right side as stamped by the analysis, restored at each step. */
    public double[][] origMatrix = new double[0][0];
    public double[] origRightSide = new double[0];
    public int circuitMatrixSize;
    public int circuitMatrixFullSize;
    /** Row of the full matrix to row and column of the solved one (when circuitNeedsMap). */
    public RowInfo[] circuitRowInfo = new RowInfo[0];
    public int[] circuitPermute = new int[0];
    /** Rows with a constant unknown were folded away: stamps go through circuitRowInfo. */
    public boolean circuitNeedsMap;

    private boolean stepping;
    private boolean restart;
    private boolean converged;
    private int iterations;
    private double time;

    /** The models, as the analysis walks them. */
    public List<ComponentModel> getElements() {
        return models;
    }

    /** Wires stay elements of their own (with resistance) instead of joining their ends. */
    public boolean getKeepWires() {
        return wiresResistance;
    }

    /** The circuit's models; its wires are resistors while wiresResistance is set. */
    public void setModels(List<ComponentModel> models) {
        this.models = models;
        for (ComponentModel model : models) {
            model.setSolver(this);
            if (model instanceof WireModel) {
                ((WireModel) model).hasCurrent = wiresResistance;
            }
        }
        needsAnalyze = true;
    }

    /** Takes the time step, speeds and wire mode of the settings. */
    public void configure(ScopeSettings settings) {
        timeStep = settings.threshold;
        simulationSpeed = settings.index;
        currentSpeed = settings.length;
        wiresResistance = settings.enabled;
        setModels(models);
    }

    /** Starts again from time 0 with every model reset. */
    public void restart() {
        for (ComponentModel model : models) {
            model.reset();
        }
        time = 0.0;
        stopError = null;
        stopElement = null;
        stopMessage = null;
        needsAnalyze = true;
        running = true;
    }

    /**
     * Runs simulationSpeed time steps of the circuit as the editor analysed it (CircuitScreen.render);
     * an engine that runs again is no longer stopped. An empty board, which the editor does not
     * analyse, runs no step on the matrices its last circuit left.
     */
    public void runCircuit() {
        if (!running) {
            return;
        }
        stopError = null;
        for (int i = 0; i < Math.max(1, simulationSpeed) && running && circuitMatrixFullSize > 0 && !models.isEmpty(); i++) {
            runStep();
        }
    }

    // ── Time steps ───────────────────────────────────────────────────────────────────────────

    /** One time step: Newton iterations of the models' stamps until they converge. */
    public void runStep() {
        int size = circuitMatrixSize;
        for (ComponentModel model : models) {
            model.step();
        }
        int iteration;
        for (iteration = 0; iteration < MAX_ITERATIONS; iteration++) {
            converged = true;
            iterations = iteration;
            restart = false;
            System.arraycopy(origRightSide, 0, circuitRightSide, 0, size);
            if (circuitNonLinear) {
                for (int i = 0; i < size; i++) {
                    System.arraycopy(origMatrix[i], 0, circuitMatrix[i], 0, size);
                }
            }
            stepping = true;
            try {
                for (ComponentModel model : models) {
                    model.prepare();
                }
            } finally {
                stepping = false;
            }
            if (!running) {
                return;
            }
            if (restart) {
                // a model stamped the matrix while stepping: the circuit is nonlinear after all
                iteration = -1;
                continue;
            }
            if (circuitNonLinear) {
                if (converged && iteration > 0) {
                    break;
                }
                if (!LinearSolver.luFactor(circuitMatrix, size, circuitPermute)) {
                    stop(CircuitErrors.CircuitError.SINGULAR_MATRIX, null, null);
                    return;
                }
            }
            LinearSolver.luSolve(circuitMatrix, size, circuitPermute, circuitRightSide);
            if (!applySolution()) {
                return;
            }
            if (!circuitNonLinear) {
                break;
            }
        }
        if (iteration == MAX_ITERATIONS) {
            stop(CircuitErrors.CircuitError.MATRIX, null, "convergence failed");
            return;
        }
        for (ComponentModel model : models) {
            model.postStep();
        }
        wireCurrents();
        for (ComponentModel model : models) {
            model.checkErrors();
            if (!running) {
                return;
            }
        }
        time += timeStep;
    }

    /** Hands each node its voltage and each voltage source its current, from the solution. */
    private boolean applySolution() {
        int nodeRows = nodes.size() - 1;
        for (int j = 0; j < circuitMatrixFullSize; j++) {
            RowInfo info = circuitRowInfo[j];
            double value = !circuitNeedsMap ? circuitRightSide[j]
                    : info.type == RowInfo.ROW_CONST ? info.value : circuitRightSide[info.mapCol];
            if (Double.isNaN(value) || Double.isInfinite(value)) {
                stop(CircuitErrors.CircuitError.MATRIX, null, "no solution");
                return false;
            }
            if (j < nodeRows) {
                CircuitNode node = nodes.get(j + 1);
                node.voltage = value;
                for (NodeLink link : node.links) {
                    link.element.setVoltage(link.num, value);
                }
            } else {
                int vs = j - nodeRows;
                voltageSources[vs].setAllCurrents(vs, value);
            }
        }
        return true;
    }

    /** A wire without resistance carries the sum of the currents of the models at one end. */
    private void wireCurrents() {
        for (WireInfo info : wireInfos) {
            if (info.neighbors == null) {
                continue;
            }
            Point2 end = info.wire.terminals[info.post].position;
            double current = 0.0;
            for (ComponentModel model : info.neighbors) {
                CircuitNode[] terminals = model.getTerminalNodes();
                for (int k = 0; k < model.getTerminalCount(); k++) {
                    if (terminals[k].position.equals(end)) {
                        current += terminals[k].current;
                    }
                }
            }
            info.wire.setAllCurrents(-1, info.post == 0 ? current : -current);
        }
    }

    /** Stops the simulation and tells the listener why. */
    @Override
    public void stop(CircuitErrors.CircuitError error, ComponentModel model, String message) {
        running = false;
        stopError = error;
        stopElement = model;
        stopMessage = message;
        if (listener != null) {
            listener.onError(error, model, message);
        }
    }

    // ── Stamps ───────────────────────────────────────────────────────────────────────────────

    private void addMatrix(int row, int col, double value) {
        if (row <= 0 || col <= 0) {
            return;
        }
        if (stepping && !circuitNonLinear) {
            circuitNonLinear = true;
            restart = true;
            return;
        }
        if (!circuitNeedsMap) {
            circuitMatrix[row - 1][col - 1] += value;
            return;
        }
        int mapped = circuitRowInfo[row - 1].mapRow;
        RowInfo column = circuitRowInfo[col - 1];
        if (mapped < 0) {
            return;
        }
        if (column.type == RowInfo.ROW_CONST) {
            circuitRightSide[mapped] -= value * column.value;
        } else {
            circuitMatrix[mapped][column.mapCol] += value;
        }
    }

    /** The index in circuitRightSide of a row (1-based, 0 = ground), or -1. */
    private int rightSideRow(int row) {
        if (row <= 0) {
            return -1;
        }
        return circuitNeedsMap ? circuitRowInfo[row - 1].mapRow : row - 1;
    }

    private void addRightSide(int row, double value) {
        int r = rightSideRow(row);
        if (r >= 0) {
            circuitRightSide[r] += value;
        }
    }

    private int sourceRow(int source) {
        return nodes.size() + source;
    }

    /** The editor analyses the circuit again before its next step. */
    @Override
    public void requestAnalyze() {
        needsAnalyze = true;
    }

    /** A voltage-controlled current source: current into cn1 out of cn2 of g times (vn1 - vn2). */
    @Override
    public void stampVCCurrentSource(int cn1, int cn2, int vn1, int vn2, double g) {
        addMatrix(cn1, vn1, g);
        addMatrix(cn2, vn2, g);
        addMatrix(cn1, vn2, -g);
        addMatrix(cn2, vn1, -g);
    }

    /** A current source of {@code current} from node a to node b. */
    @Override
    public void stampCurrentSource(double current, int a, int b) {
        addRightSide(a, -current);
        addRightSide(b, current);
    }

    /** A conductance between two nodes. */
    @Override
    public void stampConductance(double conductance, int a, int b) {
        addMatrix(a, a, conductance);
        addMatrix(b, b, conductance);
        addMatrix(a, b, -conductance);
        addMatrix(b, a, -conductance);
    }

    /** Adds to the matrix entry at a row and column. */
    @Override
    public void stampMatrix(double value, int row, int col) {
        addMatrix(row, col, value);
    }

    /** A voltage source from a to b whose voltage is set at each step with updateVoltageSource. */
    @Override
    public void stampVariableVoltageSource(int a, int b, int source) {
        int row = sourceRow(source);
        addMatrix(row, a, -1);
        addMatrix(row, b, 1);
        addMatrix(a, row, 1);
        addMatrix(b, row, -1);
        markRightSideChanging(row);
    }

    /** A resistor between two nodes. */
    @Override
    public void stampResistor(double resistance, int a, int b) {
        stampConductance(1.0 / resistance, a, b);
    }

    /** A voltage source from a to b (b is the higher end) of the given voltage. */
    @Override
    public void stampVoltageSource(int a, int b, int source, double voltage) {
        int row = sourceRow(source);
        addMatrix(row, a, -1);
        addMatrix(row, b, 1);
        addMatrix(a, row, 1);
        addMatrix(b, row, -1);
        addRightSide(row, voltage);
    }

    /** The last iteration did not converge. */
    @Override
    public void markNotConverged() {
        converged = false;
    }

    /** The matrix row of the node changes while iterating (a nonlinear model). */
    @Override
    public void markNodeDirty(int node) {
        if (node <= 0) {
            return;
        }
        if (!circuitNeedsMap && node <= circuitRowInfo.length) {
            circuitRowInfo[node - 1].lsChanges = true;
        }
        if (!circuitNonLinear) {
            circuitNonLinear = true;
            restart = stepping;
        }
    }

    /** The right side of the node changes at each step. */
    @Override
    public void markRightSideChanging(int node) {
        if (node > 0 && !circuitNeedsMap && node <= circuitRowInfo.length) {
            circuitRowInfo[node - 1].rsChanges = true;
        }
    }

    @Override
    public double getTime() {
        return time;
    }

    @Override
    public double getTimeStep() {
        return timeStep;
    }

    /** The Newton iteration of this time step (the models ease their convergence as it grows). */
    @Override
    public int getIterationCount() {
        return iterations;
    }

    /** Adds to the right side of a row. */
    @Override
    public void stampRightSide(int row, double value) {
        addRightSide(row, value);
    }

    /** Sets the voltage of a voltage source stamped with stampVariableVoltageSource. */
    @Override
    public void updateVoltageSource(int source, double voltage) {
        int r = rightSideRow(sourceRow(source));
        if (r >= 0) {
            circuitRightSide[r] = voltage;
        }
    }

    /** The nodes, ground first; a voltage source's row is {@code getNodes().size() + source}. */
    @Override
    public ArrayList<CircuitNode> getNodes() {
        return nodes;
    }

}
