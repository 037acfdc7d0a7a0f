/*
 * Binds a view handed in whole through the constructor, passing an extras content layout up to
 * ContainerBinding. Its dirtyFlags starts at 0. requestRebind sets it to 1 before scheduling,
 * invalidateAll and executeBindings reset it, and hasPendingBindings tests it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.yanme.electricbyroadin.R;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class IapMoreBinding extends ContainerBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps the two view ids to slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iap_more, 1);
        sViewsWithIds.put(R.id.iap_buy, 2);
    }

    public long dirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Resets rather than raises the flag, so after invalidateAll this binding reports
            // nothing pending.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    public IapMoreBinding(Object bindingComponent, View contentView, LinearLayoutCompat iapExtrasContent) {
        super(bindingComponent, contentView, iapExtrasContent);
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
            dirtyFlags = 0L;
        }
    }
}
