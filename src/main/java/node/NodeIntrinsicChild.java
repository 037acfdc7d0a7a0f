package node;

import layout.LayoutChild;

/** The wrapped child a layout modifier node measures for an intrinsic query (Compose's NodeMeasuringIntrinsics.DefaultIntrinsicMeasurable). */
public final class NodeIntrinsicChild {
    public final LayoutChild child;
    public final NodeMinMax minMax;
    public final NodeDimension dimension;

    public NodeIntrinsicChild(LayoutChild child, NodeMinMax minMax, NodeDimension dimension) {
        this.child = child;
        this.minMax = minMax;
        this.dimension = dimension;
    }
}
