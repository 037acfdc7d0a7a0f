/*
 * Runs with the dialog when a numeric edit is confirmed. It reads the text from the unit
 * selector's view and writes the scaled number into the selector's EditConfig attributes. It then
 * hands that config to the modifier view, asks the activity's view model to show the attributes
 * and logs an analytics event. The selector's view must be set before this runs.
 */
package org.lanrebex.circuit.emulator.tool.launcher;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

import com.afollestad.materialdialogs.MaterialDialog;

import app.scope.scale.EditConfig;

import app.unitinput.EditValueView;
import app.unitinput.UnitSelector;

import kotlin.Unit;

import kotlin.text.StringsKt;

import org.lanrebex.circuit.emulator.tool.widget.modifier.ComponentModifierView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

// Applies the typed value, scaled by the selected unit, to the component being edited.
public final class DoubleEditCommitAction extends Lambda implements Function1 {
    public final EditValueView editState;
    public final LauncherActivity activity;
    public final ComponentModifierView modifierView;

    public DoubleEditCommitAction(EditValueView editState, ComponentModifierView componentModifierView, LauncherActivity launcherActivity) {
        super(1);
        this.editState = editState;
        this.modifierView = componentModifierView;
        this.activity = launcherActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((MaterialDialog) obj, "it");
        UnitSelector unitSelector = this.editState.unitSelector;
        EditValueView view = unitSelector.view;
        // If the view was never assigned, this throws UninitializedPropertyAccessException before
        // any state is changed.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        EditConfig data = unitSelector.data;
        // BigDecimal parses the trimmed text and multiplies it by the scale factor, so "4.7" with
        // factor 1000.0 becomes 4700.0. Empty or non-numeric text throws NumberFormatException
        // before the assignment, leaving value unchanged.
        data.attributes.value = new BigDecimal(StringsKt.trim(view.getValue()).toString()).multiply(BigDecimal.valueOf(unitSelector.getScaleFactor())).doubleValue();
        // The config is changed in place, so the modifier view and the view model get the same
        // attributes object.
        this.modifierView.setModifierData(data);
        LauncherActivity launcherActivity = this.activity;
        launcherActivity.getViewModel().showComponentInfo(data.attributes);
        launcherActivity.getAnalytics().logEvent("approve_component_double_edit_value_view");
        return Unit.INSTANCE;
    }
}
