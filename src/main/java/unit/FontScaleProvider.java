package unit;

/** Something with a font scale (Compose's FontScaling). */
public interface FontScaleProvider {
    float getFontScale();
}
