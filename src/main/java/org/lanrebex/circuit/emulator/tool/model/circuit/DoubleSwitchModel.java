package org.lanrebex.circuit.emulator.tool.model.circuit;

import solver.element.CircuitNode;

import geometry.Point2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import scope.Attribute;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/DoubleSwitchModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/BaseCircuitModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class DoubleSwitchModel extends BaseCircuitModel
{
   public int position2;

   @Override
   public final int getOutputCount()
   {
      return 1;
   }

   @Override
   public final double getVoltageAt(Point2 terminalPosition)
   {
      double value;
      if (Intrinsics.areEqual(terminalPosition, this.terminals[0].position)) {
         value = -this.getValue();
      } else if (Intrinsics.areEqual(terminalPosition, this.terminals[this.position2 + 1].position)) {
         value = this.getValue();
      } else {
         value = 0.0;
      }

      return value;
   }

   @Override
   public final Map<String, String> getProperties()
   {
      return MapsKt.mutableMapOf(new Pair[]{new Pair<>("position", String.valueOf(this.position2))});
   }

   @Override
   public final ComponentType getComponentType()
   {
      return ComponentType.SWITCH_SPDT;
   }

   @Override
   public final void layoutTerminals(int x, int y)
   {
      this.terminals[0] = new CircuitNode(x - 64, y);
      this.terminals[1] = new CircuitNode(x + 32, y + 32);
      this.terminals[2] = new CircuitNode(x + 32, y - 32);
   }

   @Override
   public final boolean isAmmeter()
   {
      return true;
   }

   @Override
   public final int getTerminalCount()
   {
      return 3;
   }

   @Override
   public final void init()
   {
      this.solver.stampVoltageSource(this.getNode(0), this.getNode(this.position2 + 1), this.terminals[0].rank, 0.0);
   }

   @Override
   public final List<Attribute> getOperands()
   {
      return new ArrayList<>();
   }

   @Override
   public final boolean canConnect(int terminalIndex1, int terminalIndex2)
   {
      boolean connected;
      if (terminalIndex1 != 0 || terminalIndex2 != this.position2 + 1) {
         if (terminalIndex1 == this.position2 + 1 && terminalIndex2 == 0) {
            connected = true;
            return connected;
         }

         connected = false;
      } else {
         connected = true;
      }

      return connected;
   }

   public DoubleSwitchModel(int x, int y, int angle, boolean flip) {
      super(x, y, angle, flip);
   }

   @Override
   public final void reset()
   {
      super.reset();
      this.position2 = 0;
   }

   public DoubleSwitchModel(ModelJson modelJson) {
      super(modelJson);
   }
}
