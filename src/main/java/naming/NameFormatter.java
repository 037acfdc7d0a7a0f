package naming;

/** The info-header helpers as some graphics name them (NameFormatter): geometry.GeometryUtils's statics. */
public class NameFormatter extends geometry.GeometryUtils {
}
