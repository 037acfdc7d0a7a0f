/*
 * Feeds a RecyclerView with a list of circuit components and their section headers, hiding
 * disabled entries unless showHidden is set. The full list stays in items, and visibleItems is the
 * derived list the RecyclerView reads. That derived list is rebuilt either by updateVisibleItems()
 * or by the text filter's publishResults(). Each entry's type ordinal picks a header holder or a
 * component row holder, and rows for disabled entries are drawn faded. hasDisabledItems is fixed
 * in the constructor and decides whether the first header offers its show/hide icon.
 */
package circuit.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.yanme.electricbyroadin.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import palette.CircuitItem;
import palette.ComponentHeader;

import app.action.ActionClickListener;

import app.binding.CircuitComponentBindingBase;
import app.binding.HeaderBaseBinding;

import androidx.databinding.DataBindingUtil;

public final class CircuitComponentAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The complete list passed to the constructor; nothing here changes it, and it is the source
     * for every rebuild of visibleItems.
     */
    public final List<CircuitItem> items;
    /**
     * Raw list of CircuitItem entries actually shown; positions passed to getItemViewType and
     * onBindViewHolder index into it.
     */
    public final ArrayList visibleItems = new ArrayList();

    public final LayoutInflater inflater;

    /**
     * When true, disabled entries are kept in visibleItems and the first header's icon shows the
     * hide drawable.
     */
    public boolean showHidden;

    /**
     * Set once in the constructor; items added or re-enabled later do not update it.
     */
    public boolean hasDisabledItems;

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread, so only publishResults touches visibleItems.
     */
    public final Filter filter = new Filter() {

        @Override
        public final Filter.FilterResults performFiltering(CharSequence query) {
            ArrayList matches = new ArrayList();
            Iterator iterator;
            Object next;
            // A null or empty query keeps every entry that passes the showHidden check, headers
            // included.
            if (TextUtils.isEmpty(query)) {
                iterator = items.iterator();
                while (iterator.hasNext()) {
                    next = iterator.next();
                    CircuitItem item = (CircuitItem) next;
                    if (showHidden || item.isEnabled()) {
                        matches.add(item);
                    }
                }
            } else {
                iterator = items.iterator();

                while (iterator.hasNext()) {
                    next = iterator.next();
                    CircuitItem item = (CircuitItem) next;
                    // Comparing both lowercase and uppercase forms makes the match
                    // case-insensitive. For example, "ab" matches the title "xAByz". This path
                    // does not drop headers the way updateVisibleItems() does.
                    if ((item.getTitle().toLowerCase().contains(query.toString().toLowerCase()) || item.getTitle().toUpperCase().contains(query.toString().toUpperCase())) && (showHidden || item.isEnabled())) {
                        matches.add(item);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = matches;
            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence query, FilterResults results) {
            // Replaces visibleItems wholesale, so a filtered list lasts until the next filter
            // result or updateVisibleItems() call.
            visibleItems.clear();
            visibleItems.addAll((ArrayList) results.values);
            notifyDataSetChanged();
        }
    };

    public CircuitComponentAdapter(Context context, List<CircuitItem> items, boolean showHidden) {
        super();
        this.items = items;
        this.showHidden = showHidden;
        inflater = LayoutInflater.from(context);
        Iterator iterator = items.iterator();

        // Stops at the first disabled item found; a list with none leaves hasDisabledItems false,
        // so no header shows the icon.
        while (iterator.hasNext()) {
            CircuitItem item = (CircuitItem) iterator.next();
            if (!item.isEnabled()) {
                hasDisabledItems = true;
                break;
            }
        }

        // Builds the initial visibleItems, which getItemCount() reports from the start.
        updateVisibleItems();
    }

    @Override
    public final int getItemCount() {
        return this.visibleItems.size();
    }

    @Override
    public final int getItemViewType(int position) {
        List list = this.visibleItems;
        // The returned int is the ItemType ordinal, which onCreateViewHolder compares against 0
        // and onBindViewHolder against 1.
        CircuitItem item = (CircuitItem) list.get(position);
        CircuitItem.ItemType type = item.getType();
        return type.ordinal();
    }

    @Override
    public final Filter getFilter() {
        return this.filter;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CircuitItem item = (CircuitItem) visibleItems.get(position);
        float alpha = 0.0F;
        // Any type other than ordinal 1 is bound as a header, so the holder must be a
        // HeaderViewHolder.
        if (getItemViewType(position) != 1) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            int adapterPosition = headerHolder.getAbsoluteAdapterPosition();
            HeaderBaseBinding headerBinding = headerHolder.binding;
            HeaderBaseBinding binding;
            // Only the header at adapter position 0 gets the icon, and only when the list had a
            // disabled entry at construction.
            if (adapterPosition == 0 && hasDisabledItems) {
                binding = ((HeaderViewHolder) holder).binding;
                binding.headerIcon.setVisibility(View.VISIBLE);
                binding = ((HeaderViewHolder) holder).binding;
                binding.headerIcon.setOnClickListener(new ActionClickListener(1, (HeaderViewHolder) holder));
                binding = ((HeaderViewHolder) holder).binding;
                // The drawable follows the current showHidden: the hide icon while hidden entries
                // are shown, the show icon otherwise.
                int imageResource = showHidden ? R.drawable.ic_hide_components : R.drawable.ic_show_components;
                binding.headerIcon.setImageResource(imageResource);

            } else {
                // Holders are recycled, so a header holder bound earlier at position 0 must have
                // its icon hidden again here.
                headerBinding.headerIcon.setVisibility(View.GONE);
            }

            headerBinding.headerComponents.setText(item.getTitle());

        } else {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            CircuitComponentBindingBase binding = itemHolder.binding;
            binding.text.setText(item.getTitle());
            binding = itemHolder.binding;
            int imageResourceId = item.getIconRes();
            binding.icon.setImageResource(imageResourceId);
            binding = ((ItemViewHolder) holder).binding;
            // Enabled rows are drawn at full opacity and disabled ones, visible only while
            // showHidden allows them, at 0.3 alpha.
            if (item.isEnabled()) {
                alpha = 1.0F;
            } else {
                alpha = 0.3F;
            }
            binding.text.setAlpha(alpha);
            itemHolder.binding.icon.setAlpha(alpha);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater 수정한inflater = inflater;
        HeaderBaseBinding binding;
        // Ordinal 0 gets the header layout; every other view type gets the component row layout.
        if (viewType == 0) {
            binding = (HeaderBaseBinding) DataBindingUtil.inflate(
                    수정한inflater, R.layout.header_item, parent, false, null
            );
            holder = new HeaderViewHolder(binding);
        } else {
            CircuitComponentBindingBase itemBinding = (CircuitComponentBindingBase) DataBindingUtil.inflate(
                    inflater,
                    R.layout.circuit_component_item,
                    parent,
                    false,
                    null
            );

            // ItemViewHolder's constructor takes only a view, so its binding is assigned right
            // after.
            holder = new ItemViewHolder(itemBinding.getRoot());
            ((ItemViewHolder) holder).binding = itemBinding;
        }

        return holder;
    }

    /**
     * Rebuilds visibleItems in two passes: first drops disabled entries unless showHidden, then
     * drops enabled headers with no component row after them, and finally calls
     * notifyDataSetChanged so the list redraws.
     */
    public final void updateVisibleItems() {
        visibleItems.clear();

        for (int j = 0; j < items.size(); ++j) {
            CircuitItem item = (CircuitItem) items.get(j);
            if (item.isEnabled() || showHidden) {
                visibleItems.add(item);
            }
        }

        List kept = (List) (new ArrayList());

        // A header is kept only when a component row follows it.
        int i;
        for (i = 0; i < visibleItems.size(); ++i) {
            CircuitItem item = (CircuitItem) visibleItems.get(i);
            if (item.isEnabled()) {
                // Example with headers H1, H2, H3 and rows A, B: [H1, A, H2, H3, B] becomes
                // [H1, A, H3, B]. H2 is followed by a header, and a header that is last goes too.
                if (!(item instanceof ComponentHeader) || i + 1 < visibleItems.size() && !(visibleItems.get(i + 1) instanceof ComponentHeader)) {
                    kept.add(item);
                }
            } else if (showHidden) {
                kept.add(item);
            }
        }

        visibleItems.clear();
        visibleItems.addAll(kept);
        notifyDataSetChanged();
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final HeaderBaseBinding binding;
        public final CircuitComponentAdapter adapter = CircuitComponentAdapter.this;

        public HeaderViewHolder(HeaderBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        public CircuitComponentBindingBase binding;

        public ItemViewHolder(View item) {
            super(item);

        }
    }
}
