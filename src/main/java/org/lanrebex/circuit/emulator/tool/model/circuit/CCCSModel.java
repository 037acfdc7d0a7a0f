package org.lanrebex.circuit.emulator.tool.model.circuit;

import kotlin.ranges.RangesKt;

import kotlin.ranges.IntProgression;

import evaluation.EvaluationContext;
import evaluation.Expression;

import solver.element.CircuitNode;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00A2\u0006\u0004\b\b\u0010\t\u00A8\u0006\n"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/CCCSModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/VCCSModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class CCCSModel extends VCCSModel {
    public double[] lastVoltages = new double[] { 0.0, 0.0 };

    @Override
    public final int getOutputCount() {
        return 1;
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.CCCS;
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        this.terminals[0] = new Terminal(x - 64, y + 64, Terminal.Side.W, "A");
        CircuitNode[] nodes = this.terminals;
        Terminal terminal = new Terminal(x - 64, y - 64, Terminal.Side.W, "B");
        terminal.inverted = true;
        nodes[1] = terminal;
        this.terminals[2] = new Terminal(x + 64, y + 64, Terminal.Side.E, "O+");
        nodes = this.terminals;
        terminal = new Terminal(x + 64, y - 64, Terminal.Side.E, "O-");
        terminal.inverted = true;
        nodes[3] = terminal;
    }

    @Override
    public final void init() {
        // control terminal pairs: (0, 1)
        IntProgression range = RangesKt.step(RangesKt.until(0, 2), 2);
        int i = range.getFirst();
        int last = range.getLast();
        int step = range.getStep();
        if (step > 0 && i <= last || step < 0 && last <= i) {
            do {
                CircuitNode[] nodes = this.terminals;
                int next = i + 1;
                int rank = nodes[next].rank;
                this.solver.stampVoltageSource(this.getNode(i), this.getNode(next), rank, 0.0);
                if (i == last) {
                    break;
                }

                i += step;
            } while (true);
        }

        this.solver.markNodeDirty(this.getNode(2));
        this.solver.markNodeDirty(this.getNode(3));
    }

    @Override
    public final boolean canConnect(int term1, int term2) {
        return term1 / 2 == term2 / 2;
    }

    @Override
    public final void prepare() {
        if (shorted) {
            this.terminals[2].current = 0.0;
            this.terminals[3].current = 0.0;
            this.solver.stampResistor(1.0E8, this.getNode(2), this.getNode(3));
        } else {
            double maxExpectedDeltaV = this.solver.getTimeStep() * 0.1;

            for(int i = 0; i < 1; ++i) {
                if (Math.abs(this.terminals[i * 2 + 1].current - this.lastVoltages[i]) > maxExpectedDeltaV) {
                    this.solver.markNotConverged();
                }
            }

            if (this.evaluator != null && this.context != null) {
                this.setNodeVoltage(0, this.terminals[1].current);
                EvaluationContext context = this.context;
                context.time = this.solver.getTime();
                Expression evaluator = this.evaluator;
                double outputCurrent = evaluator.evaluate(this.context);
                this.terminals[2].current = outputCurrent;
                this.terminals[3].current = -outputCurrent;
                double vc = this.terminals[1].current;
                double voltageDiff = vc - this.lastVoltages[0];
                if (Math.abs(voltageDiff) < 1.0E-6) {
                    voltageDiff = 1.0E-6;
                }

                this.setNodeVoltage(0, vc);
                evaluator = this.evaluator;
                double iP = evaluator.evaluate(this.context);
                this.setNodeVoltage(0, vc - voltageDiff);
                evaluator = this.evaluator;
                double iM = evaluator.evaluate(this.context);
                // numeric slope of the expression over the control value
                double gB = (iP - iM) / voltageDiff;
                if (Math.abs(gB) < 1.0E-6) {
                    gB = gB > 0.0 ? 1.0E-6 : -1.0E-6;
                }

                this.solver.stampVoltageSource(this.getNode(3), this.getNode(2), this.terminals[1].rank, gB);
                this.setNodeVoltage(0, vc);
                double b = outputCurrent - gB * vc;
                this.solver.stampCurrentSource(b, this.getNode(3), this.getNode(2));
            }

            this.lastVoltages[0] = this.terminals[1].current;
        }
    }

    public final void setNodeVoltage(int node, double voltage) {
        if (node == 0) {
            EvaluationContext context = this.context;
            context.table.set(8, voltage);
        }

        EvaluationContext context = this.context;
        context.table.set(node, voltage);
    }

    @Override
    public final void setAllCurrents(int rank, double current) {
        IntProgression range = RangesKt.step(RangesKt.until(0, 2), 2);
        int i = range.getFirst();
        int last = range.getLast();
        int step = range.getStep();
        if (step > 0 && i <= last || step < 0 && last <= i) {
            do {
                CircuitNode[] nodes = this.terminals;
                CircuitNode node = nodes[i + 1];
                if (node.rank == rank) {
                    nodes[i].current = -current;
                    node.current = current;
                    return;
                }

                if (i == last) {
                    return;
                }

                i += step;
            } while (true);
        }

    }

    @Override
    public final String getFormula() {
        return "2*i";
    }

    public CCCSModel(int x, int y, int r, boolean hflip) {
        super(x, y, r, hflip);
    }

    public CCCSModel(ModelJson json) {
        super(json);
    }
}
