package org.lanrebex.circuit.emulator.tool.model.circuit;

import solver.engine.SimulationEngine;

import solver.element.CircuitNode;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/InvertSchmittModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/SchmittModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class InvertSchmittModel extends SchmittModel
{
    public InvertSchmittModel(final int x, final int y, final int angle, final boolean flip) {
        super(x, y, angle, flip);
    }
    
    public InvertSchmittModel(final ModelJson modelJson) {
        super(modelJson);
    }
    
    @Override
    public final ComponentType getComponentType() {
        return ComponentType.INVERT_SCHMITT;
    }
    
    @Override
    public final void prepare() {
        final CircuitNode[] terminals = super.terminals;
        final double voltage = terminals[1].voltage;
        double lowVoltage;
        if (super.outputHigh) {
            if (super.terminals[0].voltage > super.upperThreshold) {
                super.outputHigh = false;
                lowVoltage = super.lowVoltage;
            }
            else {
                lowVoltage = super.highVoltage;
            }
        }
        else if (!(super.terminals[0].voltage < super.lowerThreshold)) {
            lowVoltage = super.lowVoltage;
        }
        else {
            super.outputHigh = true;
            lowVoltage = super.highVoltage;
        }
        final double slewRate = super.slewRate;
        final SimulationEngine solver = super.solver;
        // largest voltage change allowed in one time step
        final double step = solver.getTimeStep() * slewRate * 1.0E9;
        final double max = Math.max(Math.min(voltage + step, lowVoltage), voltage - step);
        final SimulationEngine outputSolver = super.solver;
        this.getNode(1);
        outputSolver.updateVoltageSource(super.terminals[1].rank, max);
    }
}
