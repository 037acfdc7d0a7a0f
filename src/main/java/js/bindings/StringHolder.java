/*
 * Mutable string cell that scripts reach through StringInterface; set rejects null, but the field
 * stays null until it is first assigned.
 */
package js.bindings;

import org.lanrebex.circuit.emulator.tool.js.types.StringInterface;

import kotlin.jvm.internal.Intrinsics;

public final class StringHolder implements StringInterface {

   public String value;


   @Override
   public final String get() {
      return this.value;
   }

   @Override
   public final void set(String value) {
      Intrinsics.checkNotNullParameter(value, "value");
      this.value = value;
   }
}
