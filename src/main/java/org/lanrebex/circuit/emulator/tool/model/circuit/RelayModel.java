/*
 * Models a relay with one changeover contact: a coil inductor with series resistance drives a
 * contact position that selects which of two switch paths conducts. init stamps the fixed coil
 * parts, and prepare restamps the coil's history current and the switch resistances from the
 * current state. postStep advances the coil and recomputes position and state, and updateState
 * writes the terminal currents. As a result, prepare always uses the state left by the previous
 * postStep.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import solver.engine.SimulationEngine;

import solver.element.CircuitNode;
import solver.element.InductorElement;

import scope.Attribute;

import geometry.Point2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

public class RelayModel extends BaseCircuitModel {
  public int state;
  public InductorElement coil;
  /**
   * The coordinate constructor sets the defaults: a 20 mH coil, 20 ohm coil resistance, 0.05 ohm
   * closed and 1e12 ohm open contacts, and a 20 mA pull-in current. The JSON constructor sets none
   * of these here.
   */
  public double onCurrent, contactPosition, onResistance, offResistance, coilResistance;

  public RelayModel(int x, int y, int angle, boolean fh) {
    super(x, y, angle, fh);
    coil = new InductorElement();
    coil.inductance = 20e-3;
    offResistance = 1e12;
    onResistance = 0.05;
    coilResistance = 20;
    onCurrent = 20e-3;
  }

  public RelayModel(ModelJson json) {
    super(json);
  }

  @Override
  public final boolean isBulb() {
    return true;
  }

  @Override
  public final int getInternalNodeCount() {
    return 1;
  }

  @Override
  public final int getTerminalCount() {
    return 5;
  }

  @Override
  public final void setSolver(SimulationEngine solver) {
    this.solver = solver;
    coil.engine = solver;
  }

  @Override
  public final double getVoltageAt(Point2 p) {
    // Despite its name, this returns terminal currents, negated for terminals 0 and 3, and returns
    // 0 for a point that matches no terminal.
    if (p.equals(terminals[0].position)) {
      return -terminals[0].current;
    } else if (p.equals(terminals[1].position)) {
      return terminals[1].current;
    } else if (p.equals(terminals[2].position)) {
      return terminals[2].current;
    } else if (p.equals(terminals[3].position)) {
      return -terminals[3].current;
    } else if (p.equals(terminals[4].position)) {
      return terminals[4].current;
    } else if (p.equals(terminals[5].position)) {
      return terminals[5].current;
    } else {
      return 0;
    }
  }

  @Override
  public final void reset() {
    super.reset();
    coil.current =
        coil.historyTerm = 0;
  }

  @Override
  public final void layoutTerminals(int x, int y) {
    terminals = new CircuitNode[6];
    // switch
    terminals[0] = new CircuitNode(x + 16 * 2, y + 16 * 2);
    terminals[1] = new CircuitNode(x + 16 * 4, y - 16 * 4);
    terminals[2] = new CircuitNode(x, y - 16 * 4);
    // coil
    terminals[3] = new CircuitNode(x - 16 * 4, y - 16 * 2);
    terminals[4] = new CircuitNode(x - 16 * 4, y + 16 * 2);
    terminals[5] = new CircuitNode(x - 16 * 4, y - 16 * 6);
  }

  @Override
  public final boolean canConnect(int n1, int n2) {
    // Integer division splits the terminals into groups 0-2 (switch) and 3-5 (coil); only
    // terminals in the same group count as connected.
    return n1 / 3 == n2 / 3;
  }

  @Override
  public final List<Attribute> getOperands() {
    List<Attribute> operands = new ArrayList<>();
    operands.add(Attribute.VOLTAGE_RELAY_COIL);
    operands.add(Attribute.CURRENT_RELAY_SW1);
    operands.add(Attribute.CURRENT_RELAY_SW2);
    return operands;
  }

  @Override
  public final double getMeasurement(Attribute operand) {
    switch (operand) {
      case VOLTAGE_RELAY_COIL:
        return Math.abs(getVoltage2(3) - getVoltage2(4));
      case CURRENT_RELAY_SW1:
        return terminals[1].current;
      case CURRENT_RELAY_SW2:
        return terminals[2].current;
      default:
        return 0;
    }
  }

  @Override
  public final void init() {
    // stamp the coil, attach it 3:5
    coil.stamp(getNode(3), getNode(5));
    // coil resistance between 5 and 4
    solver.stampResistor(coilResistance, getNode(5), getNode(4));

    for (int i = 0; i < 3; i++) {
      solver.markNodeDirty(getNode(i));
    }
  }

  @Override
  public final void prepare() {
    // stamp the coil's current term across 3:5
    int coilStart = getNode(3);
    int coilEnd = getNode(5);
    SimulationEngine engine = coil.engine;
    if (engine != null) {
      engine.stampCurrentSource(coil.historyTerm, coilStart, coilEnd);
    }
    // State 0 closes the 0-1 path and state 1 closes 0-2, while the in-between state -1 leaves
    // both at the off resistance.
    solver.stampResistor(state == 0 ? onResistance : offResistance, getNode(0), getNode(1));
    solver.stampResistor(state == 1 ? onResistance : offResistance, getNode(0), getNode(2));
  }

  @Override
  public final void postStep() {
    double voltageDiff = getVoltage2(3) - getVoltage2(5);
    coil.updateHistory(voltageDiff);

    // Position is the squared ratio (current over onCurrent, squared, times 2.3) less 1.3, clamped
    // to [0, 1]. Zero coil current gives 0 and state 0. A current equal to onCurrent gives 2.3 -
    // 1.3 = 1 and state 1. Currents between about 0.78 and 0.98 of onCurrent land in the 0.1 to
    // 0.9 band, which yields state -1.
    double ratio = terminals[3].current * Math.sqrt(2.3) / onCurrent;
    contactPosition =
        Math.abs(ratio * ratio) - 1.3;

    if (contactPosition < 0) {
      contactPosition = 0;
    }
    if (contactPosition > 1) {
      contactPosition = 1;
    }

    state = contactPosition < 0.1 ? 0 : contactPosition > 0.9 ? 1 : -1;
  }

  @Override
  public final void updateState() {
    double voltageDiff = getVoltage2(3) - getVoltage2(5);
    terminals[3].current =
        terminals[4].current =
            terminals[5].current = coil.computeCurrent(voltageDiff);
    if (state < 0) {
      terminals[0].current =
          terminals[1].current = 0;
      terminals[2].current = 0;
    } else {
      double side = getVoltage2(state == 0 ? 1 : 2);
      double sw = getVoltage2(0);
      // Current through the closed path is its voltage drop divided by onResistance, taken from
      // terminal 0 toward the selected throw; the open throw is set to 0.
      double currentIn = (sw - side) / onResistance;
      terminals[0].current =
          terminals[state + 1].current = currentIn;
      terminals[2 - state].current = 0;
    }
  }

  @Override
  public final Map<String, String> getProperties() {
    return new HashMap<String, String>() {
      {
        put("coil_inductance", String.valueOf(coil.inductance));
        put("coil_resistance", String.valueOf(coilResistance));
        put("r_off", String.valueOf(offResistance));
        put("r_on", String.valueOf(onResistance));
        put("on_current", String.valueOf(onCurrent));
        put("switches_count", String.valueOf(1));
      }
    };
  }

  @Override
  public final ComponentType getComponentType() {
    return ComponentType.RELAY_SPDT;
  }
}
