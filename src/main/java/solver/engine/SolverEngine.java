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
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.WireModel;
import scope.ScopeSettings;
import solver.element.CircuitNode;

/**
 * The circuit simulation: modified nodal analysis of the models' stamps, solved by LU
 * factorisation, with Newton iteration while nonlinear models have not converged, one time step
 * after another.
 *
 * <p>Nodes are numbered from 0 (ground). Stamps address a matrix row by node number, or by
 * {@code getRecords().size() + vs} for the row of voltage source vs. The models call back through
 * {@link SimulationEngine}: the engine hands each terminal its node (setTerminalNode), each voltage
 * source its index (setTerminalDirection), and after each solve each terminal its node voltage
 * (setVoltage) and each voltage source its current (setAllCurrents).
 */
public class SolverEngine implements SimulationEngine {
    /** Told when the simulation stops on an error. */
    public interface Listener {
        void onError(CircuitErrors.CircuitError error, ComponentModel model, String message);
    }

    /** Newton iterations allowed in one time step. */
    public static final int MAX_ITERATIONS = 5000;
    /** Resistance that ties a node reached by nothing to ground. */
    public static final double FLOATING_NODE_RESISTANCE = 1e8;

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
    private int stepCount;
    private double time;

    /** The models, as the analysis walks them. */
    public List<ComponentModel> getElements() {
        return models;
    }

    /** Wires stay elements of their own (with resistance) instead of joining their ends. */
    public boolean getKeepWires() {
        return wiresResistance;
    }

    public void setModels(List<ComponentModel> models) {
        this.models = models;
        for (ComponentModel model : models) {
            model.setSolver(this);
        }
        needsAnalyze = true;
    }

    /** Takes the time step, speeds and wire mode of the settings. */
    public void configure(ScopeSettings settings) {
        timeStep = settings.threshold;
        simulationSpeed = settings.index;
        currentSpeed = settings.length;
        wiresResistance = settings.enabled;
        needsAnalyze = true;
    }

    /** Starts again from time 0 with every model reset. */
    public void restart() {
        for (ComponentModel model : models) {
            model.reset();
        }
        time = 0.0;
        stepCount = 0;
        stopError = null;
        stopElement = null;
        stopMessage = null;
        needsAnalyze = true;
        running = true;
    }

    /** Runs simulationSpeed time steps, analysing the circuit first when it changed. */
    public void runCircuit() {
        runSteps(Math.max(1, simulationSpeed));
    }

    public void runSteps(int steps) {
        if (!running) {
            return;
        }
        if (needsAnalyze) {
            analyze();
        }
        for (int i = 0; i < steps && running && circuitMatrixSize > 0; i++) {
            runStep();
        }
    }

    public boolean isStopped() {
        return stopError != null;
    }

    // ── Analysis ─────────────────────────────────────────────────────────────────────────────

    /** Numbers the nodes, stamps the models and factors the matrix of a linear circuit. */
    public void analyze() {
        needsAnalyze = false;
        stopError = null;
        stopElement = null;
        stopMessage = null;
        nodes = new ArrayList<>();
        nodeMap.clear();
        wireInfos.clear();
        wires.clear();
        sources.clear();
        circuitMatrixSize = 0;
        circuitMatrixFullSize = 0;
        if (models.isEmpty()) {
            return;
        }

        // wires without resistance join the positions of their ends
        HashMap<Point2, Point2> joined = new HashMap<>();
        for (ComponentModel model : models) {
            if (model instanceof WireModel) {
                WireModel wire = (WireModel) model;
                wires.add(wire);
                wire.hasCurrent = wiresResistance;
                if (!wiresResistance) {
                    Point2 a = root(joined, wire.terminals[0].position);
                    Point2 b = root(joined, wire.terminals[1].position);
                    if (!a.equals(b)) {
                        joined.put(a, b);
                    }
                }
            }
        }

        // node 0 is ground: a ground model's own node joins it through its 0 V source; without one,
        // terminal 0 of the first voltage source is ground
        nodes.add(new CircuitNode());
        boolean grounded = false;
        ComponentModel firstSource = null;
        for (ComponentModel model : models) {
            if (model.getComponentType() == ComponentType.GND) {
                grounded = true;
                break;
            }
            if (firstSource == null && model.getComponentType() == ComponentType.VOLTAGE) {
                firstSource = model;
            }
        }
        if (!grounded && firstSource != null) {
            nodeMap.put(root(joined, firstSource.getTerminals2()[0].position), new NodeMapEntry(0));
        }

        int sourceCount = 0;
        for (ComponentModel model : models) {
            CircuitNode[] terminals = model.getTerminals2();
            int posts = model.getTerminalCount2();
            for (int j = 0; j < posts; j++) {
                Point2 key = root(joined, terminals[j].position);
                NodeMapEntry entry = nodeMap.get(key);
                if (entry == null) {
                    entry = new NodeMapEntry(addNode(false));
                    nodeMap.put(key, entry);
                }
                link(model, j, entry.node);
            }
            int internal = model.getInternalNodeCount();
            for (int j = 0; j < internal; j++) {
                link(model, posts + j, addNode(true));
            }
            sourceCount += model.getOutputCount();
        }
        nodeMap.clear();
        voltageSources = new ComponentModel[sourceCount];
        int vs = 0;
        for (ComponentModel model : models) {
            int count = model.getOutputCount();
            for (int j = 0; j < count; j++) {
                voltageSources[vs] = model;
                model.setTerminalDirection(j, vs++);
                sources.add(model);
            }
        }

        allocate(nodes.size() - 1 + sourceCount);
        if (circuitMatrixSize <= 0) {
            return;
        }
        for (NodeLink link : nodes.get(0).links) {
            link.element.setVoltage(link.num, 0.0);
        }

        for (ComponentModel model : models) {
            model.init();
        }
        tieFloatingNodes();
        if (findLoops()) {
            return;
        }

        for (int i = 0; i < circuitMatrixSize; i++) {
            System.arraycopy(circuitMatrix[i], 0, origMatrix[i], 0, circuitMatrixSize);
        }
        System.arraycopy(circuitRightSide, 0, origRightSide, 0, circuitMatrixSize);
        if (!circuitNonLinear && !LinearSolver.luFactor(circuitMatrix, circuitMatrixSize, circuitPermute)) {
            stop(CircuitErrors.CircuitError.SINGULAR_MATRIX, null, null);
        }
    }

    /** Fresh matrices of the given size, each row solved for (no rows folded). */
    private void allocate(int size) {
        circuitMatrixSize = Math.max(size, 0);
        circuitMatrixFullSize = circuitMatrixSize;
        circuitMatrix = new double[circuitMatrixSize][circuitMatrixSize];
        circuitRightSide = new double[circuitMatrixSize];
        origMatrix = new double[circuitMatrixSize][circuitMatrixSize];
        origRightSide = new double[circuitMatrixSize];
        circuitPermute = new int[circuitMatrixSize];
        circuitRowInfo = new RowInfo[circuitMatrixSize];
        for (int i = 0; i < circuitMatrixSize; i++) {
            circuitRowInfo[i] = new RowInfo();
        }
        circuitNeedsMap = false;
        circuitNonLinear = false;
    }

    private int addNode(boolean internal) {
        CircuitNode node = new CircuitNode();
        node.internal = internal;
        nodes.add(node);
        return nodes.size() - 1;
    }

    private void link(ComponentModel model, int terminal, int node) {
        NodeLink link = new NodeLink();
        link.element = model;
        link.num = terminal;
        nodes.get(node).links.add(link);
        model.setTerminalNode(terminal, node);
    }

    private static Point2 root(HashMap<Point2, Point2> joined, Point2 point) {
        Point2 p = point;
        Point2 next;
        while ((next = joined.get(p)) != null) {
            p = next;
        }
        return p;
    }

    /** Nodes that no path of connected terminals joins to ground get a large resistance to it. */
    private void tieFloatingNodes() {
        boolean[] reached = new boolean[nodes.size()];
        reached[0] = true;
        while (true) {
            boolean changed = true;
            while (changed) {
                changed = false;
                for (ComponentModel model : models) {
                    int posts = model.getTerminalCount2();
                    for (int j = 0; j < posts; j++) {
                        int node = model.getNode(j);
                        if (!reached[node]) {
                            if (model.isFmInput(j)) {
                                reached[node] = true;
                                changed = true;
                            }
                            continue;
                        }
                        for (int k = 0; k < posts; k++) {
                            int other = model.getNode(k);
                            if (k != j && !reached[other] && model.canConnect(j, k)) {
                                reached[other] = true;
                                changed = true;
                            }
                        }
                    }
                }
            }
            int floating = -1;
            for (int i = 1; i < reached.length && floating < 0; i++) {
                if (!reached[i] && !nodes.get(i).internal && !nodes.get(i).links.isEmpty()) {
                    floating = i;
                }
            }
            if (floating < 0) {
                return;
            }
            stampResistor(FLOATING_NODE_RESISTANCE, 0, floating);
            reached[floating] = true;
        }
    }

    /**
     * Stops on a voltage source whose ends another path of voltage sources (or a wire) joins, and
     * on a capacitor so joined through voltage sources and capacitors.
     */
    private boolean findLoops() {
        for (ComponentModel model : models) {
            ComponentType type = model.getComponentType();
            boolean source = type == ComponentType.VOLTAGE;
            boolean capacitor = type == ComponentType.CAPACITOR || type == ComponentType.POLARIZED_CAPACITOR;
            if ((!source && !capacitor) || model.getTerminalCount2() != 2) {
                continue;
            }
            int a = model.getNode(0);
            int b = model.getNode(1);
            if (capacitor && a == b) {
                // a shorted capacitor holds no charge
                model.reset();
                continue;
            }
            if (a == b || connected(model, a, b, capacitor)) {
                stop(source ? CircuitErrors.CircuitError.VOLTAGE_NO_RESISTANCE
                        : CircuitErrors.CircuitError.CAPACITOR_NO_RESISTANCE, model, null);
                return true;
            }
        }
        return false;
    }

    private boolean connected(ComponentModel skip, int from, int to, boolean throughCapacitors) {
        int[] parent = new int[nodes.size()];
        for (int i = 0; i < parent.length; i++) {
            parent[i] = i;
        }
        for (ComponentModel model : models) {
            if (model == skip) {
                continue;
            }
            ComponentType type = model.getComponentType();
            if (type == ComponentType.GND) {
                union(parent, 0, model.getNode(0));
                continue;
            }
            boolean edge = model.getTerminalCount2() == 2 && (type == ComponentType.VOLTAGE
                    || (throughCapacitors && (type == ComponentType.CAPACITOR || type == ComponentType.POLARIZED_CAPACITOR))
                    || (model.isWire() && !(model instanceof WireModel)));
            if (edge) {
                union(parent, model.getNode(0), model.getNode(1));
            }
        }
        return find(parent, from) == find(parent, to);
    }

    private static int find(int[] parent, int i) {
        while (parent[i] != i) {
            i = parent[i];
        }
        return i;
    }

    private static void union(int[] parent, int a, int b) {
        parent[find(parent, a)] = find(parent, b);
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
        stepCount++;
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
                node.current = value;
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
                CircuitNode[] terminals = model.getTerminals2();
                for (int k = 0; k < model.getTerminalCount2(); k++) {
                    if (terminals[k].position.equals(end)) {
                        current += terminals[k].voltage;
                    }
                }
            }
            info.wire.setAllCurrents(-1, info.post == 0 ? current : -current);
        }
    }

    /** Stops the simulation and tells the listener why. */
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

    @Override
    public void clearSystem() {
        needsAnalyze = true;
    }

    /** A voltage-controlled current source: current into cn1 out of cn2 of g times (vn1 - vn2). */
    @Override
    public void stampMatrixEntry(int cn1, int cn2, int vn1, int vn2, double g) {
        addMatrix(cn1, vn1, g);
        addMatrix(cn2, vn2, g);
        addMatrix(cn1, vn2, -g);
        addMatrix(cn2, vn1, -g);
    }

    /** A current source of {@code current} from node a to node b. */
    @Override
    public void stampConductance(double current, int a, int b) {
        addRightSide(a, -current);
        addRightSide(b, current);
    }

    /** A conductance between two nodes. */
    @Override
    public void stampNonlinear(double conductance, int a, int b) {
        addMatrix(a, a, conductance);
        addMatrix(b, b, conductance);
        addMatrix(a, b, -conductance);
        addMatrix(b, a, -conductance);
    }

    /** A voltage source from a to b (b is the higher end) of the given voltage. */
    @Override
    public void stampCurrentSource(int a, int b, int source, double voltage) {
        stampVoltageSource(a, b, source, voltage);
    }

    /** Adds to the matrix entry at a row and column. */
    @Override
    public void stampTransconductance(double value, int row, int col) {
        addMatrix(row, col, value);
    }

    /** A voltage source from a to b whose voltage is set at each step with setNodeCurrent. */
    @Override
    public void stampSwitch(int a, int b, int source) {
        int row = sourceRow(source);
        addMatrix(row, a, -1);
        addMatrix(row, b, 1);
        addMatrix(a, row, 1);
        addMatrix(b, row, -1);
        solveNode(row);
    }

    /** A resistor between two nodes. */
    @Override
    public void stampCapacitance(double resistance, int a, int b) {
        stampNonlinear(1.0 / resistance, a, b);
    }

    /** A resistor between two nodes. */
    public void stampResistor(double resistance, int a, int b) {
        stampCapacitance(resistance, a, b);
    }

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
    public void reset() {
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
    public void solveNode(int node) {
        if (node > 0 && !circuitNeedsMap && node <= circuitRowInfo.length) {
            circuitRowInfo[node - 1].rsChanges = true;
        }
    }

    @Override
    public void registerListener(CircuitErrors.CircuitError error, ComponentModel model, String label) {
        stop(error, model, label);
    }

    @Override
    public void unregisterListener(CircuitErrors.CircuitError error, ComponentModel model) {
        stop(error, model, null);
    }

    @Override
    public double getTime() {
        return time;
    }

    @Override
    public double getTimeStep() {
        return timeStep;
    }

    @Override
    public int getStepCount() {
        return stepCount;
    }

    @Override
    public int getIterationCount() {
        return iterations;
    }

    /** Adds to the right side of a row. */
    @Override
    public void setNodeVoltage(int row, double value) {
        addRightSide(row, value);
    }

    /** Sets the voltage of a voltage source stamped with stampSwitch. */
    @Override
    public void setNodeCurrent(int source, double voltage) {
        int r = rightSideRow(sourceRow(source));
        if (r >= 0) {
            circuitRightSide[r] = voltage;
        }
    }

    /** The nodes, ground first; a voltage source's row is {@code getRecords().size() + source}. */
    @Override
    public ArrayList<CircuitNode> getRecords() {
        return nodes;
    }

    /** The solved voltage of a node. */
    public double getNodeVoltage(int node) {
        return node == 0 ? 0.0 : nodes.get(node).current;
    }
}
