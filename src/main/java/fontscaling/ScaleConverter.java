package fontscaling;

/** Converts between sp and dp at one font scale (Compose's FontScaleConverter). */
public interface ScaleConverter {
    float fromSp(float sp);

    float toSp(float dp);
}
