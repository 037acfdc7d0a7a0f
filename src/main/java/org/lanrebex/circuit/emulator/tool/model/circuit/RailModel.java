/*
 * Base for single-terminal supply rails. The one terminal is tied to a variable voltage source
 * that init stamps once and prepare refreshes with the subclass's getSourceVoltage. The reported
 * value is that terminal's voltage.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import solver.element.CircuitNode;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;

public abstract class RailModel extends BaseCircuitModel {
  public RailModel(int x, int y, int angle, boolean flip) {
    super(x, y, angle, flip);
  }

  public RailModel(ModelJson json) {
    super(json);
  }

  @Override
  public final int getOutputCount() {
    return 1;
  }

  @Override
  public final boolean isFmInput(int terminal) {
    return true;
  }

  @Override
  public final double getElectricValue() {
    return this.terminals[0].voltage;
  }

  public abstract double getSourceVoltage();

  @Override
  public void layoutTerminals(int x, int y) {
    // Only slot 0 is written, so the terminals array must already exist; the point sits 64 units
    // above the anchor.
    this.terminals[0] = new CircuitNode(x, y - 16 * 4);
  }

  @Override
  public final void prepare() {
    getNode(0);
    solver.updateVoltageSource(this.terminals[0].rank, getSourceVoltage());
  }

  @Override
  public final int getTerminalCount() {
    return 1;
  }

  @Override
  public final void init() {
    this.solver.stampVariableVoltageSource(0, getNode(0), this.terminals[0].rank);
  }

  @Override
  public final double getPower() {
    return - getElectricValue() * getValue();
  }
}
