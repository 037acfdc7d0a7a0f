package app.coroutine;

import app.coroutine.a_2;

public abstract class RestrictedContinuation extends a_2 {
   public RestrictedContinuation(ni.d_2<Object> continuation) {
      super(continuation);
      // Any context other than ni.h_2.s is rejected here. j then always returns ni.h_2.s.
      if (continuation != null && continuation.j() != ni.h_2.s) {
         throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
      }
   }

   @Override
   public final ni.f_2 j() {
      return ni.h_2.s;
   }
}
