/*
 * A one-argument Kotlin lambda that ignores the panel it receives and returns Unit;
 * removeFromStage installs it as onTabChangeListener.
 */
package app.scope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScopeResetTabChangeAction extends Lambda implements Function1 {
   public static final ScopeResetTabChangeAction INSTANCE = new ScopeResetTabChangeAction(1);

   @Override
   public final Object invoke(Object widget) {
      return Unit.INSTANCE;
   }

   public ScopeResetTabChangeAction(int arity) {
      super(arity);
   }
}
