/*
 * Feeds a RecyclerView with a list of unit values and shows each as a single line of text. The
 * caller fills items directly. getItemViewType marks placeholder entries as type 0, and
 * onCreateViewHolder turns that type into a holder whose bind collapses the row. All other entries
 * are shown as the value scaled by its factor, formatted and followed by its unit.
 */
package app.selsarix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yanme.electricbyroadin.R;

import app.binding.ComponentTextBinding;
import app.display.NumberFormats;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import androidx.databinding.DataBindingUtil;

public final class UnitAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    /**
     * Callers change this list directly. The adapter makes no notify calls of its own, so whoever
     * edits the list must notify it.
     */
    public final ArrayList<UnitValue> items;

    public UnitAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    // Empty entries use view type 0, which hides the item's views.
    @Override
    public final int getItemViewType(int i) {
        return this.items.get(i) instanceof EmptyUnit ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ValueHolder) viewHolder).bind(this.items.get(i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // Both view types inflate the same layout. Passing false leaves attaching the view to
        // RecyclerView.
        Object inflated = DataBindingUtil.inflate(this.inflater, R.layout.standard_value_item, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        ComponentTextBinding componentTextBinding = (ComponentTextBinding) inflated;
        if (i == 0) {
            return new HiddenHolder(componentTextBinding);
        }
        return new ValueHolder(componentTextBinding);
    }

    public class ValueHolder extends BaseViewHolder<UnitValue> {
        public final ComponentTextBinding binding;

        public ValueHolder(ComponentTextBinding componentTextBinding) {
            super(componentTextBinding.getRoot());
            this.binding = componentTextBinding;
        }

        @Override
        public void bind(UnitValue unitValue) {
            Intrinsics.checkNotNullParameter(unitValue, "item");
            ComponentTextBinding componentTextBinding = this.binding;
            // Visibility 0 is VISIBLE.
            componentTextBinding.valueText.setVisibility(0);
            componentTextBinding.root.setVisibility(0);
            // Style 0 uses the integer format, any other style the fractional one. For example,
            // value 2.5 with factor 1000 and unit "m" formats 2500.0 and appends "m" with no
            // space.
            componentTextBinding.valueText.setText(new StringBuilder((unitValue.style == 0 ? NumberFormats.integerFormat : NumberFormats.fractionFormat1).format(unitValue.value * unitValue.factor)).append(unitValue.unit).toString());
        }
    }

    public final class HiddenHolder extends ValueHolder {
        public final ComponentTextBinding hiddenBinding;

        public HiddenHolder(ComponentTextBinding componentTextBinding) {
            super(componentTextBinding);
            this.hiddenBinding = componentTextBinding;
        }

        @Override
        public final void bind(UnitValue unitValue) {
            Intrinsics.checkNotNullParameter(unitValue, "item");
            ComponentTextBinding componentTextBinding = this.hiddenBinding;
            // Visibility 8 is GONE, so the row takes no space in the list.
            componentTextBinding.valueText.setVisibility(8);
            componentTextBinding.root.setVisibility(8);
        }
    }
}
