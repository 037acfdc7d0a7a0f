package node;

import layout.IntrinsicsScope;
import layout.MeasuredSize;

/** A modifier that measures its one wrapped child (Compose's LayoutModifierNode). */
public interface LayoutNodeModifier {
    MeasuredSize measure(IntrinsicsScope scope, NodeIntrinsicChild child, long constraints);
}
