package solver.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.resource.ComponentModel;
import geometry.Point2;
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
    /** Terminal position to node number, after the last analysis. */
    public HashMap<Point2, Integer> nodeMap = new HashMap<>();
    public ArrayList<WireModel> wires = new ArrayList<>();
    /** The model of each voltage source, by index. */
    public ArrayList<ComponentModel> sources = new ArrayList<>();
    public Listener listener;

    public CircuitErrors.CircuitError stopError;
    public ComponentModel stopElement;
    public String stopMessage;

    private final ArrayList<CircuitNode> nodeList = new ArrayList<>();
    /** For each node, the models and terminal indices on it. */
    private final ArrayList<List<Object[]>> nodeLinks = new ArrayList<>();
    private double[][] matrix = new double[0][0];
    private double[][] origMatrix = new double[0][0];
    private double[] rightSide = new double[0];
    private double[] origRightSide = new double[0];
    private int[] permute = new int[0];
    private int matrixSize;
    private boolean nonLinear;
    private boolean stamping;
    private boolean restart;
    private boolean converged;
    private int iterations;
    private int stepCount;
    private double time;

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
        for (int i = 0; i < steps && running && matrixSize > 0; i++) {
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
        nodeList.clear();
        nodeLinks.clear();
        nodeMap.clear();
        wires.clear();
        sources.clear();
        matrixSize = 0;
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
        addNode();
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
            nodeMap.put(root(joined, firstSource.getTerminals2()[0].position), 0);
        }

        int sourceCount = 0;
        for (ComponentModel model : models) {
            CircuitNode[] terminals = model.getTerminals2();
            int posts = model.getTerminalCount2();
            for (int j = 0; j < posts; j++) {
                Point2 key = root(joined, terminals[j].position);
                Integer node = nodeMap.get(key);
                if (node == null) {
                    node = addNode();
                    nodeMap.put(key, node);
                }
                model.setTerminalNode(j, node);
                nodeLinks.get(node).add(new Object[]{model, j});
            }
            int internal = model.getInternalNodeCount();
            for (int j = 0; j < internal; j++) {
                int node = addNode();
                model.setTerminalNode(posts + j, node);
                nodeLinks.get(node).add(new Object[]{model, posts + j});
            }
            sourceCount += model.getOutputCount();
        }
        for (ComponentModel model : models) {
            int count = model.getOutputCount();
            for (int j = 0; j < count; j++) {
                model.setTerminalDirection(j, sources.size());
                sources.add(model);
            }
        }

        matrixSize = nodeList.size() - 1 + sourceCount;
        if (matrixSize <= 0) {
            matrixSize = 0;
            return;
        }
        matrix = new double[matrixSize][matrixSize];
        rightSide = new double[matrixSize];
        origMatrix = new double[matrixSize][matrixSize];
        origRightSide = new double[matrixSize];
        permute = new int[matrixSize];
        nonLinear = false;

        for (Object[] link : nodeLinks.get(0)) {
            ((ComponentModel) link[0]).setVoltage((Integer) link[1], 0.0);
        }

        stamping = true;
        for (ComponentModel model : models) {
            model.init();
        }
        stamping = false;
        tieFloatingNodes();
        if (findLoops()) {
            return;
        }

        for (int i = 0; i < matrixSize; i++) {
            System.arraycopy(matrix[i], 0, origMatrix[i], 0, matrixSize);
        }
        System.arraycopy(rightSide, 0, origRightSide, 0, matrixSize);
        if (!nonLinear && !LinearSolver.luFactor(matrix, matrixSize, permute)) {
            stop(CircuitErrors.CircuitError.SINGULAR_MATRIX, null, null);
        }
    }

    private int addNode() {
        nodeList.add(new CircuitNode(0, 0));
        nodeLinks.add(new ArrayList<>());
        return nodeList.size() - 1;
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
        boolean[] reached = new boolean[nodeList.size()];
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
                if (!reached[i] && !nodeLinks.get(i).isEmpty()
                        && ((Integer) nodeLinks.get(i).get(0)[1]) < ((ComponentModel) nodeLinks.get(i).get(0)[0]).getTerminalCount2()) {
                    floating = i;
                }
            }
            if (floating < 0) {
                return;
            }
            stamping = true;
            stampCapacitance(FLOATING_NODE_RESISTANCE, 0, floating);
            stamping = false;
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
        int[] parent = new int[nodeList.size()];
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
                    || (model.getOutputCount() == 1 && (type == ComponentType.SWITCH_SPST
                    || type == ComponentType.PUSH_SWITCH_SPST || type == ComponentType.AMMETER)));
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
        for (ComponentModel model : models) {
            model.step();
        }
        int iteration;
        for (iteration = 0; iteration < MAX_ITERATIONS; iteration++) {
            converged = true;
            iterations = iteration;
            restart = false;
            System.arraycopy(origRightSide, 0, rightSide, 0, matrixSize);
            if (nonLinear) {
                for (int i = 0; i < matrixSize; i++) {
                    System.arraycopy(origMatrix[i], 0, matrix[i], 0, matrixSize);
                }
            }
            for (ComponentModel model : models) {
                model.prepare();
            }
            if (!running) {
                return;
            }
            if (restart) {
                // a model stamped the matrix while stepping: the circuit is nonlinear after all
                iteration = -1;
                continue;
            }
            if (nonLinear) {
                if (converged && iteration > 0) {
                    break;
                }
                if (!LinearSolver.luFactor(matrix, matrixSize, permute)) {
                    stop(CircuitErrors.CircuitError.SINGULAR_MATRIX, null, null);
                    return;
                }
            }
            LinearSolver.luSolve(matrix, matrixSize, permute, rightSide);
            if (!applySolution()) {
                return;
            }
            if (!nonLinear) {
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
        for (ComponentModel model : models) {
            model.checkErrors();
            if (!running) {
                return;
            }
        }
        time += timeStep;
        stepCount++;
    }

    private boolean applySolution() {
        int nodes = nodeList.size();
        for (int i = 0; i < matrixSize; i++) {
            if (Double.isNaN(rightSide[i]) || Double.isInfinite(rightSide[i])) {
                stop(CircuitErrors.CircuitError.MATRIX, null, "no solution");
                return false;
            }
        }
        for (int i = 1; i < nodes; i++) {
            double voltage = rightSide[i - 1];
            nodeList.get(i).current = voltage;
            for (Object[] link : nodeLinks.get(i)) {
                ((ComponentModel) link[0]).setVoltage((Integer) link[1], voltage);
            }
        }
        for (int j = 0; j < sources.size(); j++) {
            sources.get(j).setAllCurrents(j, rightSide[nodes - 1 + j]);
        }
        return true;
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
        if (row > 0 && col > 0) {
            if (!stamping && !nonLinear) {
                nonLinear = true;
                restart = true;
                return;
            }
            matrix[row - 1][col - 1] += value;
        }
    }

    private void addRightSide(int row, double value) {
        if (row > 0) {
            rightSide[row - 1] += value;
        }
    }

    private int sourceRow(int source) {
        return nodeList.size() + source;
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
    }

    /** A resistor between two nodes. */
    @Override
    public void stampCapacitance(double resistance, int a, int b) {
        stampNonlinear(1.0 / resistance, a, b);
    }

    @Override
    public void stampVoltageSource(int a, int b, int source, double voltage) {
        stampSwitch(a, b, source);
        addRightSide(sourceRow(source), voltage);
    }

    /** The last iteration did not converge. */
    @Override
    public void reset() {
        converged = false;
    }

    /** The matrix row of the node changes while iterating (a nonlinear model). */
    @Override
    public void markNodeDirty(int node) {
        if (node > 0 && !nonLinear) {
            nonLinear = true;
            restart = !stamping;
        }
    }

    /** The right side of the node changes at each step. */
    @Override
    public void solveNode(int node) {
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
        rightSide[sourceRow(source) - 1] = voltage;
    }

    /** The nodes, ground first; a voltage source's row is {@code getRecords().size() + source}. */
    @Override
    public ArrayList<CircuitNode> getRecords() {
        return nodeList;
    }

    /** The solved voltage of a node. */
    public double getNodeVoltage(int node) {
        return node == 0 ? 0.0 : nodeList.get(node).current;
    }
}
