/*
 * Binds the standard value layout without any data expressions. Slots mapped from the view tree
 * fill the ComponentTextBinding fields and the root is tagged with this binding. invalidateAll and
 * executeBindings only set and clear mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yanme.electricbyroadin.R;

public final class StandardValueBinding extends ComponentTextBinding {

    public static final SparseIntArray sViewsWithIds;
    static

            {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.standard_value_background, 1);
        sViewsWithIds.put(R.id.standard_value_text, 2);
    }

    public long mDirtyFlags;

    public StandardValueBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        final Object[] bindings = mapBindings(bindingComponent, root,
                3, null, sViewsWithIds);
        // Slot 1, standard_value_background, becomes the root field, and slot 2,
        // standard_value_text, becomes valueText. Slot 0 is the FrameLayout root itself.
        super(bindingComponent, root, (View) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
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

    /**
     * Marks the binding dirty under the lock before requestRebind, so hasPendingBindings returns
     * true until the scheduled executeBindings clears the flag.
     */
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
