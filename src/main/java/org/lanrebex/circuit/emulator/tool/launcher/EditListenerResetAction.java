/*
 * Runs with the dialog as its argument and returns the EditValueView to a passive state. It drops
 * the pending value, unhooks the spinner selection listener and the stored text watcher, and
 * replaces the edit text's filters with an empty array.
 */
package org.lanrebex.circuit.emulator.tool.launcher;

import kotlin.jvm.internal.Intrinsics;

import android.text.InputFilter;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import app.unitinput.EditValueView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.binding.TextFieldsBinding;

// Detaches the edit listeners and input filters once the dialog is done.
public final class EditListenerResetAction extends Lambda implements Function1 {
    public final EditValueView editState;

    public EditListenerResetAction(EditValueView editState) {
        super(1);
        this.editState = editState;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((MaterialDialog) obj, "it");
        EditValueView editState = this.editState;
        // Nulling pendingValue discards any value that was entered but not committed.
        editState.pendingValue = null;
        TextFieldsBinding bindings = editState.bindings;
        bindings.spinner.setOnItemSelectedListener(null);
        TextView textView = bindings.editText;
        // Removal only works with the same watcher instance that was added, which is why the
        // stored textWatcher field is passed.
        textView.removeTextChangedListener(editState.textWatcher);
        // An empty filter array removes all length or character limits from the field.
        textView.setFilters(new InputFilter[0]);
        return Unit.INSTANCE;
    }
}
