package org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx;

import solver.element.CircuitNode;

import logic.LogicBehavior;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal.Side;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.BaseDigitalIcModel;

import logic.ChipLogic;

import kotlin.Metadata;

// CD4000 Dual triple input NOR gate
@Metadata(
        d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0005\u0018\u00002\u00020\u0001:\u0001\nB)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\u000b"},
        d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital4xxx/Ic4000Model;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital74xx/BaseDigitalIcModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "a", "core"},
        k = 1,
        mv = {1, 9, 0}
)
public final class Ic4000Model extends BaseDigitalIcModel {
   @Override
   public final ComponentType getComponentType() {
      return ComponentType.IC_4000;
   }

   @Override
   public final void layoutTerminals(int x, int y) {
      int leftX = x - 96;
      int rightX = x + 96;
      CircuitNode[] nodes = this.terminals;
      Side side = Side.W;
      byte index = 0;
      CircuitNode node = new Terminal(leftX, y + 96, side, "NC");
      nodes[index] = node;
      nodes = this.terminals;
      side = Side.W;
      index = 1;
      node = new Terminal(leftX, y + 64, side, "NC");
      nodes[index] = node;
      nodes = this.terminals;
      side = Side.W;
      index = 2;
      node = new Terminal(leftX, y + 32, side, "I1");
      nodes[index] = node;
      nodes = this.terminals;
      side = Side.W;
      index = 3;
      node = new Terminal(leftX, y, side, "I2");
      nodes[index] = node;
      nodes = this.terminals;
      side = Side.W;
      index = 4;
      node = new Terminal(leftX, y - 32, side, "I3");
      nodes[index] = node;
      nodes = this.terminals;
      side = Side.W;
      index = 5;
      Terminal terminal = new Terminal(leftX, y - 64, side, "O1");
      terminal.output = true;
      node = terminal;
      nodes[index] = node;
      nodes = this.terminals;
      side = Side.W;
      index = 6;
      node = new Terminal(leftX, y - 96, side, "VSS");
      nodes[index] = node;
      nodes = this.terminals;
      side = Side.E;
      index = 7;
      node = new Terminal(rightX, y - 96, side, "I7");
      nodes[index] = node;
      nodes = this.terminals;
      side = Side.E;
      index = 8;
      terminal = new Terminal(rightX, y - 64, side, "O3");
      terminal.output = true;
      node = terminal;
      nodes[index] = node;
      nodes = this.terminals;
      side = Side.E;
      index = 9;
      terminal = new Terminal(rightX, y - 32, side, "O2");
      terminal.output = true;
      node = terminal;
      nodes[index] = node;
      nodes = this.terminals;
      side = Side.E;
      index = 10;
      node = new Terminal(rightX, y, side, "I4");
      nodes[index] = node;
      nodes = this.terminals;
      side = Side.E;
      index = 11;
      node = new Terminal(rightX, y + 32, side, "I5");
      nodes[index] = node;
      nodes = this.terminals;
      side = Side.E;
      index = 12;
      node = new Terminal(rightX, y + 64, side, "I6");
      nodes[index] = node;
      nodes = this.terminals;
      side = Side.E;
      index = 13;
      node = new Terminal(rightX, y + 96, side, "VDD");
      nodes[index] = node;
   }

   @Override
   public final LogicBehavior createSolver() {
      return new Ic4000Model.Ic4000Evaluator(0);
   }

   @Override
   public final int getTerminalCount() {
      return 14;
   }

   public Ic4000Model(ModelJson json) {
      super(json);
   }

   public Ic4000Model(int x, int y, int angle, boolean flip) {
      super(x, y, angle, flip);
   }

   public static final class Ic4000Evaluator extends ChipLogic {
      @Override
      public final void evaluate(Terminal[] terminals) {
         // 13 is VDD, 6 is VSS
         if(!this.isUnpowered(13, 6, terminals)) {
            terminals[5].high = !terminals[2].high && !terminals[3].high && !terminals[4].high;
            terminals[9].high = !terminals[10].high && !terminals[11].high && !terminals[12].high;
            terminals[8].high = !terminals[7].high;
         }
      }

      public Ic4000Evaluator(int value) {
         super(value);
      }
   }
}
