package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import y3.b_2;
import y3.d_2;

/**
 * Binding for the purchase screen, which includes the buttons layout as a nested binding.
 */
public final class IapBinding extends SingleViewBaseBinding {

    /**
     * Seven slots: root card, inner layout, header, included buttons, promo text, grid and
     * barrier.
     */
    public static final d_2.c_2 sIncludes = new d_2.c_2(7);
    public static final SparseIntArray viewIdToIndex;

    static {
        // The included buttons layout fills slot 3, which is why slot 3 is absent from the id map
        // below.
        sIncludes.a(new int[]{3}, new int[]{com.yanme.electricbyroadin.R.layout.iap_buttons}, new String[]{"iap_buttons"});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id_2.iap_header_content, 2);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id_2.iap_bundle_promo_text, 4);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id_2.iap_grid, 5);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id_2.iap_bottom_barrier, 6);
    }

    public final ContainerBinding iapButtons;
    public long dirtyFlags;

    public IapBinding(b_2 some, View root) {
        this(some, root, d_2.i(some, root, 7, sIncludes, viewIdToIndex));
    }

    // Maps the layout's views once and hands them to the base binding
    private IapBinding(b_2 some, View root, Object[] bindings) {
        super(some, root, (View) bindings[2]);
        this.dirtyFlags = -1;
        ((CardView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // The included layout gives a nested binding; it is linked back here as its parent.
        iapButtons = (ContainerBinding) bindings[3];
        if (iapButtons != null) {
            iapButtons.L = this;
        }
        root.setTag(com.pridelor.common.R.id_2.dataBinding, this);
        g();
    }

    @Override
    public final void g() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Invalidation cascades to the nested buttons binding; the field is used here without a
        // null check.
        iapButtons.g();
        k();
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as dirty while the included buttons still have work pending.
        if (iapButtons.d()) {
            return true;
        }
        return false;
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the nested binding's pending work after clearing this one's flag.
        iapButtons.b();
    }
}
