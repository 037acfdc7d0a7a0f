/*
 * Stores a resistor's r as a string under the "resistance" key the JSON constructor reads.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import java.util.HashMap;

public final class ResistorModelProperties extends HashMap<String, String> {
   public ResistorModelProperties(ResistorModel model) {
      this.put("resistance", String.valueOf(model.r));
   }
}
