package analysis;

import java.util.List;

import app.resource.ComponentModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.CapacitorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.CurrentSourceModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.InductorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.VoltageModel;

/**
 * Looks for a path between two nodes through the models of a circuit, other than the model it
 * starts from, keeping to the models a search type allows: {@link #INDUCTOR} any model but current
 * sources (an inductor's current needs a path), {@link #VOLTAGE} wires and voltage sources (a loop
 * of sources with no resistance), {@link #SHORT} wires only (a shorted capacitor), {@link
 * #CAPACITOR_VOLTAGE} wires, capacitors and voltage sources (a capacitor loop with no resistance).
 */
public class PathFinder {
    public static final int INDUCTOR = 1;
    public static final int VOLTAGE = 2;
    public static final int SHORT = 3;
    public static final int CAPACITOR_VOLTAGE = 4;

    private final int type;
    private final ComponentModel first;
    private final int dest;
    private final boolean[] visited;

    public PathFinder(int type, ComponentModel first, int dest, int nodeCount) {
        this.type = type;
        this.first = first;
        this.dest = dest;
        this.visited = new boolean[nodeCount];
    }

    /** Whether a path of at most depth models (-1: any length) leads from node to the destination. */
    public boolean findPath(int node, int depth, List<ComponentModel> elements) {
        if (node == dest) {
            return true;
        }
        if (depth == 0 || visited[node]) {
            return false;
        }
        int next = depth - 1;
        visited[node] = true;
        try {
            for (ComponentModel model : elements) {
                if (model == first || !allowed(model)) {
                    continue;
                }
                int posts = model.postCount();
                if (node == 0) {
                    // the path may go on through ground, from any terminal that joins it
                    for (int j = 0; j < posts; j++) {
                        if (model.hasGroundConnection(j) && findPath(model.getNode(j), next, elements)) {
                            return true;
                        }
                    }
                }
                int at = -1;
                for (int j = 0; j < posts && at < 0; j++) {
                    if (model.getNode(j) == node) {
                        at = j;
                    }
                }
                if (at < 0) {
                    continue;
                }
                if (model.hasGroundConnection(at) && findPath(0, next, elements)) {
                    return true;
                }
                if (type == INDUCTOR && model instanceof InductorModel) {
                    // an inductor in series must carry the same current
                    double current = at == 0 ? -model.getCurrent() : model.getCurrent();
                    if (Math.abs(current - first.getCurrent()) > 1e-10) {
                        continue;
                    }
                }
                for (int k = 0; k < posts; k++) {
                    if (k != at && model.getConnection(at, k) && findPath(model.getNode(k), next, elements)) {
                        return true;
                    }
                }
            }
            return false;
        } finally {
            visited[node] = false;
        }
    }

    private boolean allowed(ComponentModel model) {
        switch (type) {
            case INDUCTOR:
                return !(model instanceof CurrentSourceModel);
            case VOLTAGE:
                return model.isWire() || model instanceof VoltageModel;
            case SHORT:
                return model.isWire();
            case CAPACITOR_VOLTAGE:
                return model.isWire() || model instanceof CapacitorModel || model instanceof VoltageModel;
            default:
                return true;
        }
    }
}
