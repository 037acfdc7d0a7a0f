package app.scope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * No-op listener that returns the unit value.
 */
public final class ScopeResetAction2 extends Lambda implements Function1 {
   public static final ScopeResetAction2 INSTANCE = new ScopeResetAction2(1);

   @Override
   public final Object invoke(Object widget) {
      return Unit.INSTANCE;
   }

   public ScopeResetAction2(int arity) {
      super(arity);
   }
}
