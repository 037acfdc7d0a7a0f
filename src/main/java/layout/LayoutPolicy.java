package layout;

import java.util.List;

/** Measures a list of children under constraints (Compose's MeasurePolicy). */
public interface LayoutPolicy {
    MeasuredSize measure(IntrinsicsScope scope, List<IntrinsicChild> children, long constraints);
}
