package app.semantics;

import functional.p_2;
import xi.n_2;

// Merge policy that always keeps the first value.
public final class KeepFirstMerger extends n_2 implements p_2 {
   public static final KeepFirstMerger INSTANCE = new KeepFirstMerger(2);

   @Override
   public final Object s(Object first, Object second) {
      // The second value is still unboxed, so a null second throws NullPointerException even
      // though only the first is returned.
      Boolean result = (Boolean) first;
      ((Boolean) second).booleanValue();
      return result;
   }

   public KeepFirstMerger(int arity) {
      super(arity);
   }
}
