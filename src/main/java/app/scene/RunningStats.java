/*
 * Keeps running statistics over a window of samples: sum, sum of squares, minimum and maximum are
 * updated by each add instead of being recomputed. getStatistic turns them into range, root mean
 * square, mean, minimum or maximum chosen by the Prefix ordinal. When the buffer size exceeds
 * capacity, add reads the oldest samples, subtracts one from the sums and rescans the buffer only
 * when a read value equals the current min or max.
 */
package app.scene;

import app.display.SampleBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class RunningStats {
    public double sumSquares;
    public double sum;
    /**
     * Window length compared with the buffer size in add; it equals the 500 the buffer is created
     * with.
     */
    public final int capacity = 500;
    public double max;
    public double min;
    public final SampleBuffer window;

    public RunningStats() {
        SampleBuffer ringBuffer = new SampleBuffer(500);
        this.window = ringBuffer;
        this.min = Double.MAX_VALUE;
        this.max = -1.7976931348623157E308d;
        // Prefilling with zeros: the first add lifts max from -MAX to 0 but skips min through the
        // else-if, the second lowers min to 0, so stats start at range 0 and mean 0.
        for (int i = 0; i < 500; i++) {
            add(0.0d);
        }
    }

    // Scans the buffer for its largest value when findMax is set, else for its smallest.
    public static double findExtreme(RunningStats stats, boolean findMax, SampleBuffer buffer) {
        int size = buffer.size;
        int i = 0;
        double extreme;
        if (findMax) {
            extreme = -1.7976931348623157E308d;
            for (; i < size; i++) {
                double value = buffer.get(i);
                if (value > extreme) {
                    extreme = value;
                }
            }
        } else if (!findMax) {
            extreme = Double.MAX_VALUE;
            for (; i < size; i++) {
                double value = buffer.get(i);
                if (value < extreme) {
                    extreme = value;
                }
            }
        } else {
            extreme = 0.0d;
        }
        return extreme;
    }

    /**
     * Ordinal 0 gives max minus min, 1 the RMS sqrt(sumSquares/size), 2 the mean sum/size, 3 min,
     * 4 max, any other 0.0. Example: a window of 3 and 4 gives RMS sqrt(25/2) ≈ 3.54 and mean 3.5.
     */
    public final double getStatistic(Prefix prefix) {
        Intrinsics.checkNotNullParameter(prefix, "type");
        int ordinal = prefix.ordinal();
        if (ordinal != 0) {
            SampleBuffer ringBuffer = this.window;
            return ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? 0.0d : this.max : this.min : this.sum / ringBuffer.size : Math.sqrt(this.sumSquares / ringBuffer.size);
        }
        double d2 = this.max;
        double d3 = this.min;
        double d = d2 - d3;
        return d;
    }

    public final void add(double d) {
        Double pop = null;
        SampleBuffer ringBuffer = this.window;
        int size = ringBuffer.size;
        int i = this.capacity;
        if (size > i) {
            int size2 = size - i;
            for (int i3 = 0; i3 < size2; i3++) {
                pop = ringBuffer.oldest();
                double doubleValue = pop.doubleValue();
                // Only when the read value equals the current extreme is the buffer rescanned, so
                // most adds avoid a full scan.
                if (Double.compare(this.max, doubleValue) == 0) {
                    this.max = findExtreme(this, true, ringBuffer);
                }
                if (Double.compare(this.min, doubleValue) == 0) {
                    this.min = findExtreme(this, false, ringBuffer);
                }
            }
        }
        // pop stays null when no eviction ran, so the sums change only by the new sample.
        if (pop != null) {
            this.sum -= pop.doubleValue();
            this.sumSquares -= pop.doubleValue() * pop.doubleValue();
        }
        if (d > this.max) {
            this.max = d;
        } else if (d < this.min) {
            this.min = d;
        }
        ringBuffer.add(d);
        this.sum += d;
        this.sumSquares = (d * d) + this.sumSquares;
    }
}
