package app.coroutine;

import xi.e0_2;
import xi.h_2;
import xi.l_2;

public abstract class RestrictedSuspendLambda extends RestrictedContinuation implements h_2<Object> {
   public final int arity;

   public RestrictedSuspendLambda(ni.d_2 continuation) {
      super(continuation);
      // Arity is always 2, whatever the subclass.
      this.arity = 2;
   }

   @Override
   public final int d() {
      return this.arity;
   }

   @Override
   public final String toString() {
      String text;
      // When the inherited s is null, e0_2 renders the text. Otherwise the superclass text is
      // used.
      if (this.s == null) {
         text = e0_2.a.h(this);
         l_2.e("renderLambdaToString(...)", text);
      } else {
         text = super.toString();
      }

      return text;
   }
}
