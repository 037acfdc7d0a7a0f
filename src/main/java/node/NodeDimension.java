package node;

/** Which size an intrinsic query of a layout modifier node asks for (Compose's NodeMeasuringIntrinsics.IntrinsicWidthHeight). */
public enum NodeDimension {
    Width,
    Height
}
