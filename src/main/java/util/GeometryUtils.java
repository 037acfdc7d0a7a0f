package util;

/** The point helpers as some graphics name them (util.GeometryUtils): geometry.GeometryUtils's statics. */
public class GeometryUtils extends geometry.GeometryUtils {
}
