package app.display;

/**
 * The recorded samples of one scope trace, oldest first: add appends, oldest takes the first one
 * out, get(i) reads the i-th from the oldest. Setting size to 0 empties it. Grows as needed.
 */
public final class SampleBuffer {

    private double[] items;
    private int head;
    public int size;

    public SampleBuffer(int capacity) {
        items = new double[Math.max(1, capacity)];
    }

    public void add(double value) {
        if (size == items.length) {
            double[] grown = new double[items.length * 2];
            for (int i = 0; i < size; i++) {
                grown[i] = get(i);
            }
            items = grown;
            head = 0;
        }
        items[(head + size) % items.length] = value;
        size++;
    }

    public double get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return items[(head + index) % items.length];
    }

    public Double oldest() {
        if (size == 0) {
            return null;
        }
        double value = items[head];
        head = (head + 1) % items.length;
        size--;
        return value;
    }
}
