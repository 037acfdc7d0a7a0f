package a7;

import geometry.Point2;
import java.util.ArrayList;
import java.util.List;
import vellalor.datastore.preferences.protobuf.PointFactory;

/**
 * The point and text helpers under the names the component graphics call; each hands on to PointFactory.
 */
public final class k_2 {

    public static ArrayList<Point2> z(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        return PointFactory.addOffsetCopyAndNewList(point2, source, x, y, list);
    }

    public static void F(String unit, double value, StringBuilder sb, String separator) {
        PointFactory.appendFormatted(unit, value, sb, separator);
    }
}
