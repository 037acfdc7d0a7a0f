/*
 * Keeps a sample history per attribute of one component model and derives chart statistics from
 * it. Each recalculateBounds call reads the model's current measurement for every configured
 * attribute, trims histories that have grown past capacity, and updates per-attribute min/max
 * bounds and CONST/VARIABLE state before appending the sample. setRange and applyRange turn a
 * fractional range into a window of sample indices and pick FULL, RANGE or SINGLE mode. The value
 * getters then answer from whole-history bounds and totals, from window statistics, or from one
 * sample. The sum, sumOfSquares, rangeMin and rangeMax fields are shared by all attributes, and
 * setAttributes must create an attribute's history before the per-attribute getters can use it.
 */
package chart.series;

import kotlin.collections.CollectionsKt;

import scope.ScopeAttributeConfiguration;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;


import org.lanrebex.circuit.emulator.tool.model.circuit.WireModel;

import kotlin.jvm.internal.Intrinsics;

import graphics.Color2;
import app.display.SampleBuffer;
import app.resource.ComponentModel;
import scope.Attribute;
import chart.SeriesMode;
import chart.Range;
import chart.RangeUtils;
import kotlin.NoWhenBranchMatchedException;
import com.badlogic.gdx.math.MathUtils;

public final class SignalHistory implements Series {


    /**
     * Source of every sample; its current measurement is read per attribute in recalculateBounds,
     * clear and setAttributes.
     */
    public final ComponentModel model;

    public final Color2 color;

    /**
     * Number of samples kept per history and the scale for range fractions; the setters keep it
     * within 100 to 4000.
     */
    public int capacity;

    /**
     * Insertion order decides which attribute counts as "first" in getFirstAttribute, setRange and
     * applyRange.
     */
    public final LinkedHashMap<Attribute, ScopeAttributeConfiguration> attributes;

    public double timeStep;

    /**
     * Last range given to setRange, reapplied whenever capacity changes; null until setRange runs.
     */
    public Range range;

    /**
     * Selects how getLast, getMedian, getAverage, getDefaultValue and getSum answer.
     */
    public HistoryMode mode;

    public final LinkedHashMap<Attribute, Double> initialValues;

    public final LinkedHashMap<Attribute, Double> lastValues;

    public final LinkedHashMap<Attribute, Double> minValues;

    public final LinkedHashMap<Attribute, Double> maxValues;

    /**
     * Running totals shared by all attributes: whole-history totals in FULL mode, window totals
     * after recomputeStats.
     */
    public double sum;

    public double sumOfSquares;

    /**
     * Bounds of the current window, NaN until recomputeStats has seen a sample.
     */
    public double rangeMin;

    public double rangeMax;

    /**
     * CONST while an attribute's max equals its min, VARIABLE otherwise.
     */
    public final LinkedHashMap<Attribute, SeriesMode> states;

    public final LinkedHashMap<Attribute, SampleBuffer> histories;

    /**
     * Start and end sample indices of the window, or null for none; a point window stores -1 as
     * its end.
     */
    public Pair<Integer, Integer> visibleRange;

    @Override
    public final int countValues(Attribute attribute) {
        
        // Fails for an attribute that setAttributes never registered, because histories has no
        // entry for it.
        Object obj = histories.get(attribute);
        Intrinsics.checkNotNull(obj);
        return ((SampleBuffer) obj).size;
    }

    @Override
    public final Attribute getFirstAttribute() {
        
        // Returns the attribute of the first configuration, in insertion order, that is both
        // active and analyzed, or null if none is.
        Iterator iterator = getAttributeValues().iterator();
        Object obj;
        do {
            if (!iterator.hasNext())
            {
                obj = null;
                break;
            }
            obj = iterator.next();
            ScopeAttributeConfiguration scopeattributeconfiguration = (ScopeAttributeConfiguration)obj;
            if (scopeattributeconfiguration.active && scopeattributeconfiguration.analyze)
            {
                break;
            }
        } while (true);
        obj = (ScopeAttributeConfiguration)obj;
        if (obj == null)
        {
            return null;
        } else
        {
            return ((ScopeAttributeConfiguration) (obj)).attribute;
        }
    }

    // End of the visible window, clamped to the last stored sample.
    @Override
    public final int getOrder(Attribute attribute) {
        int k;
        // Example: window (100, 200) over a history of 150 samples gives 149; an empty history
        // gives -1.
        if (visibleRange != null) {
            int j = ((Number) visibleRange.getSecond()).intValue();
            Object obj = histories.get(attribute);
            Intrinsics.checkNotNull(obj);
            int l = ((SampleBuffer) obj).size;
            if (j < l) {
                k = ((Number) visibleRange.getSecond()).intValue();
            } else {
                obj = histories.get(attribute);
                Intrinsics.checkNotNull(obj);
                k = ((SampleBuffer) obj).size - 1;
            }
        } else {
            // Without a window, -1 tells callers that no index applies; they test for > 0 or >= 0
            // before using it.
            k = -1;
        }

        return k;
    }

    // Start of the visible window, clamped to the last stored sample.
    @Override
    public final int getAttributeIndex(Attribute attribute) {
        int i;
        if (visibleRange != null) {
            int k = ((Number) visibleRange.getFirst()).intValue();
            Object objData = histories.get(attribute);
            Intrinsics.checkNotNull(objData);
            int l = ((SampleBuffer) objData).size;
            if (k < l) {
                i = ((Number) visibleRange.getFirst()).intValue();
            } else {
                objData = histories.get(attribute);
                Intrinsics.checkNotNull(objData);
                i = ((SampleBuffer) objData).size - 1;
            }
        } else {
            i = -1;
        }
        return i;
    }

    @Override
    public final void setRange(Range range) {
        
        this.range = range;
        // Totals and window bounds are reset before each new range so that no earlier window leaks
        // into them.
        sum = 0.0D;
        sumOfSquares = 0.0D;
        rangeMin = rangeMax = (0.0D / 0.0D);
        // A point range leaves the old visibleRange in place, and applyRange overwrites it.
        if (RangeUtils.isPoint(range)) {
            applyRange(range);
            return;
        }
        // Clearing the window first keeps getOrder at -1 while whole-history totals are built.
        visibleRange = null;
        // Totals are taken over the whole history of the first analyzed attribute.
        Iterator localIterator1 = attributes.keySet().iterator();
        while (localIterator1.hasNext()) {
            Attribute attribute = (Attribute) localIterator1.next();
            ScopeAttributeConfiguration localconfigAttribute = (ScopeAttributeConfiguration) attributes.get(attribute);
            Intrinsics.checkNotNull(localconfigAttribute);
            if (localconfigAttribute.analyze) {
                Object objData2 = histories.get(attribute);
                Intrinsics.checkNotNull(objData2);
                int j = ((SampleBuffer) objData2).size;
                for (int i = 0; i < j; i++) {
                    double d = sum;
                    Object objData3 = histories.get(attribute);
                    Intrinsics.checkNotNull(objData3);
                    sum = (d + ((SampleBuffer) objData3).get(i));
                    d = sumOfSquares;
                    Object objData4 = histories.get(attribute);
                    Intrinsics.checkNotNull(objData4);
                    double d2 = ((SampleBuffer) objData4).get(i);
                    Object objData5 = histories.get(attribute);
                    Intrinsics.checkNotNull(objData5);
                    sumOfSquares = (d + ((SampleBuffer) objData5).get(i) * d2);
                }
                // Only one analyzed attribute feeds the shared totals.
                break;
            }
        }
        // For a complete range, applyRange runs recomputeStats, which replaces the totals just
        // summed with totals over the window.
        applyRange(range);
    }

    public final void applyRange(Range range) {
        // A null range changes nothing, so mode and window stay as they were.
        if (range == null) {
            return;
        }
        double d1;
        double d2;
        int i;
        if (RangeUtils.isComplete(range)) {
            d1 = range.min;
            double d = range.max;
            if (d1 < d) {
                // Fractions scale by capacity and are truncated by the int cast. Example: min
                // 0.25, max 0.5, capacity 400 gives (100, 200); reversed ends are swapped so the
                // start comes first.
                visibleRange = new Pair<>(Integer.valueOf((int) (range.min * capacity)), Integer.valueOf((int) (range.max * capacity)));
            } else {
                visibleRange = new Pair<>(Integer.valueOf((int) (range.max * capacity)), Integer.valueOf((int) (range.min * capacity)));
            }
            Iterator localIterator = attributes.keySet().iterator();
            while (localIterator.hasNext()) {
                Attribute attribute = (Attribute) localIterator.next();
                // Window statistics are built for the first analyzed attribute whose clamped end
                // is above 0; a window ending at 0 or -1 is skipped.
                if ((getOrder(attribute) > 0) &&
                        (((ScopeAttributeConfiguration) attributes.get(attribute)).analyze)) {
                    recomputeStats(attribute);
                    break;
                }
            }
            mode = HistoryMode.RANGE;
        } else if (RangeUtils.isPoint(range) ) {
            // A point range marks its unused end with -1.
            d2 = range.min;
            if (d2 == -1.0D) {
                visibleRange = new Pair<>(Integer.valueOf((int) (range.max * capacity)), Integer.valueOf(-1));
                mode = HistoryMode.SINGLE;
            } else {
                // Three-way comparison of max with -1; the code continues only when max is exactly
                // -1, so a point range with neither end at -1 returns and leaves window and mode
                // unchanged.
                i = range.max > (-1.0D) ? 1 : (range.max == (-1.0D) ? 0 : -1);
                if (i != 0) {
                    return;
                }
                visibleRange = new Pair<>(Integer.valueOf((int) (range.min * capacity)), Integer.valueOf(-1));
                mode = HistoryMode.SINGLE;
            }
        } else {
            // The window is not touched here; setRange has already cleared it for non-point
            // ranges.
            mode = HistoryMode.FULL;
        }
    }

    public final void recomputeStats(Attribute attribute) {
        // NaN seeding lets the first sample set both bounds without needing a sentinel.
        rangeMin = Double.NaN;
        rangeMax = Double.NaN;
        sum = 0.0D;
        sumOfSquares = 0.0D;
        int i = getAttributeIndex(attribute);
        int k = getOrder(attribute);
        // Both ends are inclusive; window (2, 4) visits samples 2, 3 and 4.
        for (int j = i; j <= k; j++) {
            Object objData = histories.get(attribute);
            Intrinsics.checkNotNull(objData);
            double v = (((SampleBuffer) objData).get(j));
            sum += v;
            sumOfSquares += v * v;
            if ((Double.isNaN(rangeMin)) || (v < rangeMin)) {
                rangeMin = v;
            }
            if ((Double.isNaN(rangeMax)) || (v > rangeMax)) {
                rangeMax = v;
            }
        }
    }

    @Override
    public final List<Attribute> getAttributes() {
        
        // Returns a new list in insertion order, so changes to attributes afterwards do not show
        // in it.
        return CollectionsKt.toList((Iterable) attributes.keySet());
    }

    @Override
    public final List<ScopeAttributeConfiguration> getAttributeValues() {
        
        return CollectionsKt.toList((Iterable) attributes.values());
    }

    @Override
    public final SampleBuffer getValues(Attribute attribute) {
        
        
        Object obj = histories.get(attribute);
        Intrinsics.checkNotNull(obj);
        return (SampleBuffer) obj;
    }

    @Override
    public final Color2 getColor() {
        return color;
    }

    @Override
    public final boolean hasModel(ComponentModel other) {
        
        // Null-safe equality, so a null argument is compared without throwing.
        return Intrinsics.areEqual(model, other);
    }

    @Override
    public final ComponentModel getModel() {
        return model;
    }

    @Override
    public final void setMaxSize(int i) {
        // Example: 50 becomes 100 and 9000 becomes 4000; the range is reapplied so the window
        // indices follow the new capacity.
        capacity = MathUtils.clamp(i, 100, 4000);
        applyRange(range);
    }

    @Override
    public final void setTimeStep(double v) {
        timeStep = v;
    }

    @Override
    public final double getLast(Attribute attribute) {
        // NaN is what SINGLE mode returns here, since its branch sets nothing.
        double d = 0.0D / 0.0D;
        switch (mode) {
            default:
                // Reached only for an enum constant not listed below.
                throw new NoWhenBranchMatchedException();
            case FULL:
                Object objData1 = histories.get(attribute);
                Intrinsics.checkNotNull(objData1);
                // Root mean square over the whole history. Example: samples 3 and 4 give
                // sumOfSquares 25 over 2 samples, so the result is the square root of 12.5, about
                // 3.54.
                d = sumOfSquares / ((SampleBuffer) objData1).size;
                d = Math.sqrt(d);
                break;
            case RANGE:
                if (getOrder(attribute) > 0) {
                    // The divisor is end minus start plus one, the number of summed samples.
                    // For example, window (50, 100) sums 51 samples and divides by 51.
                    d = sumOfSquares / (getOrder(attribute) - getAttributeIndex(attribute) + 1);
                    d = Math.sqrt(d);
                }
                break;
            case SINGLE:
        }


        return d;
    }

    @Override
    public final double getMaxValue(Attribute attribute) {
        
        Object obj = maxValues.get(attribute);
        Double double1 = ((obj instanceof Double) ? (Double) obj : null);
        if (double1 != null) {
            return double1.doubleValue();
        }

        // When the attribute has no bound, the most negative double is returned, so any real
        // sample compares above it.
        return -1.7976931348623157E308D;
    }

    @Override
    public final double getMinValue(Attribute attribute) {

        Object obj = minValues.get(attribute);
        Double double1 = ((obj instanceof Double) ? (Double) obj : null);
        if (double1 != null) {
            return double1.doubleValue();
        }

        // When the attribute has no bound, the largest double is returned, so any real sample
        // compares below it.
        return Double.MAX_VALUE;
    }

    @Override
    public final double getMedian(Attribute attribute) {
        double d1 = 0.0D / 0.0D;
        Object obj;
        switch (mode) {
            default:
                throw new NoWhenBranchMatchedException();
            case FULL:
                // FULL mode returns the smallest value seen over the whole history, and RANGE mode
                // returns the smallest value in the window.
                obj = minValues.get(attribute);
                Intrinsics.checkNotNull(obj);
                d1 = ((Number) obj).doubleValue();
                break;
            case RANGE:
                d1 = rangeMin;
                break;
            case SINGLE:
                // SINGLE mode returns the sample at the window start, and NaN when there is no
                // window.
                if (getAttributeIndex(attribute) >= 0) {
                    Object objData2 = histories.get(attribute);
                    Intrinsics.checkNotNull(objData2);
                    d1 = ((SampleBuffer) objData2).get(getAttributeIndex(attribute));
                }
        }

        return d1;
    }

    @Override
    public final double getAverage(Attribute attribute) {
        double d = 0.0D / 0.0D;
        Object obj;
        switch (mode) {
            default:
                throw new NoWhenBranchMatchedException();
            case FULL:
                // Returns the largest value: whole-history bound in FULL mode, window bound in
                // RANGE mode, the single sample in SINGLE mode.
                obj = maxValues.get(attribute);
                Intrinsics.checkNotNull(obj);
                d = ((Number) obj).doubleValue();
                break;
            case RANGE:
                d = rangeMax;
                break;
            case SINGLE:
                if (getAttributeIndex(attribute) >= 0) {
                    Object objData2 = histories.get(attribute);
                    Intrinsics.checkNotNull(objData2);
                    d = ((SampleBuffer) objData2).get(getAttributeIndex(attribute));
                }
        }

        return d;
    }

    @Override
    public final SeriesMode getValueType(Attribute attribute) {
        
        Object obj = states.get(attribute);
        Intrinsics.checkNotNull(obj);
        return (SeriesMode) obj;
    }

    @Override
    public final double getDefaultValue(Attribute attribute) {
        double d = 0.0D / 0.0D;
        Object obj;
        switch (mode) {
            default:
                throw new NoWhenBranchMatchedException();
            case FULL:
                obj = histories.get(attribute);
                Intrinsics.checkNotNull(obj);
                // Mean over the whole history: the shared sum divided by this attribute's sample
                // count.
                d = sum / ((SampleBuffer) obj).size;
                break;
            case RANGE:
                if (getOrder(attribute) > 0) {
                    // The same sample-count divisor as getLast applies here. A window whose end
                    // is at most 0 returns NaN.
                    d = sum / (getOrder(attribute) - getAttributeIndex(attribute) + 1);
                }
                break;
            case SINGLE:
                if (getAttributeIndex(attribute) >= 0) {
                    Object objData2 = histories.get(attribute);
                    Intrinsics.checkNotNull(objData2);
                    d = ((SampleBuffer) objData2).get(getAttributeIndex(attribute));
                }
        }


        return d;
    }

    @Override
    public final double getSum(Attribute attribute) {
        double d1 = 0.0D / 0.0D;
        double d2 = 0.0D / 0.0D;
        Object obj;
        switch (mode) {
            default:
                throw new NoWhenBranchMatchedException();
            case FULL:
                // Returns max minus min; for example, bounds 2 and 9 give 7.
                obj = maxValues.get(attribute);
                Intrinsics.checkNotNull(obj);
                d1 = ((Number) obj).doubleValue();
                obj = minValues.get(attribute);
                Intrinsics.checkNotNull(obj);
                d2 = ((Number) obj).doubleValue();
                break;
            case RANGE:
                d1 = rangeMax;
                d2 = rangeMin;
                break;
            case SINGLE:
                // Index must be strictly above 0 here, so a point at index 0 yields NaN minus NaN,
                // which is NaN.
                if (getAttributeIndex(attribute) > 0) {
                    Object objData2 = histories.get(attribute);
                    Intrinsics.checkNotNull(objData2);
                    d1 = ((SampleBuffer) objData2).get(getAttributeIndex(attribute));
                    return d1;
                }
                d1 = d2 = 0.0D / 0.0D;
        }

        return d1 - d2;
    }

    @Override
    public final boolean hasValues() {
        // True only when the model's component class is exactly WireModel.
        return Intrinsics.areEqual(WireModel.class, model.getComponentClass());
    }

    @Override
    public final boolean isDirty() {
        // Reports whether a window is set, regardless of mode.
        if (this.visibleRange != null) {
            return true;
        }
        return false;
    }

    @Override
    public final void setAttributes(List<ScopeAttributeConfiguration> list) {
        
        // Rebuilt in list order; a duplicate attribute keeps its first position but the later
        // configuration.
        attributes.clear();
        for (ScopeAttributeConfiguration scopeattributeconfiguration : list) {
            attributes.put(scopeattributeconfiguration.attribute, scopeattributeconfiguration);
        }

        // Known attributes keep their history and bounds; new ones start from the current value.
        for (Attribute entry : attributes.keySet()) {
            // History and bounds of attributes missing from the new list stay in the maps, so
            // adding such an attribute back restores them.
            SampleBuffer obj = histories.get(entry);
            if (obj == null) {
                // New histories start with a SampleBuffer built with 500, whatever the current
                // capacity is.
                obj = new SampleBuffer(500);
            }
            histories.put(entry, obj);
            double d = model.getMeasurement(entry);
            Double double1 = initialValues.get(entry);
            // An existing value is kept; otherwise the current measurement seeds it, so a new
            // attribute starts with min equal to max.
            initialValues.put(entry, double1 != null ? double1.doubleValue() : d);
            double1 = lastValues.get(entry);
            lastValues.put(entry, double1 != null ? double1.doubleValue() : d);
            double1 = minValues.get(entry);
            minValues.put(entry, double1 != null ? double1.doubleValue() : d);
            double1 = maxValues.get(entry);
            // d still holds the measurement unless a max exists, and it is reused for the max
            // entry.
            if (double1 != null) {
                d = double1.doubleValue();
            }
            maxValues.put(entry, Double.valueOf(d));
            SeriesMode seriesmode = states.get(entry);
            if (seriesmode == null) {
                // CONST matches the seeded bounds, where min equals max.
                seriesmode = SeriesMode.CONST;
            }
            states.put(entry, seriesmode);
        }

        // Totals and window bounds are reset, but mode and visibleRange are kept.
        sum = 0.0D;
        sumOfSquares = 0.0D;
        rangeMin = rangeMax = (0.0D / 0.0D);
    }

    @Override
    public final double getTimeStep() {
        return timeStep;
    }

    @Override
    public final void refresh() {
        
        // Grows capacity by 15 within 100 to 4000; for example, 3990 becomes 4000. Reapplying the
        // range rescales the window.
        capacity = MathUtils.clamp(capacity + 15, 100, 4000);
        applyRange(range);
    }

    @Override
    public final void reset() {
        
        // Shrinks capacity by 15, with 100 as the floor; the next recalculateBounds trims
        // histories to the smaller capacity.
        capacity = MathUtils.clamp(capacity - 15, 100, 4000);
        applyRange(range);
    }

    @Override
    public final int getCapacity() {
        
        return capacity;
    }

    @Override
    public final void clear() {
        
        Iterator<Attribute> iterator = attributes.keySet().iterator();
        do {
            if (!iterator.hasNext())
            {
                break;
            }
            Attribute attribute = iterator.next();
            Object obj = histories.get(attribute);
            Intrinsics.checkNotNull(obj);
            ((SampleBuffer) obj).size = 0;
            // Bounds restart from the current measurement; states, rangeMin and rangeMax are left
            // as they were.
            double d = model.getMeasurement(attribute);
            initialValues.put(attribute, Double.valueOf(d));
            lastValues.put(attribute, Double.valueOf(d));
            minValues.put(attribute, Double.valueOf(d));
            maxValues.put(attribute, Double.valueOf(d));
        } while (true);
        sum = 0.0D;
        sumOfSquares = 0.0D;
    }

    public SignalHistory(ComponentModel componentmodel, Color2 color1) {
        model = componentmodel;
        color = color1;
        // Range stays null, so applyRange does nothing until setRange is called.
        capacity = 500;
        attributes = new LinkedHashMap<>();
        mode = HistoryMode.FULL;
        initialValues = new LinkedHashMap<>();
        lastValues = new LinkedHashMap<>();
        minValues = new LinkedHashMap<>();
        maxValues = new LinkedHashMap<>();
        rangeMin = rangeMax = 0.0D / 0.0D;
        states = new LinkedHashMap<>();
        histories = new LinkedHashMap<>();
    }

    // Largest stored value when flag is set, smallest otherwise.
    public static double findExtremum(SignalHistory signalhistory, boolean flag, SampleBuffer samplebuffer) {
        
        // Linear scan. An empty buffer returns the starting sentinel: the most negative double for
        // the maximum, the largest double for the minimum.
        int i = samplebuffer.size;
        double d;
        if (flag ) {
            d = -1.7976931348623157E308D;
            for (int j = 0; j < i; j++) {
                double d1 = samplebuffer.get(j);
                if (d1 > d) {
                    d = d1;
                }
            }

        } else if (!flag ) {
            d = Double.MAX_VALUE;
            for (int i1 = 0; i1 < i; i1++) {
                double d3 = samplebuffer.get(i1);
                if (d3 < d) {
                    d = d3;
                }
            }

        } else {
            d = 0.0D;
        }
        return d;
    }

    @Override
    public final void recalculateBounds() {
        for (Attribute attr : attributes.keySet()) {
            SampleBuffer h = histories.get(attr);
            Intrinsics.checkNotNull(h);
            int size = h.size;
            int capacityValue = capacity;
            Number maxVal;
            Number minVal;
            ScopeAttributeConfiguration config;

            Double elem = null;
            double removedSum = 0.0D;
            double removedSquares = 0.0D;
            // Drop the oldest samples beyond capacity and repair the bounds they held.
            if (size > capacityValue) {
                h = histories.get(attr);
                Intrinsics.checkNotNull(h);
                int n = h.size - capacity;

                for (int i = 0; i < n; i++) {
                    h = histories.get(attr);
                    Intrinsics.checkNotNull(h);
                    // Each dropped value adds to the removed totals and is checked against the
                    // stored bounds.
                    elem = h.oldest();
                    removedSum += elem.doubleValue();
                    removedSquares += elem * elem;
                    maxVal = maxValues.get(attr);
                    Intrinsics.checkNotNull(maxVal);
                    // Exact comparison via Double.compare; when the dropped value held the max,
                    // the history is rescanned for a new max.
                    if (Double.compare(maxVal.doubleValue(), elem) == 0) {
                        h = histories.get(attr);
                        Intrinsics.checkNotNull(h);
                        maxValues.put(attr, findExtremum(this, true, h));
                    }
                    minVal = minValues.get(attr);
                    Intrinsics.checkNotNull(minVal);
                    if (Double.compare(minVal.doubleValue(), elem) == 0) {
                        h = histories.get(attr);
                        Intrinsics.checkNotNull(h);
                        minValues.put(attr, findExtremum(this, false, h));
                    }
                    maxVal = maxValues.get(attr);
                    Intrinsics.checkNotNull(maxVal);
                    double maxDouble = maxVal.doubleValue();
                    minVal = minValues.get(attr);
                    Intrinsics.checkNotNull(minVal);
                    // State is refreshed after each drop, since a rescan can make max and min
                    // equal.
                    states.put(attr, Double.compare(maxDouble, minVal.doubleValue()) == 0 ? SeriesMode.CONST : SeriesMode.VARIABLE);
                }
            }
            // In FULL mode the running totals cover the whole history, so a dropped sample must
            // leave them. Every dropped sample is subtracted, using the totals gathered in the
            // loop.
            if (mode == HistoryMode.FULL) {
                config = attributes.get(attr);
                Intrinsics.checkNotNull(config);
                if (config.analyze && elem != null) {
                    sum -= removedSum;
                    sumOfSquares -= removedSquares;
                }
            }
            double value = model.getMeasurement(attr);
            // Magnitudes below 1e-14 are stored as exactly 0, so rounding noise does not make a
            // constant signal look VARIABLE.
            if (Math.abs(value) < 1.0E-14) {
                value = 0.0D;
            }

            maxVal = maxValues.get(attr);
            Intrinsics.checkNotNull(maxVal);
            // At most one bound moves for each sample, since a value above max cannot also be
            // below min; a value between the bounds leaves the state unchanged.
            if (value > maxVal.doubleValue()) {
                maxValues.put(attr, Double.valueOf(value));
                minVal = minValues.get(attr);
                Intrinsics.checkNotNull(minVal);
                if (Double.compare(value, minVal.doubleValue()) != 0) {
                    states.put(attr, SeriesMode.VARIABLE);
                } else {
                    states.put(attr, SeriesMode.CONST);
                }
            } else {
                minVal = minValues.get(attr);
                Intrinsics.checkNotNull(minVal);
                if (value < minVal.doubleValue()) {
                    minValues.put(attr, Double.valueOf(value));
                    maxVal = maxValues.get(attr);
                    Intrinsics.checkNotNull(maxVal);
                    if (Double.compare(maxVal.doubleValue(), value) != 0) {
                        states.put(attr, SeriesMode.VARIABLE);
                    } else {
                        states.put(attr, SeriesMode.CONST);
                    }
                }
            }
            h = histories.get(attr);
            Intrinsics.checkNotNull(h);
            // The new sample is appended after trimming, so this call does not drop it.
            h.add(value);
            config = attributes.get(attr);
            Intrinsics.checkNotNull(config);
            if (config.analyze) {
                if (mode != HistoryMode.FULL) {
                    // RANGE mode with a window ending above 0 rebuilds window statistics from this
                    // attribute; with several analyzed attributes the last one processed wins.
                    // SINGLE mode adds nothing.
                    if (mode != HistoryMode.RANGE || getOrder(attr) <= 0) {
                        continue;
                    }
                    recomputeStats(attr);
                    continue;
                }

                // In FULL mode every analyzed attribute's new sample is added to the same shared
                // totals.
                sum += value;
                sumOfSquares += value * value;
            }
        }

    }

}
