/*
 * Read-only list over an enum array that answers membership and index queries by ordinal lookup
 * instead of scanning. A lookup only succeeds when the entry sits at the index equal to its
 * ordinal.
 */
package enums;

import java.io.Serializable;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;

public final class EnumEntriesList<T extends Enum<T>> extends AbstractList implements EnumEntries, Serializable {
    public final T[] entries;

    public EnumEntriesList(final T[] entries) {
        this.entries = entries;
    }

    @Override
    public int getSize() {
        return this.entries.length;
    }

    @Override
    public boolean contains(final Object element) {
        // Non-enum elements, including null, are never contained.
        if (!(element instanceof Enum)) {
            return false;
        } else {
            final Enum entry = (Enum)element;
            final T[] array = this.entries;
            // an enum of another type may have an ordinal outside this array
            return ArraysKt.getOrNull(array, entry.ordinal()) == entry;
        }
    }

    @Override
    public Object get(final int index) {
        final T[] array = this.entries;
        final int size = array.length;
        // An explicit bounds check gives a message that reports both the index and the size.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return array[index];
    }

    @Override
    public int indexOf(final Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        } else {
            final Enum entry = (Enum)element;
            final int ordinal = entry.ordinal();
            final T[] array = this.entries;
            // Take entries {A, B, C}: indexOf(B) reads ordinal 1, finds B at index 1 and returns
            // 1. A foreign enum with ordinal 5 gets null from getOrNull and returns -1.
            return ArraysKt.getOrNull(array, ordinal) == entry ? ordinal : -1;
        }
    }

    @Override
    public int lastIndexOf(final Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        } else {
            final Enum entry = (Enum)element;
            // Each entry can match only at its ordinal, so its first and last index are the same.
            return this.indexOf(entry);
        }
    }
}
