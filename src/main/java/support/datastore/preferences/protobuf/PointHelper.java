package support.datastore.preferences.protobuf;

import geometry.Point2;
import java.util.List;
import vellalor.datastore.preferences.protobuf.PointFactory;

/**
 * The point helpers under the names the component graphics call; each hands on to PointFactory.
 */
public final class PointHelper {

    public static void appendOffsetPoint(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        PointFactory.appendOffsetPoint(point2, source, x, y, list);
    }

    public static Point2 offsetPoint(Point2 point2, Point2 source, float x, float y) {
        return PointFactory.offsetPoint(point2, source, x, y);
    }
}
