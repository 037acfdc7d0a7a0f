package unit;

/** Screen density and font scale (Compose's Density). */
public interface ScreenDensity extends FontScaleProvider {
    float getDensity();
}
