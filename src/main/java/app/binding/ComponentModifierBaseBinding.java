/*
 * Holds typed references to the component modifier panel's views, so callers reach them as fields
 * instead of looking them up by id. Subclasses pass the views into the constructor. The
 * constructor forwards bindingComponent and root to ViewDataBinding with a local field count of 0
 * and then stores each of the twenty views in a final field. The fields are assigned once and
 * never replaced, so they stay the same for the life of the binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.databinding.ViewDataBinding;

import org.lanrebex.circuit.emulator.tool.widget.modifier.ComponentModifierView;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class ComponentModifierBaseBinding extends ViewDataBinding {

    /**
     * The seven switches are switchMASTER and switchA through switchG. Nothing in this class ties
     * any of them to a particular setting.
     */
    public final SwitchMaterial switchMASTER;
    public final Slider circuitSettingCurrentSlider;
    public final TextView labelGain;
    public final AppCompatImageView iconHelp;
    public final SwitchMaterial switchA;
    public final SwitchMaterial switchB;
    public final SwitchMaterial switchC;
    public final SwitchMaterial switchD;
    public final Slider circuitSettingSimulationSlider;
    public final TextView labelOffset;
    public final AppCompatImageView iconOffset;
    public final TextView labelTitle;
    public final SwitchMaterial switchE;
    public final SwitchMaterial switchF;
    public final SwitchMaterial switchG;
    public final com.google.android.material.button.MaterialButton buttonAdd;
    public final com.google.android.material.button.MaterialButton buttonRemove;
    public final ComponentModifierView modifierView;
    public final com.google.android.material.button.MaterialButton buttonApply;
    public final AppCompatImageView iconClose;

    /**
     * Arguments are taken in the same order as the fields. A caller that swaps two views of the
     * same type, such as switchA and switchB, still compiles but binds each view to the other's
     * field.
     */
    public ComponentModifierBaseBinding(Object bindingComponent, View root,
            SwitchMaterial switchMASTER, Slider circuitSettingCurrentSlider, TextView labelGain, AppCompatImageView iconHelp, SwitchMaterial switchA, SwitchMaterial switchB, SwitchMaterial switchC, SwitchMaterial switchD, Slider circuitSettingSimulationSlider, TextView labelOffset, AppCompatImageView iconOffset, TextView labelTitle, SwitchMaterial switchE, SwitchMaterial switchF, SwitchMaterial switchG, com.google.android.material.button.MaterialButton buttonAdd, com.google.android.material.button.MaterialButton buttonRemove, ComponentModifierView modifierView, com.google.android.material.button.MaterialButton buttonApply, AppCompatImageView iconClose) {
        // A local field count of 0 means ViewDataBinding keeps no observable-field listeners for
        // this binding.
        super(bindingComponent, root, 0);
        this.switchMASTER = switchMASTER;
        this.circuitSettingCurrentSlider = circuitSettingCurrentSlider;
        this.labelGain = labelGain;
        this.iconHelp = iconHelp;
        this.switchA = switchA;
        this.switchB = switchB;
        this.switchC = switchC;
        this.switchD = switchD;
        this.circuitSettingSimulationSlider = circuitSettingSimulationSlider;
        this.labelOffset = labelOffset;
        this.iconOffset = iconOffset;
        this.labelTitle = labelTitle;
        this.switchE = switchE;
        this.switchF = switchF;
        this.switchG = switchG;
        this.buttonAdd = buttonAdd;
        this.buttonRemove = buttonRemove;
        this.modifierView = modifierView;
        this.buttonApply = buttonApply;
        this.iconClose = iconClose;
    }

}
