/*
 * Boolean merge function of arity two, shared through INSTANCE.
 */
package app.semantics;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Merge policy that always keeps the first value.
public final class KeepFirstMerger extends Lambda implements Function2 {
   public static final KeepFirstMerger INSTANCE = new KeepFirstMerger(2);

   @Override
   public final Object invoke(Object first, Object second) {
      // The second argument is still cast and unboxed, so a null or non-Boolean second value
      // throws even though only the first is returned.
      Boolean result = (Boolean) first;
      ((Boolean) second).booleanValue();
      return result;
   }

   public KeepFirstMerger(int arity) {
      super(arity);
   }
}
