/*
 * Mutable boolean cell that scripts reach through BooleanInterface; get and set read and write one
 * field without checks.
 */
package js.bindings;

import org.lanrebex.circuit.emulator.tool.js.types.BooleanInterface;

public final class BooleanHolder implements BooleanInterface {

   public boolean value;


   @Override
   public final boolean get() {
      return this.value;
   }

   @Override
   public final void set(boolean value) {
      this.value = value;
   }
}
