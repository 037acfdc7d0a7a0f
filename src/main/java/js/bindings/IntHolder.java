/*
 * Mutable int cell that scripts reach through IntInterface; get and set access one field directly.
 */
package js.bindings;

import org.lanrebex.circuit.emulator.tool.js.types.IntInterface;

public final class IntHolder implements IntInterface {

   public int value;


   @Override
   public final int get() {
      return this.value;
   }

   @Override
   public final void set(int value) {
      this.value = value;
   }
}
