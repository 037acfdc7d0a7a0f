/*
 * Shares one vector with scalar -1 and three zero components.
 */
package geometry;

public final class VectorConstants {
    public static final FloatVector NEGATIVE_ONE = new FloatVector( -1.0f);
}
