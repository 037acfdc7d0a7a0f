/*
 * Gathers static pass-through helpers, each under several names. The fifteen point methods call
 * PointFactory.addOffsetCopyAndNewList, five text methods call PointFactory.appendFormatted, and
 * four call PointFactory.appendAll. Every argument goes across unchanged and in the same order.
 * The point methods return PointFactory's list as is, so PointFactory decides the behaviour,
 * including on null or empty input. Because UnitFormat extends this class, the same statics can
 * also be called through that name.
 */
package graphics;

import geometry.Point2;
import java.util.ArrayList;
import java.util.List;
import vellalor.datastore.preferences.protobuf.PointFactory;

/**
 * The point and text helpers under the names the component graphics call; each hands on to PointFactory.
 */
public class ValueFormatter {

    /**
     * All fifteen point aliases share this one body, so editing one alias changes only the callers
     * of that name; a change meant for every caller belongs in PointFactory.
     */
    public static ArrayList<Point2> addLinePoints(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        return PointFactory.addOffsetCopyAndNewList(point2, source, x, y, list);
    }

    public static ArrayList<Point2> addOffsetAndCreateList(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        return PointFactory.addOffsetCopyAndNewList(point2, source, x, y, list);
    }

    public static ArrayList<Point2> addOffsetAndNewList(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        return PointFactory.addOffsetCopyAndNewList(point2, source, x, y, list);
    }

    public static ArrayList<Point2> addOffsetPointAndCreateList(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        return PointFactory.addOffsetCopyAndNewList(point2, source, x, y, list);
    }

    public static ArrayList<Point2> addOffsetPointAndNewList(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        return PointFactory.addOffsetCopyAndNewList(point2, source, x, y, list);
    }

    public static ArrayList<Point2> addOffsetPointAndStartList(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        return PointFactory.addOffsetCopyAndNewList(point2, source, x, y, list);
    }

    public static ArrayList<Point2> addOffsetPointList(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        return PointFactory.addOffsetCopyAndNewList(point2, source, x, y, list);
    }

    public static ArrayList<Point2> addPointAndCreateList(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        return PointFactory.addOffsetCopyAndNewList(point2, source, x, y, list);
    }

    public static ArrayList<Point2> addPointAndNewList(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        return PointFactory.addOffsetCopyAndNewList(point2, source, x, y, list);
    }

    public static ArrayList<Point2> addPointList(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        return PointFactory.addOffsetCopyAndNewList(point2, source, x, y, list);
    }

    /**
     * No shape logic lives here; point2, source, x, y and list reach PointFactory exactly as
     * given.
     */
    public static ArrayList<Point2> addShape(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        return PointFactory.addOffsetCopyAndNewList(point2, source, x, y, list);
    }

    public static ArrayList<Point2> addSignPoints(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        return PointFactory.addOffsetCopyAndNewList(point2, source, x, y, list);
    }

    /**
     * Returns the list from PointFactory as is; no plate-specific step is taken.
     */
    public static ArrayList<Point2> createPlate(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        return PointFactory.addOffsetCopyAndNewList(point2, source, x, y, list);
    }

    public static ArrayList<Point2> createPointList(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        return PointFactory.addOffsetCopyAndNewList(point2, source, x, y, list);
    }

    public static ArrayList<Point2> createPoints(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        return PointFactory.addOffsetCopyAndNewList(point2, source, x, y, list);
    }

    /**
     * These five methods return nothing and write into the caller's StringBuilder, so any output
     * reaches the caller only through sb.
     */
    public static void appendFormatted(String unit, double value, StringBuilder sb, String separator) {
        PointFactory.appendFormatted(unit, value, sb, separator);
    }

    public static void appendUnitValue(String unit, double value, StringBuilder sb, String separator) {
        PointFactory.appendFormatted(unit, value, sb, separator);
    }

    public static void appendValue(String unit, double value, StringBuilder sb, String separator) {
        PointFactory.appendFormatted(unit, value, sb, separator);
    }

    public static void appendWithUnit(String unit, double value, StringBuilder sb, String separator) {
        PointFactory.appendFormatted(unit, value, sb, separator);
    }

    /**
     * This format writes into a builder, while ValueFormat.format(long) returns a String, so the
     * two cannot stand in for each other.
     */
    public static void format(String unit, double value, StringBuilder sb, String separator) {
        PointFactory.appendFormatted(unit, value, sb, separator);
    }

    /**
     * Here the builder comes first, unlike in the appendFormatted group; first, second and third
     * are handed over in that order.
     */
    public static void appendAll(StringBuilder sb, String first, String second, String third) {
        PointFactory.appendAll(sb, first, second, third);
    }

    public static void appendLine(StringBuilder sb, String first, String second, String third) {
        PointFactory.appendAll(sb, first, second, third);
    }

    public static void appendLineThenLabel(StringBuilder sb, String first, String second, String third) {
        PointFactory.appendAll(sb, first, second, third);
    }

    /**
     * The name adds nothing: the builder and the three strings go to PointFactory.appendAll, as in
     * the three aliases above.
     */
    public static void appendValueLine(StringBuilder sb, String first, String second, String third) {
        PointFactory.appendAll(sb, first, second, third);
    }
}
