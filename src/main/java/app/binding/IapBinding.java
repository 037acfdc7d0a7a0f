/*
 * Binds the in-app purchase card layout together with the iap_buttons layout included inside it.
 * The constructor maps seven slots, keeps the included layout's binding from slot 3 and registers
 * it as a child. Invalidation, pending checks and execution each handle this binding's own dirty
 * flag first and then pass through to that child.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public final class IapBinding extends SingleViewBaseBinding {

    /**
     * Seven slots. setIncludes puts the iap_buttons include inside the view in slot 1 and stores
     * its binding in slot 3.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    public static final SparseIntArray viewIdToIndex;

    static {
        sIncludes.setIncludes(1, new String[]{"iap_buttons"}, new int[]{3}, new int[]{com.yanme.electricbyroadin.R.layout.iap_buttons});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.iap_header_content, 2);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.iap_bundle_promo_text, 4);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.iap_grid, 5);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.iap_bottom_barrier, 6);
    }

    public final ContainerBinding iapButtons;
    public long dirtyFlags;

    public IapBinding(DataBindingComponent some, View root) {
        this(some, root, mapBindings(some, root, 7, sIncludes, viewIdToIndex));
    }

    // Maps the layout's views once and hands them to the base binding
    private IapBinding(DataBindingComponent some, View root, Object[] bindings) {
        super(some, root, (View) bindings[2]);
        this.dirtyFlags = -1;
        ((CardView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Slot 3 holds a binding rather than a view, because sIncludes marked it as an included
        // layout.
        iapButtons = (ContainerBinding) bindings[3];
        if (iapButtons != null) {
            setContainedBinding(iapButtons);
        }
        root.setTag(com.pridelor.common.R.id.dataBinding, this);
        // Must come after iapButtons is assigned, because invalidateAll also invalidates the
        // child.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Cascades the invalidation so the included buttons rebind together with this card.
        iapButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the child also counts, even when this binding's own flag is clear.
        if (iapButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the child's bindings after this binding's own work, which is only clearing its
        // flag.
        executeBindingsOn(iapButtons);
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
