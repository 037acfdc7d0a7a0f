/*
 * Models a diode for the circuit solver by delegating the junction physics to a DiodeElement
 * chosen in loadExtra, which must run before anything dereferences diode. With series resistance,
 * the junction sits between terminal 0 and internal terminal 2, and a fixed resistor joins 2 to
 * terminal 1; otherwise the junction spans 0 and 1 directly. init registers the junction nodes and
 * the resistor once, prepare restamps the linearised junction from the latest voltages each step,
 * and updateState converts that same voltage difference into the terminal current.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;


import solver.element.CircuitNode;
import solver.element.DiodeElement;
import solver.element.LedDefaults;

import solver.engine.CircuitErrors;
import solver.engine.SimulationEngine;

import java.util.Map;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

public class DiodeModel extends BaseCircuitModel
{
   public DiodeElement diode;

   // A diode with series resistance uses the extra internal node.
   @Override
   public int getInternalNodeCount()
   {
      return this.diode.hasResistance() ? 1 : 0;
   }

   @Override
   public final void checkErrors()
   {
      // Magnitude is tested, so a runaway current in either direction stops the solver.
      if (Math.abs(this.terminals[0].current) > 1.0E12) {
         this.solver.stop(CircuitErrors.CircuitError.MAX_CURRENT, this, null);
      }

   }

   @Override
   public final void setSolver(SimulationEngine solver)
   {
      this.solver = solver;
      // The element stamps into the engine itself, so it needs the same reference as the model.
      this.diode.engine = solver;
   }

   @Override
   public void updateState()
   {
      int cathodeIndex = this.diode.hasResistance() ? 2 : 1;
      this.setAllCurrents(this.diode.diodeCurrent(this.getVoltage2(0) - this.getVoltage2(cathodeIndex)));
   }

   @Override
   public Map<String, String> getProperties()
   {
      return new DiodeTypeMap(this);
   }

   @Override
   public ComponentType getComponentType()
   {
      return ComponentType.DIODE;
   }

   @Override
   public final void loadExtra(ModelJson modelJson)
   {
      DiodeElement diode;
      if (modelJson == null) {
         // With no saved data, getDiodeType decides; the default LED type gets a 2.26 forward
         // voltage.
         if (this.getDiodeType() == LedDefaults.DEFAULT_LED) {
            diode = this.getDiodeType().createLed(2.26);
         } else {
            diode = this.getDiodeType().createDiodeModel();
         }
      } else if (modelJson.getAdditionalData().containsKey("type")) {
         // valueOf throws IllegalArgumentException if the stored name matches no constant.
         LedDefaults type = LedDefaults.valueOf((String)modelJson.getAdditionalData().get("type"));
         if (this.getComponentType() == ComponentType.LED) {
            if (modelJson.getAdditionalData().containsKey("fw_voltage")) {
               // parseDouble throws NumberFormatException on a non-numeric string.
               double forwardVoltage = Double.parseDouble((String)modelJson.getAdditionalData().get("fw_voltage"));
               diode = type.createLed(forwardVoltage);
            } else {
               diode = this.getDiodeType().createLed(2.26);
            }
         } else {
            diode = type.createDiodeModel();
         }
      } else {
         diode = this.getDiodeType().createDiodeModel();
      }

      this.diode = diode;
   }

   @Override
   public final void layoutTerminals(int x, int y)
   {
      // The array is rebuilt to three entries even without resistance; the third sits at the
      // centre.
      this.terminals = new CircuitNode[3];
      this.terminals[0] = new CircuitNode(x, y - 64);
      this.terminals[1] = new CircuitNode(x, y + 64);
      this.terminals[2] = new CircuitNode(x, y, false, true);
   }

   public LedDefaults getDiodeType()
   {
      return LedDefaults.DEFAULT;
   }

   @Override
   public void prepare()
   {
      int cathodeIndex;
      if (this.diode.hasResistance()) {
         cathodeIndex = 2;
      } else {
         cathodeIndex = 1;
      }
      // The previous voltage difference across the junction is what the element linearises around.
      this.diode.stamp(this.getVoltage2(0) - this.getVoltage2(cathodeIndex), this.getNode(0), this.getNode(cathodeIndex));
   }

   @Override
   public void init()
   {
      if (this.diode.hasResistance()) {
         this.diode.notifyNodes(this.getNode(0), this.getNode(2));
         this.solver.stampResistor(this.diode.effectiveResistance(), this.getNode(1), this.getNode(2));
      } else {
         this.diode.notifyNodes(this.getNode(0), this.getNode(1));
      }

   }

   @Override
   public void reset()
   {
      super.reset();
      // Clearing the stored voltage makes the next stamp start from zero.
      this.diode.lastVoltage = 0.0;
   }

   @Override
   public final boolean isBulb()
   {
      return true;
   }

   public DiodeModel(int x, int y, int angle, boolean flip) {
      super(x, y, angle, flip);
   }

   public DiodeModel(ModelJson modelJson) {
      super(modelJson);
   }
}
