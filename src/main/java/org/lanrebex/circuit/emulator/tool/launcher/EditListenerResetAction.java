package org.lanrebex.circuit.emulator.tool.launcher;

import android.text.InputFilter;
import android.widget.TextView;

import g6.AlertDialogBuilder;

import app.unitinput.EditState;

import ji.p_2;

import wi.l_2;

import xi.n_2;

import app.binding.TextFieldsBinding;

// Detaches the edit listeners and input filters once the dialog is done.
public final class EditListenerResetAction extends n_2 implements l_2 {
    public final EditState editState;

    public EditListenerResetAction(EditState editState) {
        super(1);
        this.editState = editState;
    }

    @Override
    public final Object l(Object obj) {
        xi.l_2.f("it", (AlertDialogBuilder) obj);
        EditState editState = this.editState;
        // Clearing the pending value keeps a later dialog from applying input left over from this
        // one.
        editState.pendingValue = null;
        TextFieldsBinding bindings = editState.bindings;
        bindings.spinner.setOnItemSelectedListener(null);
        TextView textView = bindings.text;
        textView.removeTextChangedListener(editState.textWatcher);
        // An empty filter array drops the input filters that were set for this edit.
        textView.setFilters(new InputFilter[0]);
        return p_2.a;
    }
}
