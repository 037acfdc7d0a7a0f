package layout;

/** The result of a measure pass: a width and a height (Compose's MeasureResult). */
public final class MeasuredSize {
    public final int width;
    public final int height;

    public MeasuredSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
