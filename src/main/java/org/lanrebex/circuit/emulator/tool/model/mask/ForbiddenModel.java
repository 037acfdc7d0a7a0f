package org.lanrebex.circuit.emulator.tool.model.mask;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.BaseCircuitModel;

import kotlin.Metadata;

@Metadata(
   d1 = {"\0\n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001\u00a8\u0006\u0002"},
   d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/mask/ForbiddenModel;", "Lorg/lanrebex/circuit/emulator/tool/model/mask/MaskLayerModel;", "core"},
   k = 1,
   mv = {1, 9, 0}
)
public final class ForbiddenModel extends MaskLayerModel {
   public final BaseCircuitModel circuit;

   public ForbiddenModel(BaseCircuitModel circuit) {
      super((int)circuit.position.x, (int)circuit.position.y, 0, false);
      this.circuit = circuit;
   }

   @Override
   public final boolean isKnown() {
      return false;
   }

   @Override
   public final ModelJson toJson() {
      ModelJson json = this.circuit.toJson();
      return json;
   }

   @Override
   public final ComponentType getComponentType() {
      ComponentType type = this.circuit.getComponentType();
      return type;
   }
}
