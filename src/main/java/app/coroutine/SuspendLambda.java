package app.coroutine;

import xi.e0_2;
import xi.h_2;
import xi.l_2;

public abstract class SuspendLambda extends ContextContinuation implements h_2<Object> {
   public final int arity;

   /**
    * Arity comes from the caller, unlike the restricted variant's fixed 2.
    */
   public SuspendLambda(int arity, ni.d_2<Object> continuation) {
      super(continuation);
      this.arity = arity;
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
