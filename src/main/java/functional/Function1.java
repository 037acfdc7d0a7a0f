package functional;

import ji.a_2;

/**
 * A callback that takes one argument of type P1 and returns R.
 */
public interface Function1<P1, R> extends a_2<R> {

   R invoke(P1 p1);
}
