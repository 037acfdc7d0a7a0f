/*
 * Turns an inflated layout root into its binding object for data binding. getDataBinder first
 * converts the layout resource id to a small local number through INTERNAL_LAYOUT_ID_LOOKUP, then
 * checks the root's tag string against the one expected for that layout, and either builds the
 * matching binding or throws. Most layouts hand the root straight to a binding constructor.
 * activity_about, circuit_content and iap_buttons are instead mapped slot by slot through
 * Views.map, typed by casts and primed here. An id unknown to the lookup yields null, and
 * collectDependencies names two further mappers.
 */
package org.lanrebex.circuit.emulator.tool;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.binding.AboutBinding;
import app.binding.CircuitBinding;
import app.binding.CircuitComponentBinding;
import app.binding.CircuitEditorBinding;
import app.binding.CircuitSettingsBinding;
import app.binding.CircuitToolbarBinding;
import app.binding.ComponentEditBinding;
import app.binding.DigitalComponentsBinding;
import app.binding.ExampleItemBinding;
import app.binding.HeaderBinding;
import app.binding.IapBinding;
import app.binding.IapDetailsBinding;
import app.binding.IapDigitalGridBinding;
import app.binding.IapExtrasBinding;
import app.binding.IapFragmentBinding;
import app.binding.IapFragmentBinding2;
import app.binding.IapGridAltBinding;
import app.binding.IapGridBinding;
import app.binding.IapMoreBinding;
import app.binding.IapSensorsBinding;
import app.binding.IapSheetBinding;
import app.binding.ImportWorkspaceBinding;
import app.binding.MainBinding;
import app.binding.RecyclerBinding;
import app.binding.ShowroomBinding;
import app.binding.StandardValueBinding;
import app.binding.StandardValuesBinding;
import app.binding.ThemeBinding;
import app.binding.WorkspaceBinding;
import app.binding.WorkspaceItemBinding;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import org.lanrebex.circuit.emulator.tool.widget.modifier.ComponentModifierView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Every public method is final, so the layout table and tag checks here are the whole behaviour of
 * this mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local layout numbers run from 1 to 29 without gaps, and each has one case in the single-root
     * switch. 0 is left free because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads that as an unknown layout. A new layout needs a new number, a put in the
     * static block and a case.
     */
    private static final int LAYOUT_ACTIVITYABOUT = 1;
    private static final int LAYOUT_ACTIVITYCIRCUIT = 2;
    private static final int LAYOUT_ACTIVITYHOST = 3;
    private static final int LAYOUT_ACTIVITYIAPDETAILS = 4;
    private static final int LAYOUT_ACTIVITYIMPORT = 5;
    private static final int LAYOUT_ACTIVITYSTANDARDVALUES = 6;
    private static final int LAYOUT_CIRCUITCOMPONENTITEM = 7;
    private static final int LAYOUT_CIRCUITCONTENT = 8;
    private static final int LAYOUT_EXAMPLELISTITEM = 9;
    private static final int LAYOUT_HEADERITEM = 10;
    private static final int LAYOUT_IAPANALOGPRODUCTLISTITEM = 11;
    private static final int LAYOUT_IAPBUNDLEPRODUCTLISTITEM = 12;
    private static final int LAYOUT_IAPBUTTONS = 13;
    private static final int LAYOUT_IAPCMOSPRODUCTLISTITEM = 14;
    private static final int LAYOUT_IAPDIGITALPRODUCTLISTITEM = 15;
    private static final int LAYOUT_IAPEXTRASPRODUCTLISTITEM = 16;
    private static final int LAYOUT_IAPJAVASCRIPTPRODUCTLISTITEM = 17;
    private static final int LAYOUT_IAPMISCPRODUCTLISTITEM = 18;
    private static final int LAYOUT_IAPSCOPEPRODUCTLISTITEM = 19;
    private static final int LAYOUT_IAPSENSORSPRODUCTLISTITEM = 20;
    private static final int LAYOUT_IAPTTLPRODUCTLISTITEM = 21;
    private static final int LAYOUT_STANDARDVALUEITEM = 22;
    private static final int LAYOUT_THEMELISTITEM = 23;
    private static final int LAYOUT_VIEWCIRCUITEXAMPLES = 24;
    private static final int LAYOUT_VIEWCIRCUITSETTINGS = 25;
    private static final int LAYOUT_VIEWCOMPONENTEDITVALUE = 26;
    private static final int LAYOUT_VIEWIAPSHOWROOM = 27;
    private static final int LAYOUT_VIEWUSERWORKSPACE = 28;
    private static final int LAYOUT_WORKSPACELISTITEM = 29;

    /**
     * Maps R.layout resource ids, which are large generated integers, to the local numbers above.
     * The capacity of 29 matches the 29 puts below, so filling it needs no regrowth; the table is
     * filled once, during class initialization.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

    static {
        // Each put pairs one layout resource with its local number. A layout missing here is never
        // bound by this mapper even if it has a case, because the lookup would give 0 first.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circuit, LAYOUT_ACTIVITYCIRCUIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_host, LAYOUT_ACTIVITYHOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_iap_details, LAYOUT_ACTIVITYIAPDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_import, LAYOUT_ACTIVITYIMPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_standard_values, LAYOUT_ACTIVITYSTANDARDVALUES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circuit_component_item, LAYOUT_CIRCUITCOMPONENTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circuit_content, LAYOUT_CIRCUITCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.example_list_item, LAYOUT_EXAMPLELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_item, LAYOUT_HEADERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iap_analog_product_list_item, LAYOUT_IAPANALOGPRODUCTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iap_bundle_product_list_item, LAYOUT_IAPBUNDLEPRODUCTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iap_buttons, LAYOUT_IAPBUTTONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iap_cmos_product_list_item, LAYOUT_IAPCMOSPRODUCTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iap_digital_product_list_item, LAYOUT_IAPDIGITALPRODUCTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iap_extras_product_list_item, LAYOUT_IAPEXTRASPRODUCTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iap_javascript_product_list_item, LAYOUT_IAPJAVASCRIPTPRODUCTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iap_misc_product_list_item, LAYOUT_IAPMISCPRODUCTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iap_scope_product_list_item, LAYOUT_IAPSCOPEPRODUCTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iap_sensors_product_list_item, LAYOUT_IAPSENSORSPRODUCTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iap_ttl_product_list_item, LAYOUT_IAPTTLPRODUCTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.standard_value_item, LAYOUT_STANDARDVALUEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_list_item, LAYOUT_THEMELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_circuit_examples, LAYOUT_VIEWCIRCUITEXAMPLES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_circuit_settings, LAYOUT_VIEWCIRCUITSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_component_edit_value, LAYOUT_VIEWCOMPONENTEDITVALUE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_iap_showroom, LAYOUT_VIEWIAPSHOWROOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_workspace, LAYOUT_VIEWUSERWORKSPACE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.workspace_list_item, LAYOUT_WORKSPACELISTITEM);
    }

    /**
     * Lists the other mappers the data-binding runtime should also consult: the library's base
     * adapters and the util package's generated mapper. A fresh pair is built on every call.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added.
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new org.lanrebex.circuit.emulator.tool.util.DataBinderMapperImpl());
        return result;
    }

    /**
     * Binds a single inflated root. The resource id must be a key of the lookup, and the root must
     * carry the tag its layout was compiled with. A null tag throws RuntimeException, and a wrong
     * tag throws IllegalArgumentException naming the layout. An unknown id returns null without
     * reading the view.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                        int layoutId) {
        // For example, an id with no put above reads as 0, so the guard below skips straight to
        // returning null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is the layout path string the binding compiler puts on the root, such as
            // layout/activity_about_0. It tells which resource variant was inflated, which matters
            // for circuit_content, where a layout-land variant exists.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every local number from 1 to 29 has a case, and each case either returns or throws,
            // so for a known id control never leaves this switch normally.
            switch(localizedLayoutId) {
                case LAYOUT_ACTIVITYABOUT: {
                    if ("layout/activity_about_0".equals(tag)) {
                        // 8 is the number of view slots for this layout. Slot 0 is the root, and
                        // each cast index must stay in step with the slots filled for
                        // AboutBinding.viewIdIndex.
                        Object[] bindings = Views.map(component, view, 8, null, AboutBinding.viewIdIndex);
                        // Each cast throws ClassCastException if the inflated view in that slot
                        // has another type, so the layout and these types must change together. A
                        // slot the mapping left empty casts to null without error.
                        TextView text3 = (TextView) bindings[3];
                        TextView text5 = (TextView) bindings[5];
                        // type-checked but not kept by the binding
                        AppCompatImageView image1 = (AppCompatImageView) bindings[1];
                        TextView text6 = (TextView) bindings[6];
                        TextView text7 = (TextView) bindings[7];
                        ConstraintLayout root = (ConstraintLayout) bindings[0];
                        TextView text2 = (TextView) bindings[2];
                        TextView text4 = (TextView) bindings[4];
                        // The constructor takes the mapped views in its own parameter order, not
                        // in slot order. text3 and text5 come first, and the root is the fifth
                        // view argument.
                        AboutBinding aboutBinding = new AboutBinding(component, view, text3, text5, text6, text7,
                                root, text2, text4);
                        // -1L sets all 64 bits of the dirty mask, so every flag the binding tests
                        // reads as dirty.
                        aboutBinding.dirtyFlags = -1L;
                        // Clears the layout tag from this view now that it has served to pick the
                        // branch. The binding itself is stored below under the separate key
                        // R.id.dataBinding.
                        aboutBinding.contentLayout.setTag(null);
                        // Storing the binding as a keyed tag lets DataBindingUtil.getBinding find
                        // it from the root later.
                        view.setTag(R.id.dataBinding, aboutBinding);
                        // Requests a rebind so the views are filled from the binding's current
                        // state. The same object that was stored on the view is returned.
                        aboutBinding.invalidateAll();
                        return aboutBinding;
                    }
                    throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
                }
                // In this and most cases below, only the component and the root go to the
                // binding's constructor, so this mapper does no slot mapping or priming for them.
                case  LAYOUT_ACTIVITYCIRCUIT: {
                    if ("layout/activity_circuit_0".equals(tag)) {
                        return new CircuitBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_circuit is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHOST: {
                    if ("layout/activity_host_0".equals(tag)) {
                        return new MainBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_host is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYIAPDETAILS: {
                    if ("layout/activity_iap_details_0".equals(tag)) {
                        return new IapDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_iap_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYIMPORT: {
                    if ("layout/activity_import_0".equals(tag)) {
                        return new ImportWorkspaceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_import is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSTANDARDVALUES: {
                    if ("layout/activity_standard_values_0".equals(tag)) {
                        return new StandardValuesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_standard_values is invalid. Received: " + tag);
                }
                case  LAYOUT_CIRCUITCOMPONENTITEM: {
                    if ("layout/circuit_component_item_0".equals(tag)) {
                        return new CircuitComponentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for circuit_component_item is invalid. Received: " + tag);
                }
                // circuit_content has two inflated variants. The landscape tag is tested first and
                // the portrait tag second, and a tag matching neither throws. Both read 23 slots,
                // but through different id tables and with different slot-to-argument orders. The
                // sixth view argument is frame5 in landscape and frame9 in portrait, and the
                // fourteenth is frame12 against frame7.
                case  LAYOUT_CIRCUITCONTENT: {
                    if ("layout-land/circuit_content_0".equals(tag)) {
                        // The id table comes from CircuitToolbarBinding here and from
                        // CircuitEditorBinding in the portrait branch. Mixing them would put views
                        // in the wrong slots for the casts that follow.
                        Object[] bindings = Views.map(component, view, 23, null, CircuitToolbarBinding.sViewsWithIds);
                        FrameLayout frame1 = (FrameLayout) bindings[1];
                        AppCompatImageView image2 = (AppCompatImageView) bindings[2];
                        FrameLayout frame15 = (FrameLayout) bindings[15];
                        AppCompatImageView image16 = (AppCompatImageView) bindings[16];
                        // Slot 22, the highest of the 23 slots, holds the custom
                        // ComponentModifierView in both variants.
                        ComponentModifierView modifierView = (ComponentModifierView) bindings[22];
                        FrameLayout frame5 = (FrameLayout) bindings[5];
                        // type-checked but not kept by the binding
                        AppCompatImageView image6 = (AppCompatImageView) bindings[6];
                        FrameLayout frame19 = (FrameLayout) bindings[19];
                        FrameLayout frame13 = (FrameLayout) bindings[13];
                        FrameLayout frame7 = (FrameLayout) bindings[7];
                        FrameLayout frame8 = (FrameLayout) bindings[8];
                        AppCompatImageView image9 = (AppCompatImageView) bindings[9];
                        FrameLayout frame3 = (FrameLayout) bindings[3];
                        // type-checked but not kept by the binding
                        AppCompatImageView image4 = (AppCompatImageView) bindings[4];
                        ConstraintLayout root = (ConstraintLayout) bindings[0];
                        FrameLayout frame12 = (FrameLayout) bindings[12];
                        FrameLayout frame10 = (FrameLayout) bindings[10];
                        AppCompatImageView image11 = (AppCompatImageView) bindings[11];
                        AppCompatImageView image14 = (AppCompatImageView) bindings[14];
                        FrameLayout frame21 = (FrameLayout) bindings[21];
                        TextView text20 = (TextView) bindings[20];
                        FrameLayout frame17 = (FrameLayout) bindings[17];
                        // type-checked but not kept by the binding
                        AppCompatImageView image18 = (AppCompatImageView) bindings[18];
                        // Twenty view arguments follow the component and the root view. Of the 22
                        // non-root slots, 3 are only cast, and the root appears as the thirteenth
                        // argument.
                        CircuitToolbarBinding landscapeBinding = new CircuitToolbarBinding(component, view, frame1,
                                image2, frame15, image16, modifierView, frame5, frame19, frame13, frame7, frame8,
                                image9, frame3, root, frame12, frame10, image11, image14, frame21, text20, frame17);
                        // This is the same priming as for activity_about, but this binding names
                        // its mask mDirtyFlags and its tagged root rootLayout.
                        landscapeBinding.mDirtyFlags = -1L;
                        landscapeBinding.rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, landscapeBinding);
                        landscapeBinding.invalidateAll();
                        return landscapeBinding;
                    }
                    // This branch is reached only when the tag is not the landscape one. The
                    // portrait tag carries the plain layout folder prefix.
                    if ("layout/circuit_content_0".equals(tag)) {
                        Object[] bindings = Views.map(component, view, 23, null, CircuitEditorBinding.sViewsWithIds);
                        FrameLayout frame1 = (FrameLayout) bindings[1];
                        AppCompatImageView image2 = (AppCompatImageView) bindings[2];
                        FrameLayout frame15 = (FrameLayout) bindings[15];
                        AppCompatImageView image16 = (AppCompatImageView) bindings[16];
                        ComponentModifierView modifierView = (ComponentModifierView) bindings[22];
                        FrameLayout frame9 = (FrameLayout) bindings[9];
                        // type-checked but not kept by the binding
                        AppCompatImageView image10 = (AppCompatImageView) bindings[10];
                        FrameLayout frame19 = (FrameLayout) bindings[19];
                        FrameLayout frame8 = (FrameLayout) bindings[8];
                        FrameLayout frame13 = (FrameLayout) bindings[13];
                        FrameLayout frame11 = (FrameLayout) bindings[11];
                        AppCompatImageView image12 = (AppCompatImageView) bindings[12];
                        FrameLayout frame3 = (FrameLayout) bindings[3];
                        // type-checked but not kept by the binding
                        AppCompatImageView image4 = (AppCompatImageView) bindings[4];
                        ConstraintLayout root = (ConstraintLayout) bindings[0];
                        FrameLayout frame7 = (FrameLayout) bindings[7];
                        FrameLayout frame5 = (FrameLayout) bindings[5];
                        AppCompatImageView image6 = (AppCompatImageView) bindings[6];
                        AppCompatImageView image14 = (AppCompatImageView) bindings[14];
                        FrameLayout frame21 = (FrameLayout) bindings[21];
                        TextView text20 = (TextView) bindings[20];
                        FrameLayout frame17 = (FrameLayout) bindings[17];
                        // type-checked but not kept by the binding
                        AppCompatImageView image18 = (AppCompatImageView) bindings[18];
                        // The binding is built the same way as the landscape one. The shared tail
                        // of arguments, image14, frame21, text20 and frame17, keeps the same slots
                        // in both variants.
                        CircuitEditorBinding portraitBinding = new CircuitEditorBinding(component, view, frame1,
                                image2, frame15, image16, modifierView, frame9, frame19, frame8, frame13, frame11,
                                image12, frame3, root, frame7, frame5, image6, image14, frame21, text20, frame17);
                        portraitBinding.mDirtyFlags = -1L;
                        portraitBinding.rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, portraitBinding);
                        portraitBinding.invalidateAll();
                        return portraitBinding;
                    }
                    // Any other variant string, for example one from another resource folder,
                    // needs its own branch above or it throws here.
                    throw new IllegalArgumentException("The tag for circuit_content is invalid. Received: " + tag);
                }
                case LAYOUT_EXAMPLELISTITEM: {
                  if ("layout/example_list_item_0".equals(tag)) {
                    return new ExampleItemBinding(component, view);
                  }
                  throw new java.lang.IllegalArgumentException("The tag for example_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_HEADERITEM: {
                    if ("layout/header_item_0".equals(tag)) {
                        return new HeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for header_item is invalid. Received: " + tag);
                }
                // The binding class is chosen by this switch alone. Go by these cases, not by
                // class or layout names, to find which binding a layout gets.
                case  LAYOUT_IAPANALOGPRODUCTLISTITEM: {
                    if ("layout/iap_analog_product_list_item_0".equals(tag)) {
                        return new DigitalComponentsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for iap_analog_product_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_IAPBUNDLEPRODUCTLISTITEM: {
                    if ("layout/iap_bundle_product_list_item_0".equals(tag)) {
                        return new IapBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for iap_bundle_product_list_item is invalid. Received: " + tag);
                }
                // Three slots are mapped, but only the root reaches the constructor. Both buttons
                // are still cast, so a type change in the layout fails here.
                case  LAYOUT_IAPBUTTONS: {
                    if ("layout/iap_buttons_0".equals(tag)) {
                        Object[] bindings = Views.map(component, view, 3, null, IapMoreBinding.sViewsWithIds);
                        LinearLayoutCompat root = (LinearLayoutCompat) bindings[0];
                        // type-checked but not kept by the binding
                        MaterialButton button2 = (MaterialButton) bindings[2];
                        // This button is also only cast and then dropped, like button2 above.
                        MaterialButton button1 = (MaterialButton) bindings[1];
                        // Primed like activity_about. Here the mask field is dirtyFlags and the
                        // tagged root is container.
                        IapMoreBinding buttonsBinding = new IapMoreBinding(component, view, root);
                        buttonsBinding.dirtyFlags = -1L;
                        buttonsBinding.container.setTag(null);
                        view.setTag(R.id.dataBinding, buttonsBinding);
                        buttonsBinding.invalidateAll();
                        return buttonsBinding;
                    }
                    throw new IllegalArgumentException("The tag for iap_buttons is invalid. Received: " + tag);
                }
                case  LAYOUT_IAPCMOSPRODUCTLISTITEM: {
                    if ("layout/iap_cmos_product_list_item_0".equals(tag)) {
                        return new IapFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for iap_cmos_product_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_IAPDIGITALPRODUCTLISTITEM: {
                    if ("layout/iap_digital_product_list_item_0".equals(tag)) {
                        return new IapSheetBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for iap_digital_product_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_IAPEXTRASPRODUCTLISTITEM: {
                    if ("layout/iap_extras_product_list_item_0".equals(tag)) {
                        return new IapExtrasBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for iap_extras_product_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_IAPJAVASCRIPTPRODUCTLISTITEM: {
                    if ("layout/iap_javascript_product_list_item_0".equals(tag)) {
                        return new IapGridBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for iap_javascript_product_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_IAPMISCPRODUCTLISTITEM: {
                    if ("layout/iap_misc_product_list_item_0".equals(tag)) {
                        return new IapDigitalGridBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for iap_misc_product_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_IAPSCOPEPRODUCTLISTITEM: {
                    if ("layout/iap_scope_product_list_item_0".equals(tag)) {
                        return new IapGridAltBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for iap_scope_product_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_IAPSENSORSPRODUCTLISTITEM: {
                    if ("layout/iap_sensors_product_list_item_0".equals(tag)) {
                        return new IapSensorsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for iap_sensors_product_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_IAPTTLPRODUCTLISTITEM: {
                    if ("layout/iap_ttl_product_list_item_0".equals(tag)) {
                        return new IapFragmentBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for iap_ttl_product_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_STANDARDVALUEITEM: {
                    if ("layout/standard_value_item_0".equals(tag)) {
                        return new StandardValueBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for standard_value_item is invalid. Received: " + tag);
                }
                case  LAYOUT_THEMELISTITEM: {
                    if ("layout/theme_list_item_0".equals(tag)) {
                        return new ThemeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for theme_list_item is invalid. Received: " + tag);
                }
                // This layout and the other three that take a View[] constructor are wrapped in a
                // one-element array here. The array overload below accepts these same four layouts
                // for roots with several views.
                case  LAYOUT_VIEWCIRCUITEXAMPLES: {
                    if ("layout/view_circuit_examples_0".equals(tag)) {
                        // The single root becomes the array's only element, so the constructor
                        // sees the same shape it gets from the array overload.
                        return new RecyclerBinding(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for view_circuit_examples is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWCIRCUITSETTINGS: {
                    if ("layout/view_circuit_settings_0".equals(tag)) {
                        return new CircuitSettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_circuit_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWCOMPONENTEDITVALUE: {
                    if ("layout/view_component_edit_value_0".equals(tag)) {
                        return new ComponentEditBinding(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for view_component_edit_value is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWIAPSHOWROOM: {
                    if ("layout/view_iap_showroom_0".equals(tag)) {
                        return new ShowroomBinding(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for view_iap_showroom is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWUSERWORKSPACE: {
                    if ("layout/view_user_workspace_0".equals(tag)) {
                        return new WorkspaceBinding(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for view_user_workspace is invalid. Received: " + tag);
                }
                case  LAYOUT_WORKSPACELISTITEM: {
                    if ("layout/workspace_list_item_0".equals(tag)) {
                        return new WorkspaceItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for workspace_list_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids the lookup does not know. Null tells the caller this mapper has no
        // binding for the layout, and the view is left untouched.
        return null;
    }

    /**
     * Binds a layout whose inflation produced several root views. Only the four layouts with
     * View[] constructors are handled. The tag is read from the first view alone, and the whole
     * array goes to the constructor.
     */
    @Override
    public final ViewDataBinding getDataBinder(
            DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before any lookup, so views[0] below is always present.
        if (views.length == 0) {
            return null;
        }
        // A known id whose layout has no case in this switch, such as activity_about, falls out of
        // the switch and returns null rather than throwing.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root's tag is checked; tags on the other views are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case LAYOUT_VIEWCIRCUITEXAMPLES: {
                    if ("layout/view_circuit_examples_0".equals(tag)) {
                        return new RecyclerBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for view_circuit_examples is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWCOMPONENTEDITVALUE: {
                    if ("layout/view_component_edit_value_0".equals(tag)) {
                        return new ComponentEditBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for view_component_edit_value is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWIAPSHOWROOM: {
                    if ("layout/view_iap_showroom_0".equals(tag)) {
                        return new ShowroomBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for view_iap_showroom is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWUSERWORKSPACE: {
                    if ("layout/view_user_workspace_0".equals(tag)) {
                        return new WorkspaceBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for view_user_workspace is invalid. Received: " + tag);
                }
            }
        }
        // Reached both for unknown ids and for known layouts with no case above.
        return null;
    }

    /**
     * Always 0, the same value the lookup uses for an unknown layout.
     */
    @Override
    public final int getLayoutId(String tag) {
        // No caller binds a view by its tag alone (DataBindingUtil.bind), so no tag is looked up.
        return 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // These layouts bind no variables: only the generated "_all" id (0) has a name.
        return localId == 0 ? "_all" : null;
    }

    /** Reaches ViewDataBinding's protected view mapping for the bindings built here. */
    private abstract static class Views extends ViewDataBinding {
        /**
         * The class is abstract, and only its static map is called, so this constructor and its
         * null arguments exist only to satisfy ViewDataBinding's constructor.
         */
        private Views() {
            super((Object) null, null, 0);
        }

        /**
         * Returns an array of exactly count entries, filled from the binding tags and ids of views
         * under root. viewsWithIds maps view ids to slot numbers, and unfilled slots stay null.
         * Passing null for includes maps no included layouts.
         */
        static Object[] map(DataBindingComponent component, View root, int count,
                ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
            return mapBindings(component, root, count, includes, viewsWithIds);
        }
    }
}
