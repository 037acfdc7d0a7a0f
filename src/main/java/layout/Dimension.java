package layout;

/** Which size an intrinsic query asks for (Compose's IntrinsicWidthHeight, reached through R8-outlined code). */
public enum Dimension {
    Width,
    Height
}
