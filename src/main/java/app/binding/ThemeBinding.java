/*
 * Binds one theme layout without any data expressions. The constructor maps four slots, hands
 * three to ThemeBaseBinding, tags the root and invalidates. The remaining methods only set, test
 * and clear mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.yanme.electricbyroadin.R;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThemeBinding extends ThemeBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static

            {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.theme_background, 1);
        sViewsWithIds.put(R.id.theme_title, 2);
        sViewsWithIds.put(R.id.theme_border, 3);
    }

    public long mDirtyFlags;

    public ThemeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        final Object[] bindings = mapBindings(bindingComponent, root,
                4, null, sViewsWithIds);
        // The argument order is background, border, title, so the slots go in as 1, 3, 2 rather
        // than in id-table order. theme_border in slot 3 becomes border, and theme_title in slot 2
        // becomes title.
        super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[3], (AppCompatTextView) bindings[2]);
        // All bits are set as the starting value, and invalidateAll at the end of the constructor
        // replaces it with 1L.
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
