/*
 * Binds the header layout without any data expressions. The constructor maps three slots, passes
 * two of them to HeaderBaseBinding and invalidates, after which invalidateAll and executeBindings
 * only set and clear mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yanme.electricbyroadin.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderBinding extends HeaderBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static

            {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_text, 1);
        sViewsWithIds.put(R.id.header_components, 2);
    }

    public long mDirtyFlags;

    public HeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the ConstraintLayout root, and sViewsWithIds puts header_text in slot 1 and
        // header_components in slot 2.
        final Object[] bindings = mapBindings(bindingComponent, root,
                3, null, sViewsWithIds);
        // Slot 2 is cast to ImageView for headerIcon and slot 1 to TextView for headerComponents.
        // A layout whose views have other types fails here with ClassCastException.
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.pridelor.common.R.id.dataBinding, this);
        invalidateAll();  // invalidate all
    }

    @Override
    public void executeBindings() {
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
