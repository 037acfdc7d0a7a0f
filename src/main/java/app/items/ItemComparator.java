/*
 * Orders workspace items by their keys, casting both arguments to WorkspaceItem.
 */
package app.items;

import workspace.WorkspaceItem;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class ItemComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        String leftKey = ((WorkspaceItem)t).getKey();
        String rightKey = ((WorkspaceItem)t2).getKey();
        // compareValues places a null key before any non-null key.
        return ComparisonsKt.compareValues(leftKey, rightKey);
    }
}
