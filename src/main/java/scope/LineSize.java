/*
 * Three preset line widths, each returning its fixed float width through getWidth.
 */
package scope;

public enum LineSize {
    SMALL(2f),
    MEDIUM(4f),
    BIG(8f);

    private final float width;

    LineSize(float width) {
        this.width = width;
    }

    public final float getWidth() {
        return width;
    }
}
