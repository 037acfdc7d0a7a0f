package functional;

import ji.a_2;

/**
 * A callback that takes no arguments. R is the type of the result.
 */
public interface Function0<R> extends a_2<R> {

   R invoke();
}
