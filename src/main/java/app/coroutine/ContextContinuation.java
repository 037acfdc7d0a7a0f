/*
 * Abstract continuation base that carries a coroutine context, taken from the completion
 * continuation unless one is passed explicitly. getContext insists the stored context is non-null,
 * so a continuation built with no completion and no context fails on first access.
 * releaseIntercepted hands a previously intercepted continuation back to the context's
 * interceptor, then stores CompletedContinuation in its place.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContextContinuation extends BaseContinuationImpl {
   public final CoroutineContext context;
   public transient Continuation<Object> intercepted;

   public ContextContinuation(Continuation<Object> continuation) {
      this(continuation, continuation != null ? continuation.getContext() : null);
   }

   @Override
   public CoroutineContext getContext() {
      CoroutineContext context = this.context;
      Intrinsics.checkNotNull(context);
      return context;
   }

   @Override
   public void releaseIntercepted() {
      Continuation<Object> intercepted = this.intercepted;
      // When interception produced this continuation itself, there is nothing to hand back.
      if (intercepted != null && intercepted != this) {
         CoroutineContext.Element interceptor = this.getContext().get(ContinuationInterceptor.Key);
         Intrinsics.checkNotNull(interceptor);
         ((ContinuationInterceptor) interceptor).releaseInterceptedContinuation(intercepted);
      }

      this.intercepted = CompletedContinuation.INSTANCE;
   }

   public ContextContinuation(Continuation<Object> continuation, CoroutineContext context) {
      super(continuation);
      this.context = context;
   }
}
