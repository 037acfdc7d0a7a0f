/*
 * Binds one example list item without any data expressions. The constructor maps seven slots,
 * hands slots 1 to 6 to ExampleItemBaseBinding, tags the root with this binding and calls
 * markAllDirty. markAllDirty sets mDirtyFlags to 1 and requests a rebind, and executeBindings then
 * only clears the flag. hasPendingBindings reports whether that flag is still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.yanme.electricbyroadin.R;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ExampleItemBinding extends ExampleItemBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static

            {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.example_item_root, 1);
        sViewsWithIds.put(R.id.example_item_thumbnail, 2);
        sViewsWithIds.put(R.id.example_item_title, 3);
        sViewsWithIds.put(R.id.example_item_description, 4);
        sViewsWithIds.put(R.id.example_item_copy, 5);
        sViewsWithIds.put(R.id.example_disable_overlay, 6);
    }

    public long mDirtyFlags;

    public ExampleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        final Object[] bindings = mapBindings(bindingComponent, root,
                7, null, sViewsWithIds);
        // Slot 6, example_disable_overlay, becomes the root field. Slots 5, 4, 1, 2 and 3 fill
        // copyButton, descriptionText, itemRoot, thumbnail and titleText in that order.
        super(bindingComponent, root, (View) bindings[6], (AppCompatImageButton) bindings[5], (AppCompatTextView) bindings[4],
                (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3]);
        this.mDirtyFlags = -1L;
        ((CardView) bindings[0]).setTag(null);
        // Attaching the binding to the root under the dataBinding tag lets it be found later from
        // the view alone.
        root.setTag(com.pridelor.common.R.id.dataBinding, this);
        markAllDirty();  // invalidate all
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The constructor uses this to flag a full rebind and schedule it. The flag is set under the
     * lock before requestRebind runs.
     */
    public void markAllDirty() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
