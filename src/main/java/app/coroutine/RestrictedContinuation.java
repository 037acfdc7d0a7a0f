package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import app.coroutine.a_2;

public abstract class RestrictedContinuation extends a_2 {
   public RestrictedContinuation(Continuation<Object> continuation) {
      super(continuation);
      // Any context other than EmptyCoroutineContext.INSTANCE is rejected here. j then always returns EmptyCoroutineContext.INSTANCE.
      if (continuation != null && continuation.j() != EmptyCoroutineContext.INSTANCE) {
         throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
      }
   }

   @Override
   public final CoroutineContext j() {
      return EmptyCoroutineContext.INSTANCE;
   }
}
