/*
 * Converts between values and positions on scale ranges stored by integer key in the parameter's
 * ranges map. Non-negative keys serve positive values, and negative keys serve zero and negative
 * values. lookup finds the matching key and the fraction of the value within that range.
 * scaleValue does the reverse, turning a key and a fraction into a value rounded to the range's
 * decimals. rangeFor substitutes a ZeroRange for keys with no entry.
 */
package app.scope.scale;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import comparing.ReverseSelector;

import sorting.Selector;

/**
 * Performs bounds evaluation for the {@link ComponentParameter}
 */
public final class RangeEvaluator {
    public final ComponentParameter rangeSet;

    public RangeEvaluator(ComponentParameter rangeSet) {
        Intrinsics.checkNotNullParameter(rangeSet, "rangeSet");
        this.rangeSet = rangeSet;
    }

    /**
     * Returns the matching key and the fraction; when no range matches it returns key 0 and
     * fraction 0.0.
     */
    public Pair<Integer, Double> lookup(double test) {

        ComponentParameter rangeSet = this.rangeSet;

        Map.Entry entry = null;
        // Zero fails this test, so it is searched among the negative keys.
        if (test > 0.0d) {

            Iterable<Map.Entry<Integer, ScaleRange>> allRanges = rangeSet.ranges.entrySet();
            ArrayList initial = new ArrayList();
            for (Object element : allRanges) {
                if (((Number) ((Map.Entry) element).getKey()).intValue() >= 0) {
                    initial.add(element);
                }
            }

            List sortedRanges = CollectionsKt.toList((Iterable) CollectionsKt.sortedWith(
                            initial,
                            new Selector(10)));

            // walk from the end and take the first range whose lower bound lies below the value
            ListIterator iterator = sortedRanges.listIterator(sortedRanges.size());
            while (iterator.hasPrevious()) {
                Map.Entry candidate = (Map.Entry) iterator.previous();
                if (scaleValue(((Number) candidate.getKey()).intValue(), 0.0d) < test) {
                    entry = candidate;
                    break;
                }
            }
        } else {
            Iterable<Map.Entry<Integer, ScaleRange>> allRanges = rangeSet.ranges.entrySet();
            ArrayList list = new ArrayList();
            for (Object element : allRanges) {
                if (((Number) ((Map.Entry) element).getKey()).intValue() < 0) {
                    list.add(element);
                }
            }


            List sortedNegativeRanges = CollectionsKt.toList((Iterable) CollectionsKt.sortedWith(
                            list,
                            new ReverseSelector(10)));

            ListIterator iterator2 =
                    sortedNegativeRanges.listIterator(sortedNegativeRanges.size());
            while (iterator2.hasPrevious()) {
                Map.Entry candidate = (Map.Entry) iterator2.previous();
                // Fraction 1.0 on a negative key inverts to 0 in scaleValue, so this compares
                // against the range's min.
                if (scaleValue(((Number) candidate.getKey()).intValue(), 1.0d) > test) {
                    entry = candidate;
                    break;
                }
            }
        }

        if (entry != null) {
            ScaleRange range = rangeFor(((Number) entry.getKey())
                    .intValue());
            boolean singleRange = rangeSet.ranges.size() == 1;
            float f = range.min;
            float f2 = range.max;
            // For range 10 to 100 and a test of 55 this gives 45 / 90 = 0.5. When the map holds a
            // single range, the divisor is max alone.
            double selected = (test - f) / (singleRange ? f2 : f2 - f);
            // A negative value flips the fraction, mirroring the inversion in scaleValue.
            double offsetFraction = test < 0.0d ? 1 - selected : selected;

            return new Pair<>((Integer) entry.getKey(), Double.valueOf(offsetFraction));
        }
        return new Pair<>(0, Double.valueOf(0.0d));
    }

    public double scaleValue(int scaleIndex, double d) {
        ScaleRange range = rangeFor(scaleIndex);
        // For range 10 to 100 under key 2, d = 0.5 gives 0.5 * 90 + 10 = 55.
        double fractionInv = scaleIndex < 0 ? 1 - d : d;
        boolean allowImplicit = rangeSet.ranges.size() == 1;
        float f = range.min;
        float f2 = range.max;
        // The result is rounded HALF_EVEN to the range's decimals.
        return new BigDecimal(
                (fractionInv * (allowImplicit ? f2 : f2 - f)) + f
        )
                .setScale(range.decimals, RoundingMode.HALF_EVEN)
                .doubleValue();
    }

    public ScaleRange rangeFor(int i) {
        ScaleRange range = rangeSet.ranges.get(i);
        // The fallback has min 0, max 1000 and no decimals.
        return range == null ?
                new ScaleRange.ZeroRange() :
                range;
    }
}
