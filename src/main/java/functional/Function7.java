/*
 * Seven-parameter function type whose invoke fixes its argument types as five Objects, a Composer
 * and an Integer.
 */
package functional;

import kotlin.Function;
import androidx.compose.runtime.Composer;

public interface Function7<P1, P2, P3, P4, P5, P6, P7, R> extends Function<R> {

   Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Composer p6, Integer p7);
}
