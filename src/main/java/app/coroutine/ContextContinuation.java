package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import app.coroutine.a_2;
import app.coroutine.b_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * A continuation that carries its own context. The one-argument constructor takes the context from
 * the given continuation, or null.
 */
public abstract class ContextContinuation extends a_2 {
   public final CoroutineContext context;
   public transient Continuation<Object> intercepted;

   public ContextContinuation(Continuation<Object> continuation) {
      this(continuation, continuation != null ? continuation.j() : null);
   }

   @Override
   public CoroutineContext j() {
      CoroutineContext context = this.context;
      Intrinsics.checkNotNull(context);
      return context;
   }

   /**
    * Hands the intercepted continuation back to the context's interceptor, unless it was never set
    * or is this object. It then stores b_2.s in its place.
    */
   @Override
   public void x() {
      Continuation<Object> intercepted = this.intercepted;
      if (intercepted != null && intercepted != this) {
         CoroutineContext.Element interceptor = this.j().R(ContinuationInterceptor.Key.s);
         Intrinsics.checkNotNull(interceptor);
         ((ContinuationInterceptor) interceptor).d0(intercepted);
      }

      this.intercepted = b_2.s;
   }

   public ContextContinuation(Continuation<Object> continuation, CoroutineContext context) {
      super(continuation);
      this.context = context;
   }
}
