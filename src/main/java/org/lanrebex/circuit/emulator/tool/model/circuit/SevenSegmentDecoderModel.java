package org.lanrebex.circuit.emulator.tool.model.circuit;

import solver.element.CircuitNode;
import solver.element.TruthTable;

import kotlin.Unit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

@Metadata(
   mv = {1, 9, 0},
   k = 1,
   d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"},
   d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/SevenSegmentDecoderModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/BaseChipModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}
)
public final class SevenSegmentDecoderModel extends BaseChipModel {
   @Override
   public final int getTerminalCount() {
      return 11;
   }

   @Override
   public final int getOutputCount() {
      return 7;
   }

   @Override
   public final void layoutTerminals(int x, int y) {
      CircuitNode[] nodes = this.terminals;
      Terminal.Side side = Terminal.Side.E;
      Terminal terminal = new Terminal(x + 96, y + 192, side, "A");
      terminal.output = true;
      Unit unit = Unit.INSTANCE;
      nodes[0] = terminal;
      terminal = new Terminal(x + 96, y + 128, side, "B");
      terminal.output = true;
      nodes[1] = terminal;
      terminal = new Terminal(x + 96, y + 64, side, "C");
      terminal.output = true;
      nodes[2] = terminal;
      terminal = new Terminal(x + 96, y, side, "D");
      terminal.output = true;
      nodes[3] = terminal;
      terminal = new Terminal(x + 96, y - 64, side, "E");
      terminal.output = true;
      nodes[4] = terminal;
      terminal = new Terminal(x + 96, y - 128, side, "F");
      terminal.output = true;
      nodes[5] = terminal;
      terminal = new Terminal(x + 96, y - 192, side, "G");
      terminal.output = true;
      nodes[6] = terminal;
      side = Terminal.Side.W;
      this.terminals[7] = new Terminal(x - 96, y + 192, side, "I3");
      this.terminals[8] = new Terminal(x - 96, y + 128, side, "I2");
      this.terminals[9] = new Terminal(x - 96, y + 64, side, "I1");
      this.terminals[10] = new Terminal(x - 96, y, side, "I0");
   }

   @Override
   public final void prepare2() {
      int code = 0;
      if (this.getPin(7).high) {
         code += 8;
      }

      if (this.getPin(8).high) {
         code += 4;
      }

      if (this.getPin(9).high) {
         code += 2;
      }

      if (this.getPin(10).high) {
         ++code;
      }

      for(int i = 0; i < 7; ++i) {
         this.getPin(i).high = TruthTable.SEGMENTS[code][i];
      }

   }

   @Override
   public final ComponentType getComponentType() {
      return ComponentType.DECODER_SEVEN_SEG;
   }

   public SevenSegmentDecoderModel(int x, int y, int rotation, boolean isFlip) {
      super(x, y, rotation, isFlip);
   }

   public SevenSegmentDecoderModel(ModelJson modelJson) {
      super(modelJson);
   }
}
