package org.lanrebex.circuit.emulator.tool.model.circuit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/DemultiplexerModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/BaseChipModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class DemultiplexerModel extends BaseChipModel
{
   @Override
   public final int getOutputCount()
   {
      return 4;
   }

   @Override
   public final ComponentType getComponentType()
   {
      return ComponentType.DEMUX;
   }

   @Override
   public final void layoutTerminals(int x, int y)
   {
      Terminal q0 = new Terminal(x + 96, y + 96, Terminal.Side.E, "Q0");
      q0.output = true;
      this.terminals[0] = q0;
      Terminal q1 = new Terminal(x + 96, y + 32, Terminal.Side.E, "Q1");
      q1.output = true;
      this.terminals[1] = q1;
      Terminal q2 = new Terminal(x + 96, y - 32, Terminal.Side.E, "Q2");
      q2.output = true;
      this.terminals[2] = q2;
      Terminal q3 = new Terminal(x + 96, y - 96, Terminal.Side.E, "Q3");
      q3.output = true;
      this.terminals[3] = q3;
      this.terminals[4] = new Terminal(x - 32, y - 160, Terminal.Side.S, "S0");
      this.terminals[5] = new Terminal(x + 32, y - 160, Terminal.Side.S, "S1");
      this.terminals[6] = new Terminal(x - 96, y, Terminal.Side.W, "Q");
   }

   // Routes the data input to the output picked by the two select lines.
   @Override
   public final void prepare2()
   {
      int funcSelection = 0;

      for(int i = 0; i < 2; ++i) {
         if (this.getPin(i + 4).high) {
            funcSelection |= 1 << i;
         }
      }

      for(int i = 0; i < 4; ++i) {
         this.getPin(i).high = false;
      }

      this.getPin(funcSelection).high = this.getPin(6).high;
   }

   @Override
   public final int getTerminalCount()
   {
      return 7;
   }

   public DemultiplexerModel(int x, int y, int angle, boolean flip) {
      super(x, y, angle, flip);
   }

   public DemultiplexerModel(ModelJson modelJson) {
      super(modelJson);
   }
}
