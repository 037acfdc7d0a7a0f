/*
 * Orders IapProductItem values by the declaration order of their type enum, lowest ordinal first;
 * any other object throws ClassCastException.
 */
package app.billing;


import iap.IapProductItem;

import java.util.Comparator;

public final class StatusComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((IapProductItem) t1).getType().ordinal(), ((IapProductItem) t2).getType().ordinal());
    }
}
