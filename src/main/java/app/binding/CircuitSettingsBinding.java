/*
 * Binds the circuit settings layout. The constructor maps the inflated views by id into a 24-slot
 * array, hands the switches, sliders, labels, buttons and icons to ComponentModifierBaseBinding,
 * registers itself on the root view and schedules a first rebind. No variables are bound, so the
 * dirty flag only tracks whether a rebind is pending. invalidateAll sets it and executeBindings
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.lanrebex.circuit.emulator.tool.widget.modifier.ComponentModifierView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public final class CircuitSettingsBinding extends ComponentModifierBaseBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 has no entry here;
     * the constructor reads the root ConstraintLayout from it as bindings[0].
     */
    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_settings_features, 1);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_settings_export, 2);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_settings_theme, 3);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_settings_import, 4);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_setting_header, 5);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_setting_divider, 6);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_setting_voltage, 7);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_setting_current, 8);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_setting_labels, 9);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_setting_values, 10);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_setting_labels_color, 11);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_setting_info, 12);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_setting_iec, 13);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_setting_wire_resistance, 14);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_setting_time_step, 15);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_settings_time_step_icon, 16);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_settings_step_modifier, 17);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_setting_simulation_speed, 18);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_setting_simulation_speed_icon, 19);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_setting_simulation_slider, 20);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_setting_current_speed, 21);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_setting_current_speed_icon, 22);
        viewIdToIndex.put(com.yanme.electricbyroadin.R.id.circuit_setting_current_slider, 23);
    }


    /**
     * Nonzero while a rebind is pending. After construction it is read and written only under this
     * binding's lock.
     */
    public long dirtyFlags;

    public CircuitSettingsBinding(DataBindingComponent some, View root) {
        // The size 24 is the highest index in viewIdToIndex (23) plus one, so every mapped view
        // gets a slot.
        this(some, root, mapBindings(some, root, 24, null, viewIdToIndex));
    }

    // Maps the layout's views once and hands them to the base binding
    private CircuitSettingsBinding(DataBindingComponent some, View root, Object[] bindings) {
        // Each cast follows viewIdToIndex: bindings[8] is the circuit_setting_current switch and
        // bindings[23] is the current slider. Moving an id to another index in the table means
        // changing the matching cast and argument position here.
        super(some, root, (SwitchMaterial) bindings[8], (Slider) bindings[23], (TextView) bindings[21], (AppCompatImageView) bindings[22], (SwitchMaterial) bindings[13], (SwitchMaterial) bindings[12], (SwitchMaterial) bindings[9], (SwitchMaterial) bindings[11], (Slider) bindings[20], (TextView) bindings[18], (AppCompatImageView) bindings[19], (TextView) bindings[15], (SwitchMaterial) bindings[10], (SwitchMaterial) bindings[7], (SwitchMaterial) bindings[14], (MaterialButton) bindings[2], (MaterialButton) bindings[4], (ComponentModifierView) bindings[17], (MaterialButton) bindings[3], (AppCompatImageView) bindings[16]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding tag id, so it can be looked
        // up from the view later.
        root.setTag(com.pridelor.common.R.id.dataBinding, this);
        // Runs last, after every view is assigned, so the scheduled rebind sees a fully built
        // binding. It also replaces the -1 set above with 1.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks everything dirty before asking for a rebind. hasPendingBindings therefore
            // reports true until executeBindings runs.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flag, because this binding sets no view values from variables.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
