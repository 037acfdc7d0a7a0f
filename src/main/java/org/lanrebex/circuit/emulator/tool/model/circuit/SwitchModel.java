/*
 * Models a single-pole switch whose shorted flag decides every behaviour. When shorted, init
 * stamps a zero-volt voltage source between its two nodes, indexed by terminal 0's rank. It then
 * reports one output, acts as an ammeter and allows connections. When open, it stamps nothing and
 * forces its currents to zero. The flag is saved and restored through the "shorted" key.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import java.util.Map;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

public class SwitchModel extends BaseCircuitModel {
  /**
   * Closed state; it is read at init, so a change takes effect only on the next stamping pass.
   */
  public boolean shorted;

  @Override
  public final int getOutputCount() {
    return this.shorted ? 1 : 0;
  }

  @Override
  public final void updateState() {
    if (!this.shorted) {
      // An open switch carries no current, so every terminal current is zeroed from terminal 0
      // onward.
      this.setAllCurrents(0, 0.0);
    }
  }

  @Override
  public Map<String, String> getProperties() {
    return new SwitchModelProperties(this);
  }

  @Override
  public ComponentType getComponentType() {
    return ComponentType.SWITCH_SPST;
  }

  @Override
  public final boolean isAmmeter() {
    return this.shorted;
  }

  @Override
  public final void init() {
    if (this.shorted) {
      // A zero-volt source shorts the two nodes while still giving the solver a current to report
      // as the ammeter reading.
      solver.stampVoltageSource(this.getNode(0), this.getNode(1), this.terminals[0].rank, 0.0);
    }
  }

  @Override
  public final boolean canConnect(int node1, int node2) {
    // Both node arguments are ignored; only the switch state matters.
    return this.shorted;
  }

  /* ########################################################
   *
   *               Constructors
   *
   * ######################################################## */
  public SwitchModel(int x, int y, int rotation, boolean isFlip) {
    super(x, y, rotation, isFlip);
  }

  public SwitchModel(ModelJson modelJson) {
    super(modelJson);
    Map<?, ?> mapData = modelJson.getAdditionalData();
    // Boolean.parseBoolean returns false for a missing key, so an absent entry loads as an open
    // switch.
    this.shorted = Boolean.parseBoolean((String) mapData.get("shorted"));
  }
}
