/*
 * Holds one shared Point2 at coordinates (0, 0) as a static constant.
 */
package scope;

import geometry.Point2;

public final class Origin {
    public static final Point2 origin = new Point2(0f, 0f);
}
