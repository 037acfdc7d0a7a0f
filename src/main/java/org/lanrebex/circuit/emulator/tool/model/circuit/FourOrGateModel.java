package org.lanrebex.circuit.emulator.tool.model.circuit;

import solver.element.CircuitNode;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\b\u0016\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/FourOrGateModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/OrGateModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public class FourOrGateModel extends OrGateModel
{
   @Override
   public ComponentType getComponentType()
   {
      return ComponentType.OR_4;
   }

   @Override
   public final void layoutTerminals(int x, int y)
   {
      this.terminals[0] = new CircuitNode(x - 64, y + 64);
      this.terminals[1] = new CircuitNode(x - 64, y + 32);
      this.terminals[2] = new CircuitNode(x - 64, y - 32);
      this.terminals[3] = new CircuitNode(x - 64, y - 64);
      this.terminals[4] = new CircuitNode(x + 96, y);
   }

   @Override
   public final int getOutputIndex()
   {
      return 4;
   }

   public FourOrGateModel(int x, int y, int angle, boolean flip) {
      super(x, y, angle, flip);
   }

   public FourOrGateModel(ModelJson modelJson) {
      super(modelJson);
   }
}
