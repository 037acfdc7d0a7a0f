/*
 * Merge function of arity two that returns its first argument unless it is null, and otherwise the
 * second, so two nulls give null; INSTANCE is the shared copy.
 */
package app.semantics;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FirstNonNullMerger extends Lambda<Object> implements Function2<Object, Object, Object> {
   public static final FirstNonNullMerger INSTANCE = new FirstNonNullMerger(2);

   @Override
   public final Object invoke(Object first, Object second) {
      return first == null ? second : first;
   }

   public FirstNonNullMerger(int arity) {
      super(arity);
   }
}
