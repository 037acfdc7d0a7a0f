package analysis;

import java.util.List;

import app.resource.ComponentModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.WireModel;

/** A wire and the models at the end (post) through which its current is found. */
public class WireInfo {
    public final WireModel wire;
    public List<ComponentModel> neighbors;
    public int post;

    public WireInfo(WireModel wire) {
        this.wire = wire;
    }
}
