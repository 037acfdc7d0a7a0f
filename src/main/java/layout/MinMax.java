package layout;

/** Whether an intrinsic query asks for the least or the most size (Compose's IntrinsicMinMax). */
public enum MinMax {
    Min,
    Max
}
