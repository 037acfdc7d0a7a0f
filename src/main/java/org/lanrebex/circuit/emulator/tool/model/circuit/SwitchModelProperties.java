/*
 * Holds a switch's saved properties as strings: its shorted state plus a momentary flag.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import java.util.HashMap;

public final class SwitchModelProperties extends HashMap<String, String> {
   public SwitchModelProperties(SwitchModel model) {
      super();
      this.put("shorted", String.valueOf(model.shorted));
      // momentary is always written as "false", whatever the model's state.
      this.put("momentary", String.valueOf(false));
   }
}
