/*
 * Binds an edit form spread over several root views. mapBindings collects four slots from them: a
 * layout, an input layout, its text field and a spinner, and these go up to TextFieldsBinding.
 * Each root gets this binding as its tag through setRootTag. dirtyFlags starts with all bits set;
 * invalidateAll sets it to 1 and schedules a rebind, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.yanme.electricbyroadin.R;

import androidx.databinding.DataBindingComponent;
import androidx.appcompat.widget.AppCompatSpinner;

public final class ComponentEditBinding extends TextFieldsBinding {

    public static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.component_edit_input_layout, 1);
        viewIdIndex.put(R.id.component_edit_text, 2);
        viewIdIndex.put(R.id.component_edit_spinner, 3);
    }

    public long dirtyFlags = -1L;

    public ComponentEditBinding(DataBindingComponent bindingComponent, View[] views) {
        this(bindingComponent, views, mapBindings(bindingComponent, views, 4, null, viewIdIndex));
    }

    private ComponentEditBinding(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // views[0] is the root passed upward, and the super call takes the spinner in slot 3
        // before the text field in slot 2, unlike slot order.
        super(bindingComponent, views[0],
                (TextInputLayout) bindings[1],
                (AppCompatSpinner) bindings[3],
                (TextInputEditText) bindings[2]);

        ((LinearLayout) bindings[0]).setTag(null);
        // Tags every root in views, since this layout is given as several roots rather than one
        // content view.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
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
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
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
