/*
 * Mutable double cell that scripts reach through DoubleInterface; get and set access one field
 * directly.
 */
package js.bindings;

import org.lanrebex.circuit.emulator.tool.js.types.DoubleInterface;

public final class DoubleHolder implements DoubleInterface {

   public double value;


   @Override
   public final double get() {
      return this.value;
   }

   @Override
   public final void set(double value) {
      this.value = value;
   }
}
