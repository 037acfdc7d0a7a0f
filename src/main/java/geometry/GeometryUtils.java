/*
 * Gives the component graphics many entry names for four PointFactory operations, and each method
 * passes its arguments through unchanged. The ten add methods call addOffsetCopyOf, and the five
 * copy-style methods call copyOffset with a zero offset. The fourteen append methods call
 * appendComponentName, while concat and join call concatThree and turn its result into a String.
 * The class has no fields and keeps no state, so calls can come in any order.
 */
package geometry;

import app.resource.ResourceResolver;
import java.util.List;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import vellalor.datastore.preferences.protobuf.PointFactory;

/**
 * The point and text helpers under the names the component graphics call; each hands on to PointFactory.
 */
public class GeometryUtils {

    /**
     * Arguments go to addOffsetCopyOf in their own order. x and y stay floats and are not rounded
     * or checked here, so any effect on list comes from PointFactory alone.
     */
    public static void addLead(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        PointFactory.addOffsetCopyOf(point2, source, x, y, list);
    }

    public static void addOffset(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        PointFactory.addOffsetCopyOf(point2, source, x, y, list);
    }

    public static void addOffsetPoint(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        PointFactory.addOffsetCopyOf(point2, source, x, y, list);
    }

    public static void addOffsetPoints(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        PointFactory.addOffsetCopyOf(point2, source, x, y, list);
    }

    /**
     * Same forwarding as addLead. A change to one add method does not reach the others, since each
     * calls PointFactory on its own.
     */
    public static void addPoint(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        PointFactory.addOffsetCopyOf(point2, source, x, y, list);
    }

    public static void addPointOffset(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        PointFactory.addOffsetCopyOf(point2, source, x, y, list);
    }

    public static void addPointsAt(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        PointFactory.addOffsetCopyOf(point2, source, x, y, list);
    }

    public static void addRelativePoint(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        PointFactory.addOffsetCopyOf(point2, source, x, y, list);
    }

    public static void addSegment(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        PointFactory.addOffsetCopyOf(point2, source, x, y, list);
    }

    /**
     * The last add method. All ten take the same five arguments, so a caller can switch names
     * without changing its call.
     */
    public static void addTranslatedCopy(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        PointFactory.addOffsetCopyOf(point2, source, x, y, list);
    }

    /**
     * A zero offset is passed, so the returned point is what copyOffset gives for source with no
     * displacement; point2 is passed on as well.
     */
    public static Point2 copy(Point2 point2, Point2 source) {
        return PointFactory.copyOffset(point2, source, 0, 0);
    }

    public static Point2 copyPath(Point2 point2, Point2 source) {
        return PointFactory.copyOffset(point2, source, 0, 0);
    }

    /**
     * Same zero-offset call as copy.
     */
    public static Point2 copyPoint(Point2 point2, Point2 source) {
        return PointFactory.copyOffset(point2, source, 0, 0);
    }

    public static Point2 createPoint(Point2 point2, Point2 source) {
        return PointFactory.copyOffset(point2, source, 0, 0);
    }

    /**
     * Same as copy; the returned Point2 comes straight from copyOffset.
     */
    public static Point2 duplicate(Point2 point2, Point2 source) {
        return PointFactory.copyOffset(point2, source, 0, 0);
    }

    /**
     * Appends into the caller's StringBuilder and returns nothing. The added text depends only on
     * resolver, type, value and separator as PointFactory reads them.
     */
    public static void appendComponentInfo(ResourceResolver resolver, ComponentType type, Object value, StringBuilder sb, String separator) {
        PointFactory.appendComponentName(resolver, type, value, sb, separator);
    }

    public static void appendComponentName(ResourceResolver resolver, ComponentType type, Object value, StringBuilder sb, String separator) {
        PointFactory.appendComponentName(resolver, type, value, sb, separator);
    }

    public static void appendComponentTitle(ResourceResolver resolver, ComponentType type, Object value, StringBuilder sb, String separator) {
        PointFactory.appendComponentName(resolver, type, value, sb, separator);
    }

    public static void appendDescription(ResourceResolver resolver, ComponentType type, Object value, StringBuilder sb, String separator) {
        PointFactory.appendComponentName(resolver, type, value, sb, separator);
    }

    public static void appendDumpHeader(ResourceResolver resolver, ComponentType type, Object value, StringBuilder sb, String separator) {
        PointFactory.appendComponentName(resolver, type, value, sb, separator);
    }

    public static void appendFormatted(ResourceResolver resolver, ComponentType type, Object value, StringBuilder sb, String separator) {
        PointFactory.appendComponentName(resolver, type, value, sb, separator);
    }

    public static void appendHeader(ResourceResolver resolver, ComponentType type, Object value, StringBuilder sb, String separator) {
        PointFactory.appendComponentName(resolver, type, value, sb, separator);
    }

    /**
     * Same forwarding as appendComponentInfo; no separator is added here before or after the call.
     */
    public static void appendInfo(ResourceResolver resolver, ComponentType type, Object value, StringBuilder sb, String separator) {
        PointFactory.appendComponentName(resolver, type, value, sb, separator);
    }

    public static void appendInfoHeader(ResourceResolver resolver, ComponentType type, Object value, StringBuilder sb, String separator) {
        PointFactory.appendComponentName(resolver, type, value, sb, separator);
    }

    /**
     * Same forwarding as appendComponentInfo.
     */
    public static void appendName(ResourceResolver resolver, ComponentType type, Object value, StringBuilder sb, String separator) {
        PointFactory.appendComponentName(resolver, type, value, sb, separator);
    }

    public static void appendTitle(ResourceResolver resolver, ComponentType type, Object value, StringBuilder sb, String separator) {
        PointFactory.appendComponentName(resolver, type, value, sb, separator);
    }

    public static void appendType(ResourceResolver resolver, ComponentType type, Object value, StringBuilder sb, String separator) {
        PointFactory.appendComponentName(resolver, type, value, sb, separator);
    }

    public static void appendTypeLine(ResourceResolver resolver, ComponentType type, Object value, StringBuilder sb, String separator) {
        PointFactory.appendComponentName(resolver, type, value, sb, separator);
    }

    /**
     * The last of the fourteen append methods, each forwarding the same five arguments unchanged.
     */
    public static void appendTypeName(ResourceResolver resolver, ComponentType type, Object value, StringBuilder sb, String separator) {
        PointFactory.appendComponentName(resolver, type, value, sb, separator);
    }

    /**
     * concatThree's result is turned into a String with toString, so callers get a String whatever
     * type PointFactory returns.
     */
    public static String concat(String first, String second, String third) {
        return PointFactory.concatThree(first, second, third).toString();
    }

    /**
     * Same as concat: the three strings go on in the same order.
     */
    public static String join(String first, String second, String third) {
        return PointFactory.concatThree(first, second, third).toString();
    }
}
