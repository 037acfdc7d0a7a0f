/*
 * A named key that carries a two-argument merge function and a flag; the name-only constructor
 * defaults the merger to FirstNonNullMerger, and asResourceId stays false unless the
 * three-argument constructor sets it.
 */
package app.semantics;

import kotlin.jvm.functions.Function2;

public final class SemanticsKey<T> {
   public final String name;
   public final Function2<T, T, T> merger;
   public boolean asResourceId;

   public SemanticsKey(String name) {
      this(name, (Function2<? super T, ? super T, ? extends T>) FirstNonNullMerger.INSTANCE);
   }

   @Override
   public final String toString() {
      return "AccessibilityKey: " + this.name;
   }

   public SemanticsKey(String name, Function2<? super T, ? super T, ? extends T> merger) {
      this.name = name;
      this.merger = (Function2<T, T, T>) merger;
   }

   public SemanticsKey(String name, boolean asResourceId, Function2<? super T, ? super T, ? extends T> merger) {
      this(name, merger);
      this.asResourceId = asResourceId;
   }
}
