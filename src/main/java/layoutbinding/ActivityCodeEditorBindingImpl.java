/*
 * Concrete binding of the code editor layout. A static table maps five view ids to slots 1 to 5,
 * and the constructor finds the views through mapBindings and hands them to the base class. The
 * dirty flags only record whether a rebind is pending, because the layout binds no variables or
 * expressions.
 */
package layoutbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amrdeveloper.codeview.CodeView;
import com.google.android.material.button.MaterialButton;

import org.lanrebex.circuit.emulator.tool.R;

public class ActivityCodeEditorBindingImpl extends ActivityCodeEditorBinding {
    /**
     * Slot 0 is not in the table: it holds the layout's root LinearLayout, which is why six slots
     * are asked for and bindings[0] is cast to LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.code_editor_back, 1);
        sViewsWithIds.put(R.id.code_editor_source_position, 2);
        sViewsWithIds.put(R.id.code_editor_done, 3);
        sViewsWithIds.put(R.id.code_editor_view, 4);
        sViewsWithIds.put(R.id.code_editor_status, 5);
    }

    /**
     * Starts with all bits set, so a binding counts as pending even before invalidateAll sets the
     * flags to 1.
     */
    private long mDirtyFlags = -1;

    public ActivityCodeEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityCodeEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[1], (TextView) bindings[2],
                (MaterialButton) bindings[3], (CodeView) bindings[4], (TextView) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and ignores the value, since this binding has no variable
        // fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound here; clearing the flags only ends the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
}
