package app.util;

import app.resource.ResourceResolver;
import geometry.Point2;
import java.util.List;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import vellalor.datastore.preferences.protobuf.PointFactory;

/**
 * The point and text helpers under the names the component graphics call; each hands on to PointFactory.
 */
public final class GraphicUtils {

    public static void addOffsetPoint(Point2 point2, Point2 source, float x, float y, List<Point2> list) {
        PointFactory.addOffsetCopyOf(point2, source, x, y, list);
    }

    public static void appendComponentName(ResourceResolver resolver, ComponentType type, Object value, StringBuilder sb, String separator) {
        PointFactory.appendComponentName(resolver, type, value, sb, separator);
    }
}
