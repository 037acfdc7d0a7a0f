package launcher;

import adapter.ItemAdapter;
import items.ListItem;
import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Makes header rows span the full grid while regular items span a single column.
 */
public final class HeaderSpanSizeLookup extends GridLayoutManager.c_2 {
    public final ItemAdapter adapter;
    public final GridLayoutManager manager;

    public HeaderSpanSizeLookup(ItemAdapter adapter, GridLayoutManager manager) {
        super();
        this.adapter = adapter;
        this.manager = manager;
    }

    @Override
    public final int c(int position) {
        int type = adapter.itemType(position);
        // HEADER is the first item type, so its ordinal is 0
        ListItem.ItemType header = ListItem.ItemType.HEADER;
        return type == 0 ? manager.F : 1;
    }
}
