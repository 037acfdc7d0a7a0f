/*
 * Binds the extras card by having mapBindings fill seven slots: a card at 0, a constraint layout
 * at 1, and five views found by id at 2 to 6. No mapped view is kept in a field; the constructor
 * only casts them, clears two tags and tags the root with this binding. requestRebind sets
 * dirtyFlags to 1 and schedules a pass, and executeBindings and invalidateAll both reset it to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.yanme.electricbyroadin.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IapExtrasBinding extends AbstractIapExtrasBinding {

    public static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.iap_header_content, 2);
        viewIdIndex.put(R.id.iap_buttons, 3);
        viewIdIndex.put(R.id.iap_more, 4);
        viewIdIndex.put(R.id.iap_extras_content, 5);
        viewIdIndex.put(R.id.iap_bottom_barrier, 6);
    }

    public long dirtyFlags = -1L;

    public IapExtrasBinding(DataBindingComponent bindingComponent, View contentView) {
        this(bindingComponent, contentView, mapBindings(bindingComponent, contentView, 7, null, viewIdIndex));
    }

    private IapExtrasBinding(DataBindingComponent bindingComponent, View contentView, Object[] bindings) {
        // 0 is the local field count, passed first because the base constructor takes its
        // arguments in reverse order.
        super(0, contentView, bindingComponent);
        // The casts check the types of mapped views that get no field
        Barrier bottomBarrier = (Barrier) bindings[6];
        LinearLayoutCompat buttons = (LinearLayoutCompat) bindings[3];
        LinearLayoutCompat extrasContent = (LinearLayoutCompat) bindings[5];
        View headerContent = (View) bindings[2];
        MaterialButton moreButton = (MaterialButton) bindings[4];
        ((CardView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        contentView.setTag(com.pridelor.common.R.id.dataBinding, this);
        // Sets dirtyFlags to 1 and schedules the first rebind, after the root tag is in place.
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Resets to 0 without scheduling anything, so hasPendingBindings reports false
            // afterward.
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

}
