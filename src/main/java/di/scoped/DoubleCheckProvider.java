/*
 * Wraps a factory Provider so that get builds one instance lazily and returns that same instance
 * on every later call, from any thread.
 */
package di.scoped;

import javax.inject.Provider;

public final class DoubleCheckProvider<T> implements Provider<T> {

   /**
    * The sentinel is distinct from any factory result, so a null result is cached like any other
    * instance and does not trigger a second factory call.
    */
   public static final Object UNINITIALIZED = new Object();
   public volatile Object instance = UNINITIALIZED;
   public volatile Provider<T> factory;


   // Double-checked locking: the factory is invoked at most once and released afterwards.
   @Override
   public final T get() {
      // This unsynchronized read lets callers skip the lock once the instance is set; volatile
      // makes it see a fully published value.
      Object result = this.instance;
      Object uninitialized = UNINITIALIZED;
      if(result == uninitialized) {
         synchronized(this) {
            result = this.instance;
            if(result == uninitialized) {
               // If the factory re-enters get on this provider, the inner call stores its own
               // result first. A different result from the outer call means two instances were
               // built, so the call fails instead of overwriting.
               result = this.factory.get();
               Object current = this.instance;
               if(current != uninitialized && current != result) {
                  throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                        + current + " & " + result + ". This is likely due to a circular dependency.");
               }

               this.instance = result;
               this.factory = null;
            }
         }
      }

      return (T) result;
   }
}
