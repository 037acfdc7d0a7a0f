package org.lanrebex.circuit.emulator.tool.model.circuit;

import solver.element.CircuitNode;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

@Metadata(
        mv = {1, 9, 0},
        k = 1,
        d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"},
        d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/VCVSModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/VCCSModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}
)
public final class VCVSModel extends VCCSModel {
    public double[] lastVoltages = new double[] { 0.0, 0.0 };

    @Override
    public final int getOutputCount() {
        return 1;
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.VCVS;
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        this.terminals[0] = new Terminal(x - 64, y + 64, Terminal.Side.W, "A");
        this.terminals[1] = new Terminal(x - 64, y - 64, Terminal.Side.W, "B");
        Terminal positive = new Terminal(x + 64, y + 64, Terminal.Side.E, "O+");
        positive.output = true;
        this.terminals[2] = positive;
        this.terminals[3] = new Terminal(x + 64, y - 64, Terminal.Side.E, "O-");
    }

    @Override
    public final void prepare() {
        double tolerance = this.tolerance();

        // Not converged while an input still moves more than the tolerance
        for (int i = 0; i < 2; i++) {
            if (Math.abs(this.getVoltage2(i) - this.lastVoltages[i]) > tolerance) {
                this.solver.markNotConverged();
            }
        }

        int row = this.terminals[2].rank + this.solver.getNodes().size();
        if (this.evaluator != null && this.context != null) {
            for (int i = 0; i < 2; i++) {
                this.context.table.set(i, this.getVoltage2(i));
            }

            this.context.time = this.solver.getTime();
            double rhs = this.evaluator.evaluate(this.context);
            if (Math.abs(this.getVoltage2(2) - this.getVoltage2(3) - rhs) > Math.abs(rhs) * 0.01
                    && this.solver.getIterationCount() < 100) {
                this.solver.markNotConverged();
            }

            // Linearize the expression around the current inputs by a numerical derivative
            for (int i = 0; i < 2; i++) {
                double delta = this.getVoltage2(i) - this.lastVoltages[i];
                if (Math.abs(delta) < 1e-06) {
                    delta = 1e-06;
                }

                this.context.table.set(i, this.getVoltage2(i));
                double value = this.evaluator.evaluate(this.context);
                this.context.table.set(i, this.getVoltage2(i) - delta);
                double slope = (value - this.evaluator.evaluate(this.context)) / delta;
                if (Math.abs(slope) < 1e-06) {
                    slope = slope > 0.0 ? 1e-06 : -1e-06;
                }

                this.solver.stampMatrix(-slope, row, this.getNode(i));
                rhs -= this.getVoltage2(i) * slope;
                this.context.table.set(i, this.getVoltage2(i));
            }

            this.solver.stampRightSide(row, rhs);
        }

        for (int i = 0; i < 2; i++) {
            this.lastVoltages[i] = this.getVoltage2(i);
        }

    }

    public final boolean isNonlinear() {
        return false;
    }

    @Override
    public final void init() {
        int row = this.terminals[2].rank + this.solver.getNodes().size();
        this.solver.markNodeDirty(row);
        this.solver.stampVariableVoltageSource(this.getNode(3), this.getNode(2), this.terminals[2].rank);
    }

    @Override
    public final void setAllCurrents(int node, double value) {
        CircuitNode[] terminals = this.terminals;
        CircuitNode output = terminals[2];
        if (output.rank == node) {
            output.current = value;
            terminals[3].current = -value;
        }

    }

    public VCVSModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public VCVSModel(ModelJson json) {
        super(json);
    }
}
