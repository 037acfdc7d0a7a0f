package node;

/** Least or most size, for a layout modifier node's intrinsic query (Compose's NodeMeasuringIntrinsics.IntrinsicMinMax). */
public enum NodeMinMax {
    Min,
    Max
}
