/*
 * Tells the examples list's section header decoration where headers go and what they say, reading
 * the fragment's adapter items. NamedPack entries act as headers and every other pack is a row;
 * positions count rows only, so a header sits at the number of rows before it. Both methods walk
 * the whole item list on each call and need the adapter to be set.
 */
package app.examples;

import kotlin.collections.CollectionsKt;


import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import app.examples.list.ExampleListAdapter;
import app.examples.list.SectionHeaderDecoration;

import model.pack.NamedPack;
import model.pack.ResourcePack;

public final class ExampleSectionCallbackImpl implements SectionHeaderDecoration.SectionCallbacks {
    public final ExamplesFragment this$0;

    public ExampleSectionCallbackImpl(ExamplesFragment examplesFragment) {
        this.this$0 = examplesFragment;
    }

    @Override
    public final boolean isHeaderPosition(int pos) {
        ExampleListAdapter examplesAdapter = this.this$0.adapter;
        if (examplesAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        if (pos == 0) {
            // Position 0 always counts as a header, even when the list is empty or does not start
            // with a NamedPack.
            return true;
        }
        Iterator<ResourcePack> it = examplesAdapter.items.iterator();
        int itemCount = 0;
        while (it.hasNext()) {
            ResourcePack resourcePack = it.next();
            if (resourcePack instanceof NamedPack) {
                // For example, with [H1, a, b, H2, c], H1 matches 0 and H2 matches 2, because two
                // rows come before it.
                if (itemCount == pos) {
                    return true;
                }
            } else {
                itemCount++;
            }
        }
        return false;
    }

    // Title of the last header before the position, falling back to the first entry
    @Override
    public final String getSectionTitle(int pos) {
        ExampleListAdapter examplesAdapter = this.this$0.adapter;
        if (examplesAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Starts from the first item, so rows that come before any NamedPack take that item's
        // name.
        ResourcePack resourcePack = (ResourcePack) CollectionsKt.firstOrNull(examplesAdapter.items);
        Iterator it = examplesAdapter.items.iterator();
        int itemCount = 0;
        while (it.hasNext()) {
            ResourcePack resourcePack2 = (ResourcePack) it.next();
            if (resourcePack2 instanceof NamedPack) {
                resourcePack = resourcePack2;
            } else {
                itemCount++;
                // With [H1, a, b, H2, c], position 2 first fits at row c (count 3) and returns
                // H2's name; a negative position never fits and falls through.
                if (pos >= 0 && pos < itemCount) {
                    if (resourcePack == null) {
                        return "";
                    }
                    String displayName = resourcePack.getDisplayName();
                    return displayName == null ? "" : displayName;
                }
            }
        }
        // Reached when the position is at or past the row count, and then the last header seen is
        // used; an empty list gives "".
        if (resourcePack == null) {
            return "";
        }
        String displayName2 = resourcePack.getDisplayName();
        return displayName2 == null ? "" : displayName2;
    }
}
