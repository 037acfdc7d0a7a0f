package app.scope;

/**
 * No-op listener that returns the unit value.
 */
public final class ScopeResetAction3 extends xi.n_2 implements wi.l_2 {
   public static final ScopeResetAction3 INSTANCE = new ScopeResetAction3(1);

   @Override
   public final Object l(Object widget) {
      return ji.p_2.a;
   }

   public ScopeResetAction3(int arity) {
      super(arity);
   }
}
