/*
 * Stateless static pass-throughs: each call's result and side effects are those of the
 * PointFactory method it calls, with the arguments passed in the same order.
 */
package support;

import app.resource.ResourceResolver;
import geometry.Point2;
import java.util.ArrayList;
import java.util.List;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import vellalor.datastore.preferences.protobuf.PointFactory;

/**
 * The point and text helpers under the names the component graphics call; each hands on to PointFactory.
 */
public final class GraphicHelpers {

    public static void addOffsetPoint(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        PointFactory.addOffsetCopyOf(point2, source, x, y, list);
    }

    /**
     * Makes the same call as PointListFactory.addPoints and returns the list PointFactory gives
     * back.
     */
    public static ArrayList<Point2> addPointsList(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        return PointFactory.addOffsetCopyAndNewList(point2, source, x, y, list);
    }

    /**
     * Calls copyOffset with an offset of 0 in both x and y; it is the only helper here that adds
     * arguments of its own.
     */
    public static Point2 copyPoint(Point2 point2, Point2 source) {
        return PointFactory.copyOffset(point2, source, 0, 0);
    }

    public static void appendInfo(ResourceResolver resolver, ComponentType type, Object value, StringBuilder sb, String separator) {
        PointFactory.appendComponentName(resolver, type, value, sb, separator);
    }

    public static void appendValue(String unit, double value, StringBuilder sb, String separator) {
        PointFactory.appendFormatted(unit, value, sb, separator);
    }
}
