/*
 * Base for suspend lambdas whose coroutine context comes from the completion continuation through
 * ContextContinuation. Unlike RestrictedSuspendLambda, the arity is supplied by the caller, and
 * getArity reports it unchanged.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;

public abstract class SuspendLambda extends ContextContinuation implements FunctionBase<Object> {
   public final int arity;

   public SuspendLambda(int arity, Continuation<Object> continuation) {
      super(continuation);
      this.arity = arity;
   }

   @Override
   public final int getArity() {
      return this.arity;
   }

   @Override
   public final String toString() {
      String text;
      // When the inherited s is null, Reflection renders the text. Otherwise the superclass text is
      // used.
      if (this.getCompletion() == null) {
         text = Reflection.renderLambdaToString(this);
         // A null rendering fails here with a NullPointerException instead of being returned.
         Intrinsics.checkNotNullExpressionValue(text, "renderLambdaToString(...)");
      } else {
         text = super.toString();
      }

      return text;
   }
}
