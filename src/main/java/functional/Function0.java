/*
 * Kotlin function type taking no arguments and returning R.
 */
package functional;

import kotlin.Function;

public interface Function0<R> extends Function<R> {

   R invoke();
}
