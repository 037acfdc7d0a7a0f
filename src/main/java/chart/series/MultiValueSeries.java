/*
 * Combines several child Series into one, forwarding most calls to every child and answering
 * structural queries from the first child alone. Configuration enters through setAttributes. It
 * copies the attribute list, seeds the per-attribute bound maps with sentinel values, pushes the
 * list to every child and then calls recalculateBounds. recalculateBounds resets the min and max
 * maps, makes each child recompute its own bounds and folds the children's extremes in. For that
 * reason getMinValue and getMaxValue work only for attributes already registered by setAttributes.
 * Average, median, sum, last and default value return -1. Values, model and color throw
 * UnsupportedOperationException.
 */
package chart.series;

import kotlin.collections.CollectionsKt;

import app.display.SampleBuffer;

import app.resource.ComponentModel;

import scope.Attribute;

import chart.Range;

import kotlin.jvm.internal.Intrinsics;

import com.badlogic.gdx.utils.Array;

import chart.SeriesMode;

import com.badlogic.gdx.graphics.Color;

import scope.ScopeAttributeConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


public final class MultiValueSeries implements Series {

    /**
     * Child series, ordered, with initial capacity 4. Array.first() throws on an empty Array, so
     * getAttributeIndex, getFirstAttribute and getOrder need at least one child.
     */
    public final Array<Series> seriesList = new Array<>(true, 4);

    /**
     * Attribute keys in the order of the last setAttributes call; cleared and rebuilt on each
     * call.
     */
    public final ArrayList<Attribute> attributes = new ArrayList<>();

    /**
     * Full configurations from the last setAttributes call; getStoredMin and getStoredMax search
     * this list for their limits.
     */
    public final ArrayList<ScopeAttributeConfiguration> attributeValues;

    /**
     * Keyed by Attribute; setAttributes seeds keys it has not seen with Double.MAX_VALUE and
     * leaves existing values alone.
     */
    public final LinkedHashMap initialMinValues;

    /**
     * Same seeding as initialMinValues, but with -Double.MAX_VALUE.
     */
    public final LinkedHashMap initialMaxValues;

    /**
     * Smallest value per attribute across children. Keys are added only by setAttributes, and
     * recalculateBounds resets each one to Double.MAX_VALUE before folding children in.
     */
    public final LinkedHashMap minValues;

    /**
     * Largest value per attribute across children, reset to -Double.MAX_VALUE before each fold.
     */
    public final LinkedHashMap maxValues;

    public MultiValueSeries() {
        this.initialMinValues = new LinkedHashMap();
        this.initialMaxValues = new LinkedHashMap();
        this.minValues = new LinkedHashMap();
        this.maxValues = new LinkedHashMap();
        this.attributeValues = new ArrayList<>();
    }

    @Override
    public final double getAverage(Attribute attribute) {
        // Statistics are not combined over children; -1 comes back for any attribute, and
        // getDefaultValue, getLast, getMedian and getSum do the same.
        return -1.0d;
    }

    @Override
    public final int getAttributeIndex(Attribute keyAttribute) {
        // Only the first child is consulted.
        return this.seriesList.first().getAttributeIndex(keyAttribute);
    }

    @Override
    public final List<ScopeAttributeConfiguration> getAttributeValues() {
        // The live list is returned, so changes the caller makes to it show up in getStoredMin and
        // getStoredMax.
        return this.attributeValues;
    }

    @Override
    public final List<Attribute> getAttributes() {
        return this.attributes;
    }

    @Override
    public final int getCapacity() {
        // 500 with no children; otherwise the first child's capacity, whatever the others report.
        return this.seriesList.size == 0 ? 500 : this.seriesList.first().getCapacity();
    }

    @Override
    public final SampleBuffer getValues(Attribute attribute) {
        // Samples live in the children; getSeries(index) gives access to them.
        throw new UnsupportedOperationException("Use data(position: Int) method to get values.");
    }

    @Override
    public final double getDefaultValue(Attribute attribute) {
        return -1.0d;
    }

    @Override
    public final Attribute getFirstAttribute() {
        return this.seriesList.first().getFirstAttribute();
    }

    @Override
    public final double getLast(Attribute attribute) {
        return -1.0d;
    }

    @Override
    public final double getMaxValue(Attribute keyAttribute) {
        Intrinsics.checkNotNullParameter(keyAttribute, "attribute");
        Object object;
        // A key never registered by setAttributes makes checkNotNull throw. If no child carries
        // the attribute, recalculateBounds leaves it at -Double.MAX_VALUE.
        object = this.maxValues.get(keyAttribute);

        Intrinsics.checkNotNull(object);
        return ((Number)object).doubleValue();
    }

    @Override
    public final double getMedian(Attribute attribute) {
        return -1.0d;
    }

    @Override
    public final double getMinValue(Attribute keyAttribute) {
        Intrinsics.checkNotNullParameter(keyAttribute, "attribute");
        Object object;
        // Unregistered keys throw here too; an attribute that no child carries reads
        // Double.MAX_VALUE after recalculateBounds.
        object = this.minValues.get(keyAttribute);

        Intrinsics.checkNotNull(object);
        return ((Number)object).doubleValue();
    }

    @Override
    public final ComponentModel getModel() {
        throw new UnsupportedOperationException("MultiValueSeries does not support models.");
    }

    @Override
    public final int getOrder(Attribute attribute) {
        return this.seriesList.first().getOrder(attribute);
    }

    @Override
    public final Color getColor() {
        throw new UnsupportedOperationException("MultiValueSeries does not support color.");
    }

    /**
     * Returns yUpperLimit of the first configuration whose attribute is the same instance (==), or
     * 0.0 when none matches.
     */
    public final double getStoredMax(Attribute keyAttribute) {
        Object object;
        Iterator iterator = this.attributeValues.iterator();

        while(true) {
            if(!iterator.hasNext()) {
                object = null;
                break;
            }
            object = iterator.next();
            if(((ScopeAttributeConfiguration)object).attribute == keyAttribute) {
                break;
            }
        }

        ScopeAttributeConfiguration configuration = (ScopeAttributeConfiguration)object;
        return configuration != null ? configuration.yUpperLimit : 0.0;
    }

    /**
     * Same identity search as getStoredMax but yields yLowerLimit, returning 0.0 as soon as the
     * list is exhausted.
     */
    public final double getStoredMin(Attribute keyAttribute) {
        Intrinsics.checkNotNullParameter(keyAttribute, "attribute");
        Object object;
        Iterator iterator = this.attributeValues.iterator();

        while(true) {
            if(!iterator.hasNext()) {
                return 0.0;
            }
            object = iterator.next();
            if(((ScopeAttributeConfiguration)object).attribute == keyAttribute) {
                break;
            }
        }

        ScopeAttributeConfiguration configuration = (ScopeAttributeConfiguration)object;
        return configuration != null ? configuration.yLowerLimit : 0.0;
    }

    @Override
    public final double getSum(Attribute attribute) {
        return -1.0d;
    }

    @Override
    public final double getTimeStep() {
        // 0.0 with no children, otherwise the first child's step; setTimeStep writes the same step
        // to every child.
        return this.seriesList.size == 0 ? 0.0 : this.seriesList.first().getTimeStep();
    }

    // Variable as soon as the attribute is not constant in any child series; with Attribute.NONE,
    // as soon as any attribute of any child series is not constant.
    @Override
    public final SeriesMode getValueType(Attribute keyAttribute) {
        Intrinsics.checkNotNullParameter(keyAttribute, "attribute");
        Array<Series> seriesList = this.seriesList;
        int size = seriesList.size;
        for(int index = 0; index < size; index++) {
            for(Attribute attribute : seriesList.get(index).getAttributes()) {
                // Example: child A is CONST for x and child B is VARIABLE for y. Asking for x
                // gives CONST, while asking for y or NONE gives VARIABLE.
                if((keyAttribute == Attribute.NONE || attribute == keyAttribute)
                        && seriesList.get(index).getValueType(attribute) != SeriesMode.CONST) {
                    return SeriesMode.VARIABLE;
                }
            }
        }

        // Also the result when there are no children or no child lists the attribute.
        return SeriesMode.CONST;
    }

    @Override
    public final boolean hasModel(ComponentModel componentModel) {
        // True as soon as one child has the model; false when there are no children.
        Array<Series> seriesList = this.seriesList;
        int size = seriesList.size;
        for(int index = 0; index < size; index++) {
            if(seriesList.get(index).hasModel(componentModel)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean hasValues() {
        // One child with values is enough; no children means false.
        Array<Series> seriesList = this.seriesList;
        int size = seriesList.size;
        for(int index = 0; index < size; index++) {
            if(seriesList.get(index).hasValues()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean isDirty() {
        // One dirty child makes the whole combination dirty.
        Array<Series> seriesList = this.seriesList;
        int size = seriesList.size;
        for(int index = 0; index < size; index++) {
            if(seriesList.get(index).isDirty()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void refresh() {
        // Broadcast to each child in list order; no state of this object changes. The setters and
        // clear and reset below work the same way.
        Iterator iterator = this.seriesList.iterator();
        while(iterator.hasNext()) {
            ((Series) iterator.next()).refresh();
        }
    }

    @Override
    public final void setMaxSize(int maxSize) {
        Iterator iterator = this.seriesList.iterator();
        while(iterator.hasNext()) {
            ((Series) iterator.next()).setMaxSize(maxSize);
        }
    }

    @Override
    public final void setTimeStep(double timeStep) {
        Iterator iterator = this.seriesList.iterator();
        while(iterator.hasNext()) {
            ((Series) iterator.next()).setTimeStep(timeStep);
        }
    }

    @Override
    public final void setRange(Range range) {
        Intrinsics.checkNotNullParameter(range, "range");
        // The same Range instance is handed to every child.
        Iterator iterator = this.seriesList.iterator();
        while(iterator.hasNext()) {
            ((Series) iterator.next()).setRange(range);
        }
    }

    @Override
    public final void setAttributes(List<ScopeAttributeConfiguration> attributes) {
        Intrinsics.checkNotNullParameter(attributes, "attributes");

        // attributeValues and attributes are replaced wholesale, while the four bound maps keep
        // entries for attributes from earlier calls.
        this.attributeValues.clear();
        this.attributeValues.addAll(attributes);
        this.attributes.clear();
        Iterable<ScopeAttributeConfiguration> iterable = attributes;
        // The capacity is the list's size, or 10 when the iterable is not a Collection.
        ArrayList<Attribute> keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for(ScopeAttributeConfiguration configuration : iterable) {
            keys.add(configuration.attribute);
        }
        Iterator<Attribute> iterator = keys.iterator();
        while(iterator.hasNext()) {
            Attribute keyAttribute = iterator.next();

            // A key already present keeps its value; a new key starts at Double.MAX_VALUE so any
            // real minimum replaces it. Example: a call with [x] stores MAX_VALUE for x, and a
            // later call with [x, y] keeps x's value and adds y.
            Double initialMin = (Double) this.initialMinValues.get(keyAttribute);
            this.initialMinValues.put(keyAttribute, initialMin == null ? Double.MAX_VALUE : initialMin.doubleValue());

            Double initialMax = (Double) this.initialMaxValues.get(keyAttribute);
            // -Double.MAX_VALUE is the lowest finite double, whereas Double.MIN_VALUE is the
            // smallest positive one and would wrongly beat negative maxima.
            this.initialMaxValues.put(keyAttribute, initialMax == null ? -Double.MAX_VALUE : initialMax.doubleValue());

            Double min = (Double) this.minValues.get(keyAttribute);
            this.minValues.put(keyAttribute, min == null ? Double.MAX_VALUE : min.doubleValue());

            Double max = (Double) this.maxValues.get(keyAttribute);
            this.maxValues.put(keyAttribute, max == null ? -Double.MAX_VALUE : max.doubleValue());

            // Keys are appended in list order, so a duplicate configuration gives a duplicate
            // entry in attributes but still only one map entry.
            this.attributes.add(keyAttribute);
        }

        // Children receive the same list instance after the maps are seeded, so the
        // recalculateBounds that follows finds every key present.
        Iterator seriesIterator = this.seriesList.iterator();
        while(seriesIterator.hasNext()) {
            ((Series) seriesIterator.next()).setAttributes(attributes);
        }

        // Bounds are rebuilt at once so the getters reflect the new attribute set.
        this.recalculateBounds();
    }

    // With Attribute.NONE the largest count over all attributes of all child series is returned.
    @Override
    public final int countValues(Attribute keyAttribute) {
        Intrinsics.checkNotNullParameter(keyAttribute, "attribute");
        Comparable comparable;

        Array<Series> seriesList = this.seriesList;
        // With no children the result is 0, and the maxOrThrow calls below never see an empty list
        // from an empty seriesList.
        if (seriesList.size == 0) {
            return 0;
        }
        if (keyAttribute == Attribute.NONE) {
            // Every child is asked about each attribute of this combined series, not about its own
            // list. Example: counts [[3,5],[4,2]] flatten to [3,5,4,2], giving 5. If attributes is
            // empty the flattened list is empty and maxOrThrow throws NoSuchElementException.
            ArrayList<Attribute> attributes = this.attributes;
            ArrayList counts = new ArrayList(CollectionsKt.collectionSizeOrDefault(seriesList, 10));
            Iterator iterator = seriesList.iterator();
            while(iterator.hasNext()) {
                Series series = (Series) iterator.next();
                ArrayList seriesCounts = new ArrayList(CollectionsKt.collectionSizeOrDefault(attributes, 10));
                for(Attribute attribute : attributes) {
                    seriesCounts.add(Integer.valueOf(series.countValues(attribute)));
                }
                counts.add(seriesCounts);
            }
            comparable = CollectionsKt.maxOrThrow((Iterable<Integer>) CollectionsKt.flatten(counts));
        } else {
            // The largest count for one attribute across children: counts 3, 7 and 2 give 7.
            ArrayList counts = new ArrayList(CollectionsKt.collectionSizeOrDefault(seriesList, 10));
            Iterator iterator = seriesList.iterator();
            while(iterator.hasNext()) {
                counts.add(Integer.valueOf(((Series) iterator.next()).countValues(keyAttribute)));
            }
            comparable = CollectionsKt.maxOrThrow((Iterable<Integer>) counts);
        }

        return ((Number)comparable).intValue();
    }

    @Override
    public final void clear() {
        Iterator iterator = this.seriesList.iterator();
        while(iterator.hasNext()) {
            ((Series) iterator.next()).clear();
        }
    }

    @Override
    public final void reset() {
        Iterator iterator = this.seriesList.iterator();
        while(iterator.hasNext()) {
            ((Series) iterator.next()).reset();
        }
    }

    public final Series getSeries(int index) {
        // Array.get throws IndexOutOfBoundsException for an index at or past size; the not-null
        // check rejects a null element.
        Object object = this.seriesList.get(index);
        Intrinsics.checkNotNullExpressionValue(object, "get(...)");
        return (Series) object;
    }

    @Override
    public final void recalculateBounds() {
        // Reset min/max values
        LinkedHashMap minValues = this.minValues;
        // put on an existing key only replaces its value, so writing while iterating entrySet
        // leaves the map's structure unchanged.
        Iterator minIterator = minValues.entrySet().iterator();
        while(minIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) minIterator.next();
            minValues.put(entry.getKey(), Double.MAX_VALUE);
        }

        LinkedHashMap maxValues = this.maxValues;
        Iterator maxIterator = maxValues.entrySet().iterator();
        while(maxIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) maxIterator.next();
            maxValues.put(entry.getKey(), -Double.MAX_VALUE);
        }

        // Update min/max values from all series
        Array<Series> seriesList = this.seriesList;
        int size = seriesList.size;
        for(int index = 0; index < size; index++) {
            Series series = seriesList.get(index);
            // Each child recomputes first so its getMinValue and getMaxValue are current.
            series.recalculateBounds();
            for(Attribute attribute : series.getAttributes()) {
                double minValue = series.getMinValue(attribute);
                double maxValue = series.getMaxValue(attribute);
                // checkNotNull fails if a child reports an attribute that setAttributes never
                // registered here.
                Object storedMax = maxValues.get(attribute);
                Intrinsics.checkNotNull(storedMax);
                // Example: the stored max starts at -MAX_VALUE; child A's max of 4 raises it to 4,
                // then child B's max of 9 raises it to 9.
                if(maxValue > ((Number) storedMax).doubleValue()) {
                    maxValues.put(attribute, maxValue);
                }
                Object storedMin = minValues.get(attribute);
                Intrinsics.checkNotNull(storedMin);
                if(minValue < ((Number) storedMin).doubleValue()) {
                    minValues.put(attribute, minValue);
                }
            }
        }
    }
}
