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
   d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/SipoShiftRegisterModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/BaseChipModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}
)
public final class SipoShiftRegisterModel extends BaseChipModel {
   public boolean lastClock;
   public int shiftRegister;

   @Override
   public final int getTerminalCount() {
      return 10;
   }

   @Override
   public final int getOutputCount() {
      return 8;
   }

   @Override
   public final void layoutTerminals(int x, int y) {
      CircuitNode[] nodes = this.terminals;
      Terminal.Side side = Terminal.Side.W;
      nodes[0] = new Terminal(x - 256, y, side, "D");
      nodes = this.terminals;
      Terminal terminal = new Terminal(x - 256, y - 64, side, "");
      terminal.noLabel = true;
      Unit unit = Unit.INSTANCE;
      nodes[1] = terminal;
      side = Terminal.Side.N;
      terminal = new Terminal(x - 192, y + 64, side, "I7");
      terminal.output = true;
      nodes[2] = terminal;
      terminal = new Terminal(x - 128, y + 64, side, "I6");
      terminal.output = true;
      nodes[3] = terminal;
      terminal = new Terminal(x - 64, y + 64, side, "I5");
      terminal.output = true;
      nodes[4] = terminal;
      terminal = new Terminal(x, y + 64, side, "I4");
      terminal.output = true;
      nodes[5] = terminal;
      terminal = new Terminal(x + 64, y + 64, side, "I3");
      terminal.output = true;
      nodes[6] = terminal;
      terminal = new Terminal(x + 128, y + 64, side, "I2");
      terminal.output = true;
      nodes[7] = terminal;
      terminal = new Terminal(x + 192, y + 64, side, "I1");
      terminal.output = true;
      nodes[8] = terminal;
      terminal = new Terminal(x + 256, y + 64, side, "I0");
      terminal.output = true;
      nodes[9] = terminal;
   }

   @Override
   public final void prepare2() {
      if (this.getPin(1).high && !this.lastClock) {
         this.lastClock = true;
         this.shiftRegister >>>= 1;
         if (this.getPin(0).high) {
            this.shiftRegister += 128;
         }

         boolean bit = (this.shiftRegister & 128) > 0;
         this.getPin(2).high = bit;
         bit = (this.shiftRegister & 64) > 0;
         this.getPin(3).high = bit;
         bit = (this.shiftRegister & 32) > 0;
         this.getPin(4).high = bit;
         bit = (this.shiftRegister & 16) > 0;
         this.getPin(5).high = bit;
         bit = (this.shiftRegister & 8) > 0;
         this.getPin(6).high = bit;
         bit = (this.shiftRegister & 4) > 0;
         this.getPin(7).high = bit;
         bit = (this.shiftRegister & 2) > 0;
         this.getPin(8).high = bit;
         bit = (this.shiftRegister & 1) > 0;
         this.getPin(9).high = bit;
      }

      if (!this.getPin(1).high) {
         this.lastClock = false;
      }

   }

   @Override
   public final ComponentType getComponentType() {
      return ComponentType.SIPO;
   }

   public SipoShiftRegisterModel(int x, int y, int rotation, boolean isFlip) {
      super(x, y, rotation, isFlip);
   }

   public SipoShiftRegisterModel(ModelJson modelJson) {
      super(modelJson);
   }
}
