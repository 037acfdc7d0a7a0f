package app.coroutine;

import app.coroutine.a_2;
import app.coroutine.b_2;

import xi.l_2;

/**
 * A continuation that carries its own context. The one-argument constructor takes the context from
 * the given continuation, or null.
 */
public abstract class ContextContinuation extends a_2 {
   public final ni.f_2 context;
   public transient ni.d_2<Object> intercepted;

   public ContextContinuation(ni.d_2<Object> continuation) {
      this(continuation, continuation != null ? continuation.j() : null);
   }

   @Override
   public ni.f_2 j() {
      ni.f_2 context = this.context;
      l_2.c(context);
      return context;
   }

   /**
    * Hands the intercepted continuation back to the context's interceptor, unless it was never set
    * or is this object. It then stores b_2.s in its place.
    */
   @Override
   public void x() {
      ni.d_2<Object> intercepted = this.intercepted;
      if (intercepted != null && intercepted != this) {
         ni.f_2.a_2 interceptor = this.j().R(ni.e_2.a_2.s);
         l_2.c(interceptor);
         ((ni.e_2) interceptor).d0(intercepted);
      }

      this.intercepted = b_2.s;
   }

   public ContextContinuation(ni.d_2<Object> continuation, ni.f_2 context) {
      super(continuation);
      this.context = context;
   }
}
