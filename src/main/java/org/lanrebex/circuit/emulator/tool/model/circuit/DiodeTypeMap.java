/*
 * Holds the diode's type name under the "type" key that loadExtra reads back.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import java.util.HashMap;

public final class DiodeTypeMap extends HashMap<String, String>
{
   public DiodeTypeMap(DiodeModel diodeModel) {
      this.put("type", diodeModel.getDiodeType().name());
   }
}
