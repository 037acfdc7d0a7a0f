package solver.element;

import java.util.Objects;

import app.resource.ComponentModel;

/**
 * Records the association between a circuit element model and its
 * voltage-source number.
 *
 * <p>vsNumForElement is the voltage-source number given at construction,
 * vsNode starts at zero, and model is the element model that owns the source.
 */
public final class VoltageSourceRecord{
    public VoltageSourceRecord(int vsNum, ComponentModel model) {
        vsNumForElement = vsNum;
        vsNode = 0;
        this.model = model;
    }
    public final int vsNumForElement;
    public int vsNode;

    public final ComponentModel model;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VoltageSourceRecord)) return false;

        VoltageSourceRecord other = (VoltageSourceRecord) o;
        // Records are equal only if number, node and model all match, which hashCode mirrors.
        if (vsNumForElement != other.vsNumForElement) return false;
        if (vsNode != other.vsNode) return false;
        return Objects.equals(model, other.model);
    }

    @Override
    public final int hashCode() {
        // vsNode is mutable and part of the hash; changing it while the record is in a hash
        // collection breaks lookups. A null model throws here.
        return model.hashCode() + (vsNumForElement * 31 + vsNode) * 31;
    }

    @Override
    public final String toString() {
        return "VoltageSourceRecord(vsNumForElement=" + vsNumForElement + ", vsNode=" + vsNode + ", model=" + model + ")";
    }
}
