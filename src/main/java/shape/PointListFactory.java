package shape;

import geometry.Point2;
import java.util.ArrayList;
import java.util.List;
import vellalor.datastore.preferences.protobuf.PointFactory;

/** The point-list helper as the voltmeter graphic names it. */
public final class PointListFactory {

    /** Adds source + (x, y) to list and hands back a new empty list for the next group of points. */
    public static ArrayList<Point2> addPoints(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        return PointFactory.addOffsetCopyAndNewList(point2, source, x, y, list);
    }
}
