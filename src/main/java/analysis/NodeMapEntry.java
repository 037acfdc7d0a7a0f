package analysis;

/** The node of a terminal position while the analysis numbers nodes; -1 while it has none yet. */
public class NodeMapEntry {
    public int node = -1;

    public NodeMapEntry() {
    }

    public NodeMapEntry(int node) {
        this.node = node;
    }
}
