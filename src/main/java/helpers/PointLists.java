package helpers;

import geometry.Point2;
import java.util.List;
import vellalor.datastore.preferences.protobuf.PointFactory;

/**
 * The point and text helpers under the names the component graphics call; each hands on to PointFactory.
 */
public final class PointLists {

    public static void addRotatedPoint(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        PointFactory.addOffsetCopyOf(point2, source, x, y, list);
    }
}
