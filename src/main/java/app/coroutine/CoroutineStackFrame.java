/*
 * Exposes one accessor returning the calling frame, so frames can link to their callers.
 */
package app.coroutine;

public interface CoroutineStackFrame {
   CoroutineStackFrame getCallerFrame();
}
