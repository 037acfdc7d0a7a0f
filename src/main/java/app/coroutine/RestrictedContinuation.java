/*
 * Base continuation for restricted-suspension coroutines, which carry no coroutine context of
 * their own. A null completion skips the constructor's check because there is no context to
 * inspect.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class RestrictedContinuation extends BaseContinuationImpl {
   public RestrictedContinuation(Continuation<Object> continuation) {
      super(continuation);
      // Any context other than EmptyCoroutineContext.INSTANCE is rejected here. j then always returns EmptyCoroutineContext.INSTANCE.
      if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
         throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
      }
   }

   @Override
   public final CoroutineContext getContext() {
      return EmptyCoroutineContext.INSTANCE;
   }
}
