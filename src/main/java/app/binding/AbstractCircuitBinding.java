/*
 * Holds the circuit screen's drawer, two frames, settings view, component list and the binding of
 * an included layout as public final fields. Unlike most bindings here, it gives ViewDataBinding a
 * local field count of 1.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import org.lanrebex.circuit.emulator.tool.settings.CircuitSettingsView;
import org.lanrebex.circuit.emulator.tool.widget.TouchableDrawer;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractCircuitBinding extends ViewDataBinding  {

    public AbstractCircuitBinding(Object bindingComponent, View contentView, TouchableDrawer circuitDrawer, FrameLayout circuitFrame, FrameLayout circuitSearch, CircuitSettingsView settingsView, RecyclerView componentsList, CircuitModifierBindingBase includedBinding) {
        super(bindingComponent, contentView, 1);
        this.circuitDrawer = circuitDrawer;
        this.circuitFrame = circuitFrame;
        this.circuitSearch = circuitSearch;
        this.settingsView = settingsView;
        this.componentsList = componentsList;
        this.includedBinding = includedBinding;
    }

    public final TouchableDrawer     circuitDrawer;
    public final FrameLayout         circuitFrame;
    public final FrameLayout         circuitSearch;
    public final CircuitSettingsView settingsView;
    public final RecyclerView        componentsList;
    /**
     * The included layout's binding; CircuitBinding links it with setContainedBinding so that it
     * rebinds along with this one.
     */
    public final CircuitModifierBindingBase includedBinding;
}
