package launcher;

import circuit.ui.CircuitComponentAdapter;
import palette.CircuitItem;
import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Makes header rows span the full grid while regular items span a single column.
 */
public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final CircuitComponentAdapter adapter;
    public final GridLayoutManager manager;

    public HeaderSpanSizeLookup(CircuitComponentAdapter adapter, GridLayoutManager manager) {
        super();
        this.adapter = adapter;
        this.manager = manager;
    }

    @Override
    public final int getSpanSize(int position) {
        int type = adapter.getItemViewType(position);
        // HEADER is the first item type, so its ordinal is 0
        CircuitItem.ItemType header = CircuitItem.ItemType.HEADER;
        return type == 0 ? manager.getSpanCount() : 1;
    }
}
