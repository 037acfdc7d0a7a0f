/*
 * A one-argument Kotlin lambda that ignores the panel it receives and returns Unit;
 * removeFromStage installs it as onSettingsChangeListener.
 */
package app.scope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScopeResetSettingsChangeAction extends Lambda implements Function1 {
   public static final ScopeResetSettingsChangeAction INSTANCE = new ScopeResetSettingsChangeAction(1);

   @Override
   public final Object invoke(Object widget) {
      return Unit.INSTANCE;
   }

   public ScopeResetSettingsChangeAction(int arity) {
      super(arity);
   }
}
