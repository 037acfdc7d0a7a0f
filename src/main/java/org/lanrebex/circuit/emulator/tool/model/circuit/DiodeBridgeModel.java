package org.lanrebex.circuit.emulator.tool.model.circuit;


import solver.element.DiodeElement;
import solver.element.LedDefaults;

import solver.engine.SimulationEngine;

import java.util.ArrayList;
import java.util.Iterator;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/DiodeBridgeModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/BaseChipModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class DiodeBridgeModel extends BaseChipModel
{
   public final ArrayList diodes;

   @Override
   public final void setSolver(SimulationEngine solver) {
      this.solver = solver;
      Iterator iterator = this.diodes.iterator();

      while(iterator.hasNext()) {
         DiodeElement it = (DiodeElement)iterator.next();
         it.engine = solver;
      }

   }

   @Override
   public final void updateState()
   {
      double v0 = ((DiodeElement)this.diodes.get(0)).diodeCurrent(this.terminals[0].voltage - this.terminals[2].voltage);
      double v1 = ((DiodeElement)this.diodes.get(1)).diodeCurrent(this.terminals[3].voltage - this.terminals[0].voltage);
      double v2 = ((DiodeElement)this.diodes.get(2)).diodeCurrent(this.terminals[1].voltage - this.terminals[2].voltage);
      double v3 = ((DiodeElement)this.diodes.get(3)).diodeCurrent(this.terminals[3].voltage - this.terminals[1].voltage);
      this.terminals[0].current = -v0 + v1;
      this.terminals[1].current = -v2 + v3;
      this.terminals[2].current = v0 + v2;
      this.terminals[3].current = -(v1 + v3);
   }

   @Override
   public final ComponentType getComponentType()
   {
      return ComponentType.DIODE_BRIDGE;
   }

   @Override
   public final void layoutTerminals(int x, int y)
   {
      this.terminals[0] = new Terminal(x - 64, y + 32, Terminal.Side.W, "~");
      this.terminals[1] = new Terminal(x - 64, y - 32, Terminal.Side.W, "~");
      this.terminals[2] = new Terminal(x + 64, y + 32, Terminal.Side.E, "+");
      this.terminals[3] = new Terminal(x + 64, y - 32, Terminal.Side.E, "-");
   }

   @Override
   public final void prepare()
   {
      ((DiodeElement)this.diodes.get(0)).stamp(this.terminals[0].voltage - this.terminals[2].voltage, this.getNode(0), this.getNode(2));
      ((DiodeElement)this.diodes.get(1)).stamp(this.terminals[3].voltage - this.terminals[0].voltage, this.getNode(3), this.getNode(0));
      ((DiodeElement)this.diodes.get(2)).stamp(this.terminals[1].voltage - this.terminals[2].voltage, this.getNode(1), this.getNode(2));
      ((DiodeElement)this.diodes.get(3)).stamp(this.terminals[3].voltage - this.terminals[1].voltage, this.getNode(3), this.getNode(1));
   }

   @Override
   public final int getTerminalCount()
   {
      return 4;
   }

   @Override
   public final void init()
   {
      ((DiodeElement)this.diodes.get(0)).notifyNodes(this.getNode(0), this.getNode(2));
      ((DiodeElement)this.diodes.get(1)).notifyNodes(this.getNode(3), this.getNode(0));
      ((DiodeElement)this.diodes.get(2)).notifyNodes(this.getNode(1), this.getNode(2));
      ((DiodeElement)this.diodes.get(3)).notifyNodes(this.getNode(3), this.getNode(1));
   }

   @Override
   public final void reset()
   {
      super.reset();
      Iterator iterator = this.diodes.iterator();

      while(iterator.hasNext()) {
         DiodeElement it = (DiodeElement)iterator.next();
         it.lastVoltage = 0.0;
      }

   }

   @Override
   public final boolean isBulb()
   {
      return true;
   }

   public DiodeBridgeModel(int x, int y, int angle, boolean flip) {
      super(x, y, angle, flip);
      this.diodes = new ArrayList();

      for(int i = 0; i < 4; ++i) {
         this.diodes.add(LedDefaults.DEFAULT.createDiodeModel());
      }

   }

   public DiodeBridgeModel(ModelJson modelJson) {
      super(modelJson);
      this.diodes = new ArrayList();

      for(int i = 0; i < 4; ++i) {
         this.diodes.add(LedDefaults.DEFAULT.createDiodeModel());
      }

   }
}
