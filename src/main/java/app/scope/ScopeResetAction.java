package app.scope;

/**
 * No-op listener that returns the unit value.
 */
public final class ScopeResetAction extends xi.n_2 implements wi.l_2 {
   public static final ScopeResetAction INSTANCE = new ScopeResetAction(1);

   @Override
   public final Object l(Object widget) {
      return ji.p_2.a;
   }

   public ScopeResetAction(int arity) {
      super(arity);
   }
}
