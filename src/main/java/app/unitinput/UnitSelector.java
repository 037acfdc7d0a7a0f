/*
 * Turns an edit config's scale ranges into selectable unit names and converts the unit chosen in
 * an EditValueView into a multiplier. getPrefixedUnits maps each range to a prefix symbol plus the
 * config's unit. getScaleFactor matches the view's selected unit against the same prefixes. view
 * is not set here and must be assigned before getScaleFactor runs with a non-empty unit list.
 */
package app.unitinput;

import android.content.Context;

import app.scope.scale.EditConfig;
import app.scope.scale.ScaleRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;


import kotlin.jvm.internal.Intrinsics;

public final class UnitSelector {
    public final EditConfig data;
    public EditValueView view;

    public UnitSelector(Context context, EditConfig data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    /**
     * Builds one entry per range, removes repeats, then sorts; an empty range map yields an empty
     * list.
     */
    public final List<String> getPrefixedUnits() {
        List<String> list;
        EditConfig data = this.data;
        Collection valuesCollection = data.evaluator.rangeSet.ranges.values();
        ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(valuesCollection, 10));
        Iterator it = valuesCollection.iterator();
        while (it.hasNext()) {
            ScaleRange rangeObject = (ScaleRange) it.next();
            String scaleSymbol;
            if (rangeObject instanceof ScaleRange.PicoRange) {
                scaleSymbol = "p";
            } else if (rangeObject instanceof ScaleRange.NanoRange) {
                scaleSymbol = "n";
            } else if (rangeObject instanceof ScaleRange.MicroRange) {
                scaleSymbol = "μ";
            } else if (rangeObject instanceof ScaleRange.FractionRange) {
                scaleSymbol = "m";
            } else if (rangeObject instanceof ScaleRange.ThousandToTenThousandRange || rangeObject instanceof ScaleRange.TenThousandToHundredThousandRange || rangeObject instanceof ScaleRange.HundredThousandToMillionRange) {
                scaleSymbol = "k";
            } else if (rangeObject instanceof ScaleRange.MillionToTenMillionRange || rangeObject instanceof ScaleRange.TenMillionToHundredMillionRange) {
                scaleSymbol = "M";
            } else if (rangeObject instanceof ScaleRange.HundredMillionToBillionRange) {
                scaleSymbol = "G";
            } else {
                scaleSymbol = "";
            }

            arrayList.add(scaleSymbol + data.attributes.unit);
        }

        Iterable prefixIterable = CollectionsKt.distinct(arrayList);

        PrefixComparator comparator = PrefixComparator.INSTANCE;
        // Each whole string, prefix plus unit, is compared by its index in PrefixSymbols.prefixes.
        list = CollectionsKt.sortedWith(prefixIterable, (a, b) -> (Integer) comparator.invoke(a, b));

        return list;
    }

    /**
     * Maps the selected unit to the power of ten of its prefix; with unit V, "kV" gives 1e3 and
     * "μV" gives 1e-6. Text matching no prefixed form, including the bare unit, gives 1.
     */
    public final double getScaleFactor() {
        List prefixedList;
        prefixedList = getPrefixedUnits();
        // Checked before view is read, so with no ranges this returns 1.0 even if view was never
        // set.
        if (prefixedList.isEmpty()) {
            return 1.0;
        }

        EditValueView view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        CharSequence suffix = view.getSelectedUnit();
        if (suffix.length() == 0) {
            return 1.0;
        }
        String localUnit = this.data.attributes.unit;
        double scaleFactor;

        if (Intrinsics.areEqual(suffix, "p" + localUnit)) {
            scaleFactor = 1e-12;
        } else if (Intrinsics.areEqual(suffix, "n" + localUnit)) {
            scaleFactor = 1e-9;
        } else if (Intrinsics.areEqual(suffix, "μ" + localUnit)) {
            scaleFactor = 1e-6;
        } else if (Intrinsics.areEqual(suffix, "m" + localUnit)) {
            scaleFactor = 1e-3;
        } else if (Intrinsics.areEqual(suffix, "k" + localUnit)) {
            scaleFactor = 1e3;
        } else if (Intrinsics.areEqual(suffix, "M" + localUnit)) {
            scaleFactor = 1e6;
        } else if (Intrinsics.areEqual(suffix, "G" + localUnit)) {
            scaleFactor = 1e9;
        } else {
            scaleFactor = 1;
        }

        return scaleFactor;
    }
}
