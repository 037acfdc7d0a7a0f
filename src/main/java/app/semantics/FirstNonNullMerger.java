package app.semantics;

import functional.p_2;
import xi.n_2;

public final class FirstNonNullMerger extends n_2<Object> implements p_2<Object, Object, Object> {
   public static final FirstNonNullMerger INSTANCE = new FirstNonNullMerger(2);

   @Override
   public final Object s(Object first, Object second) {
      return first == null ? second : first;
   }

   public FirstNonNullMerger(int arity) {
      super(arity);
   }
}
