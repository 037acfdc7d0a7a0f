package org.lanrebex.circuit.emulator.tool.model.circuit;

import solver.element.CircuitNode;

import kotlin.Unit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

@Metadata(
   mv = {1, 9, 0},
   k = 1,
   d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"},
   d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/TFlipFlopModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/BaseChipModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}
)
public final class TFlipFlopModel extends BaseChipModel {
   public boolean lastClock;

   @Override
   public final int getTerminalCount() {
      return 4;
   }

   @Override
   public final int getOutputCount() {
      return 2;
   }

   @Override
   public final void layoutTerminals(int x, int y) {
      CircuitNode[] nodes = this.terminals;
      Terminal.Side side = Terminal.Side.W;
      nodes[0] = new Terminal(x - 96, y + 64, side, "T");
      nodes = this.terminals;
      Terminal terminal = new Terminal(x + 96, y + 64, Terminal.Side.E, "Q");
      terminal.output = true;
      Unit unit = Unit.INSTANCE;
      nodes[1] = terminal;
      terminal = new Terminal(x + 96, y, Terminal.Side.E, "_\nQ");
      terminal.output = true;
      nodes[2] = terminal;
      terminal = new Terminal(x - 96, y - 64, Terminal.Side.W, "");
      terminal.noLabel = true;
      nodes[3] = terminal;
   }

   @Override
   public final void prepare2() {
      if (this.getPin(3).high && !this.lastClock && this.getPin(0).high) {
         this.getPin(1).high = !this.getPin(1).high;
      }

      this.getPin(2).high = !this.getPin(1).high;
      this.lastClock = this.getPin(3).high;
   }

   @Override
   public final ComponentType getComponentType() {
      return ComponentType.T_FLIP_FLOP;
   }

   @Override
   public final void reset() {
      super.reset();
      this.getPin(2).voltage = 5.0;
      this.getPin(2).high = true;
   }

   public TFlipFlopModel(int x, int y, int rotation, boolean isFlip) {
      super(x, y, rotation, isFlip);
   }

   public TFlipFlopModel(ModelJson modelJson) {
      super(modelJson);
   }
}
