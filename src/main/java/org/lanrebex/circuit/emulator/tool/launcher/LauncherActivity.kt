/*
 * Runs the circuit editor screen: a libGDX Android application activity that renders the circuit
 * view and acts as the LauncherView of a LauncherViewModel. The view model calls the overridden
 * view methods to show dialogs, snackbars and the floating circuit controls, and the activity
 * sends user choices back through updateAttribute, submit and launch on that view model. onCreate
 * decodes the circuit, snapshot and scope files, records the saved texts that onBackPressed
 * compares against, and loads the components synchronously; initialize then builds the render
 * view, binds listeners and fills the component drawer. The lifecycle methods manage auto-save:
 * onResume schedules it every three minutes, onPause cancels it and saves, and onDestroy shuts the
 * executor and detaches the view. Activity results come back through request codes shared by the
 * methods that start them and onActivityResult, and private extensions at the end give the binding
 * and settings fields readable names.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import ui.listeners.PercentLabelFormatter
import launcher.productIconRes
import launcher.productTitleRes
import scope.LineSize
import scope.ScopeMiscSettings
import scope.ScopeSettings
import app.edit.ComponentEditFactory
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import attribute.AudioFileComponent
import attribute.Capacitor
import attribute.ColorComponent
import attribute.DirectEditAttribute
import attribute.LabelAttribute as EditAttribute
import attribute.EditResource
import attribute.EditableLabelAttribute
import attribute.ExpressionAttribute
import attribute.GateResistance
import attribute.Inductor
import attribute.NameComponent
import attribute.OffResistance
import attribute.ResistorAt25C
import attribute.ResistorAt50C
import attribute.ScriptComponent
import attribute.SeriesResistor
import attribute.SwitchOnResistance
import attribute.TextLabel
import attribute.TextResource
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.color.colorChooser
import com.afollestad.materialdialogs.customview.customView
import org.lanrebex.circuit.emulator.tool.launcher.getCustomView
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.customListAdapter
import com.afollestad.materialdialogs.list.getRecyclerView
import com.afollestad.materialdialogs.list.listItems
import com.google.android.material.chip.ChipGroup
import com.google.android.material.slider.Slider
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.scaffcommon.boot.ElectProxy
import launcher.MessageResource
import app.display.FileUtils
import app.examples.LauncherClickListener as ActionClickListener
import ui.listeners.ScopeLabelFormatter
import model.pack.ResourcePack as SampleItem
import ui.listeners.ConfigRowClickListener
import ui.listeners.OpacitySliderListener
import ui.listeners.NotifyConfigurationAction as ScopeApplyCallback
import ui.listeners.ClearNumericStateAction as ScopeDismissListener
import ui.listeners.NumericFieldState as ScopeEditContext
import ui.listeners.ConfigCopyCheckListener as ScopeEnabledCheckListener
import ui.listeners.ScopeHelpClickListener
import ui.listeners.HideOnScrollListener as SearchVisibilityListener
import ui.listeners.SizeSliderListener
import ui.listeners.SwitchRowClickListener
import ui.listeners.DialogToggleCallback as ValidationHandler
import ui.listeners.UpperLimitWatcher as YMaxWatcher
import ui.listeners.LowerLimitWatcher as YMinWatcher
import ui.listeners.YRangeToggleListener
import app.export.ExportData
import app.export.ExportType
import app.view.hide
import app.view.show
import app.view.showAnimated
import app.scope.ScopeUserConfiguration
import app.scope.scale.EditConfig
import java.io.File
import java.util.concurrent.TimeUnit
import app.unitinput.EditValueView as ModifierValueView
import launcher.DrawerItemTapListener as MultiCallback
import com.badlogic.gdx.backends.android.GdxNativeLoader
import com.badlogic.gdx.utils.GdxNativesLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.purchase.list.ProductClickListener
import workspace.WorkspaceItem
import app.billing.ProductType
import org.lanrebex.circuit.emulator.tool.R
import org.lanrebex.circuit.emulator.tool.import_.ImportActivity
import org.lanrebex.circuit.emulator.tool.util.CodeEditorActivity
import org.koin.android.ext.android.inject
import app.simulator.CircuitScreen
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import circuit.ui.CircuitComponentAdapter as ComponentListAdapter
import circuit.ui.TapItemTouchListener as ComponentListListener
import palette.CircuitItem as AvailableComponent
import analytics.Analytics
import app.action.ActionClickListener as ViewClickListener
import com.badlogic.gdx.utils.GdxRuntimeException as CircuitLoadException
import nativelib.NativeLoader
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration as ActivityConfig
import com.badlogic.gdx.backends.android.AndroidApplication as BaseActivity
import launcher.AlignCircuitComponentsAction
import launcher.ApplyConfigurationAction
import launcher.AudioFileImportCoroutine
import launcher.CommitRenderSettingsAction
import launcher.EditorClickListener as ControlClickListener
import launcher.DocumentExportCoroutine
import launcher.DrawerOrLockClickListener
import launcher.ExportDialogClickListener
import launcher.ExportPngClickListener
import launcher.FileError
import launcher.HeaderSpanSizeLookup
import launcher.ImportCoroutine
import launcher.InitExtrasCoroutine
import launcher.InitLoadComponentsCoroutine
import launcher.LauncherDrawerListener
import launcher.LauncherView
import launcher.LauncherViewModel
import launcher.SetThemeCoroutine
import launcher.ToolbarClickListener
import launcher.TouchToggleListener
import app.chart.ChartTheme
import launcher.ThemeAdapter
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy as ActivityWindow
import android.view.View as OverlayView
import scope.ScopeAttributeConfiguration
import app.binding.AbstractCircuitBinding
import app.binding.CircuitModifierBindingBase
import app.locale.LocaleManager

/**
 * The view model reaches this activity only through viewModel.view, which onCreate sets and
 * onDestroy clears, so view calls made through viewModel.view?. after destruction do nothing.
 */
class LauncherActivity : BaseActivity(), LauncherView {

    /**
     * Short alias for contentView; like it, reading it before onCreate assigns contentView throws
     * UninitializedPropertyAccessException.
     */
    private val content get() = contentView

    /**
     * Root data binding of activity_circuit, set once in onCreate; it owns both drawers, the
     * component list, the search button, the settings panel and the frame that receives the
     * circuit view.
     */
    lateinit var binding: AbstractCircuitBinding

    /**
     * The included controls binding (includedBinding); every floating button is reached through it
     * by the extension names declared after the class.
     */
    lateinit var contentView: CircuitModifierBindingBase

    /**
     * Set only in setupComponentList; onDestroy checks isInitialized because initialize can finish
     * the activity on a load failure before the drawer listener is ever created.
     */
    private lateinit var drawerToggle: LauncherDrawerListener

    @JvmField var gapSize = 0f

    /**
     * The last snackbar made; showSnackbar, setPreviewMode and setListener drop a new message
     * while this one is still on screen, so messages never stack or queue.
     */
    private var snackbar: Snackbar? = null

    /**
     * Built in onCreate around the search button and attached to the component list's scrolling in
     * setupComponentList, so onCreate must have run before initialize.
     */
    lateinit var viewVisibilityListener: SearchVisibilityListener

    /**
     * Resolved lazily by Koin on first access, with this activity passed to IntentArgsProvider as
     * the injection parameters.
     */
    val viewModel: LauncherViewModel by inject(parameters = IntentArgsProvider(this))

    val analytics: Analytics by inject()

    /**
     * Used in attachBaseContext, which runs before onCreate; the lazy inject resolves it at that
     * first use.
     */
    private val localeManager: LocaleManager by inject()

    companion object {
        /** The first entry of the editor's lists. */
        const val DEFAULT_INDEX = 0

        // Runs when the class is initialized, so native-lib is loaded before any instance of the
        // activity exists.
        init {
            NativeLoader.loadLibrary("native-lib")
        }

        // Marks the first selected entry of the attribute list dialog.
        fun highlightSelectedItem(items: List<EditResource>, dialog: MaterialDialog) {
            // indexOfFirst returns -1 when no item is selected, and then nothing is marked; with
            // several selected items only the first is marked.
            val index = items.indexOfFirst { it.isSelected }
            if (index >= 0) {
                // Null while that row has not been laid out yet; showEditList calls this again on
                // every global layout so the mark appears once the row exists.
                val holder = dialog.getRecyclerView().findViewHolderForLayoutPosition(index)
                if (holder != null) {
                    // Assumes the list row is a ViewGroup whose first child is the TextView
                    // holding the title.
                    val group = holder.itemView as ViewGroup
                    group.setBackgroundResource(R.color.ao)
                    (group.getChildAt(0) as TextView)
                            .setTextColor(ContextCompat.getColor(dialog.context, R.color.at))
                }
            }
        }
    }

    /**
     * Edits a text label in a one-line input dialog prefilled with the current text; positive
     * commits the field's text through withValue and updateAttribute, negative closes without
     * changes.
     */
    override fun setSettings(attribute: TextLabel) {
        analytics.logEvent("show_component_text_edit_value_view")
        val dialog = MaterialDialog(this)
        dialog.title(R.string.ri)
        dialog.input(prefill = attribute.text)
        dialog.positiveButton(R.string.hi) {
            // Reads the field at click time, so whatever the user typed, including an empty text,
            // is committed.
            viewModel.updateAttribute(attribute.withValue(dialog.getInputField().text.toString()))
        }
        dialog.negativeButton(R.string.h6)
        dialog.getInputLayout().setBoxBackgroundColorResource(R.color.b0)
        dialog.getInputField().setTextColor(ContextCompat.getColor(dialog.context, R.color.ao))
        dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(dialog.context, R.color.`as`))
        dialog.show()
    }

    /**
     * Opens the code editor with the script text and the snippet array resource ids chosen in
     * showEditList; its result comes back under request code 235432231 in onActivityResult.
     */
    override fun setSelection(str: ScriptComponent, arr: IntArray) {
        val code = str.text
        val intent = Intent(this, CodeEditorActivity::class.java).putExtra("extra_input_code", code)
                .putExtra("extra_snippets", arr)
        startActivityForResult(intent, 235432231)
    }

    /**
     * Ends the editor with RESULT_OK (-1) and the item under circuit_name; the discard button of
     * the exit dialog and onBackPressed on a sample pass a null item.
     */
    override fun showMessage(item: WorkspaceItem?) {
        val intent = Intent()
        intent.putExtra("circuit_name", item)
        setResult(-1, intent)
        finish()
    }

    /**
     * Plain message dialog with a single OK button, logged as a pay dialog.
     */
    override fun showInfoDialog(titleRes: Int, messageRes: Int) {
        analytics.logEvent("show_pay_dialog")
        val dialog = MaterialDialog(this)
        dialog.title(titleRes)
        dialog.message(messageRes)
        dialog.positiveButton(android.R.string.ok)
        dialog.cornerRadius(6f)
        dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(dialog.context, R.color.`as`))
        dialog.show()
    }

    /**
     * Shows or hides each floating component control from the flags, paired by position rather
     * than by name: withDots drives rotate, withAmp flip, horizontal edit, vertical or allow
     * scope, withAmmeter delete, withHeat copy, withFreq the toggle and withEnergy lock, with
     * withPower giving the lock's state.
     */
    override fun setToolbarState(withDots: Boolean, horizontal: Boolean, vertical: Boolean,
                                 allow: Boolean, withAmmeter: Boolean, withHeat: Boolean,
                                 withAmp: Boolean, withFreq: Boolean, rotation: Int,
                                 withPower: Boolean, withEnergy: Boolean) {
        val content = content
        val rotate = content.circuitRotate
        if (withDots) {
            // Counter-rotates the rotate icon by the component's rotation, e.g. rotation 90 sets
            // -90f; hiding resets it to 0f.
            rotate.getChildAt(0).rotation = -rotation.toFloat()
            rotate.show()
        } else {
            rotate.getChildAt(0).rotation = 0f
            rotate.hide(false)
        }
        val flip = content.circuitFlip
        if (withAmp) {
            // Turns the flip icon a quarter turn for any rotation other than 0 and 180, e.g. 90 or
            // 270 give 90f, while 180 gives 0f.
            flip.getChildAt(0).rotation = if (rotation != 0 && rotation != 180) 90f else 0f
            flip.show()
        } else {
            flip.getChildAt(0).rotation = 0f
            flip.hide(false)
        }
        if (horizontal) {
            content.circuitEdit.show()
        } else {
            content.circuitEdit.hide(false)
        }
        val scope = content.circuitScope
        if (vertical || allow) {
            scope.show()
        } else {
            scope.hide(false)
        }
        // vertical alone picks the highlighted look, background dh with a white icon; otherwise
        // background de with color ay, so allow alone shows the scope button unhighlighted.
        val iconColor = if (vertical) {
            scope.setBackgroundResource(R.drawable.dh)
            ContextCompat.getColor(this, android.R.color.white)
        } else {
            scope.setBackgroundResource(R.drawable.de)
            ContextCompat.getColor(this, R.color.ay)
        }
        ImageViewCompat.setImageTintList(content.circuitScopeIcon, ColorStateList.valueOf(iconColor))
        if (withAmmeter) {
            content.circuitDelete.show()
        } else {
            content.circuitDelete.hide(false)
        }
        if (withHeat) {
            content.circuitCopy.show()
        } else {
            content.circuitCopy.hide(false)
        }
        if (withFreq) {
            content.circuitToggle.show()
        } else {
            content.circuitToggle.hide(false)
        }
        if (withEnergy) {
            content.circuitLock.show()
            // The lock icon is refreshed only while the lock button is shown; when withEnergy is
            // false withPower is ignored.
            updateLockButton(withPower)
        } else {
            content.circuitLock.hide(false)
        }
    }

    /**
     * Null hides the standard-value button at once and removes its click listener; otherwise it
     * animates in over 300 ms and its click hands the attribute to ActionClickListener with code
     * 1.
     */
    override fun showComponentInfo(w: EditAttribute?) {
        if (w == null) {
            content.circuitStandardValue.visibility = View.GONE
            content.circuitStandardValue.setOnClickListener(null)
        } else {
            content.circuitStandardValue.showAnimated(300L, true)
            content.circuitStandardValue.setOnClickListener(ActionClickListener(this, 1, w))
        }
    }

    /**
     * Color picker over an integer array resource; with waitForPositiveButton the callback runs
     * only when the positive button is pressed, so tapping swatches changes nothing until
     * confirmed.
     */
    override fun showDetails(attribute: ColorComponent) {
        val colors = resources.getIntArray(R.array.f)
        val dialog = MaterialDialog(this)
        dialog.title(R.string.rd)
        dialog.colorChooser(colors, waitForPositiveButton = true, allowCustomArgb = false,
                showAlphaSelector = false, changeActionButtonsColor = false) { _, color ->
            viewModel.updateAttribute(attribute.withValue(color))
        }
        dialog.negativeButton(R.string.h6)
        dialog.positiveButton(R.string.hi)
        dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(dialog.context, R.color.`as`))
        dialog.show()
    }

    override fun setPreviewMode(onOff: Boolean, type: ExportType) {
        // Same guard as showSnackbar: a message arriving while a snackbar is shown is dropped.
        if (snackbar?.isShown == true) {
            return
        }
        // onOff picks between two strings, each formatted with the export type's enum name, e.g.
        // PDF.
        val text = getString(if (onOff) R.string.rp else R.string.rm, type.name)
        val newSnackbar = Snackbar.make(content.circuitLayout, text, Snackbar.LENGTH_LONG)
        newSnackbar.setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE)
        snackbar = newSnackbar
        newSnackbar.show()
    }

    /**
     * Acts only when keepOn is false, then gives the settings panel's add, apply and remove
     * buttons the background color au; true leaves their colors as they are.
     */
    override fun setKeepScreenOn(keepOn: Boolean) {
        val exportView = binding.settingsView
        if (!keepOn) {
            exportView.binding.buttonAdd.setBackgroundColor(ContextCompat.getColor(exportView.context, R.color.au))
        }
        val themesView = binding.settingsView
        if (!keepOn) {
            themesView.binding.buttonApply.setBackgroundColor(ContextCompat.getColor(themesView.context, R.color.au))
        }
        val importView = binding.settingsView
        if (!keepOn) {
            importView.binding.buttonRemove.setBackgroundColor(ContextCompat.getColor(importView.context, R.color.au))
        }
    }

    /**
     * Shows or hides undo only while both drawers are closed; a call made with either drawer open
     * changes nothing.
     */
    override fun setLocked(value: Boolean) {
        if (!binding.drawerLayout.isDrawerOpen(Gravity.START) && !binding.drawerLayout.isDrawerOpen(Gravity.END)) {
            if (value) {
                content.circuitUndo.show()
            } else {
                content.circuitUndo.hide(false)
            }
        }
    }

    /**
     * Name edit dialog: the prefilled name is fully selected on show so typing replaces it, focus
     * is cleared on dismiss, and the neutral button restores the attribute's default value through
     * withDefaultValue.
     */
    override fun setLayout(v0: NameComponent) {
        analytics.logEvent("show_component_name_edit_value_view")
        val dialog = MaterialDialog(this)
        dialog.title(R.string.rf)
        dialog.input(prefill = v0.name)
        dialog.onShow { it.getInputField().selectAll() }
        dialog.onDismiss { it.getInputField().clearFocus() }
        dialog.positiveButton(R.string.hi) {
            viewModel.updateAttribute(v0.withValue(dialog.getInputField().text.toString()))
        }
        dialog.neutralButton(R.string.h7) {
            viewModel.updateAttribute(v0.withDefaultValue())
        }
        dialog.negativeButton(R.string.h6)
        dialog.getInputLayout().setBoxBackgroundColorResource(R.color.b0)
        dialog.getInputField().setTextColor(ContextCompat.getColor(dialog.context, R.color.ao))
        dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(dialog.context, R.color.`as`))
        dialog.getActionButton(WhichButton.NEGATIVE).updateTextColor(ContextCompat.getColor(dialog.context, R.color.av))
        dialog.getActionButton(WhichButton.NEUTRAL).updateTextColor(ContextCompat.getColor(dialog.context, R.color.b1))
        dialog.show()
    }

    /**
     * Scope configuration dialog: builds one row per trace from an edited copy and wires each
     * control to listeners that change the copied entries; the positive button hands the copy to
     * ScopeApplyCallback.
     */
    override fun showPanel(darkTheme: Boolean, configuration: ScopeUserConfiguration) {
        val editContext = ScopeEditContext(this, darkTheme, this)
        // Callback on the edit context that wraps a configuration in ApplyConfigurationAction and
        // submits it to the view model.
        editContext.callback = { config ->
            viewModel.submit(ApplyConfigurationAction(viewModel, config))
        }
        // Edit a deep copy so that cancelling leaves the current configuration untouched.
        val edited = configuration.copy()
        // copy() re-passes only the top-level fields, so the entry objects would still be shared;
        // copying each entry lets the row listeners change them without touching configuration.
        edited.attributeConfigurations = configuration.attributeConfigurations.map { it.copy() }
        val context = editContext.context
        val dialog = MaterialDialog(context)
        dialog.title(R.string.rg)
        val icon = AppCompatResources.getDrawable(dialog.context, R.drawable.j5)!!
        DrawableCompat.setTint(icon, ContextCompat.getColor(dialog.context, R.color.az))
        dialog.icon(drawable = icon)
        dialog.cornerRadius(6f)
        // Layout av supplies the crosshair switch row and the container that the trace rows are
        // added to.
        dialog.customView(R.layout.av, scrollable = true, noVerticalPadding = false,
                horizontalPadding = false, dialogWrapContent = true)
        val customView = dialog.getCustomView()
        val enabledRow = customView.findViewById<View>(R.id.fu)
        // allowEmpty decides whether the controls can be used; when false, switches and sliders
        // are disabled and tapping their rows opens help through ScopeHelpClickListener with topic
        // 0, 1 or 2, or ViewClickListener code 5 for opacity.
        val editable = editContext.allowEmpty
        if (!editable) {
            enabledRow.setOnClickListener(ScopeHelpClickListener(editContext, 0))
        }
        val enabledSwitch = customView.findViewById<SwitchMaterial>(R.id.ft)
        enabledSwitch.isEnabled = editable
        enabledSwitch.isClickable = editable
        // The dialog's first switch shows and toggles showCrossHair on the copy.
        enabledSwitch.isChecked = edited.showCrossHair
        enabledSwitch.setOnCheckedChangeListener(ScopeEnabledCheckListener(edited))
        val attributesView = dialog.getCustomView()
        // One handler, built from the dialog, shared by the range watchers of every row.
        val validationHandler = ValidationHandler(dialog)
        val attributesLayout = attributesView.findViewById<LinearLayoutCompat>(R.id.fs)
        // Rows follow the order of the copied list; each is inflated without a parent and added to
        // the container at the end of its loop pass.
        for (attributeConfiguration in edited.attributeConfigurations) {
            val row = ViewLookup(LayoutInflater.from(attributesLayout.context).inflate(R.layout.aw, null)!!)
            val rowConfigurations = edited.attributeConfigurations
            val optionsLayout = row.findViewById<LinearLayoutCompat>(R.id.fw)
            val attributeSwitch = row.findViewById<SwitchMaterial>(R.id.g0)
            val title: TextResource = ComponentEditFactory.scopeTitle(attributeConfiguration.attribute)
            attributeSwitch.setText(title.textRes)
            attributeSwitch.isChecked = attributeConfiguration.visible
            optionsLayout.visibility = if (attributeConfiguration.visible) View.VISIBLE else View.GONE
            // The switch row listener receives the switch, the options block, this entry and the
            // whole copied list.
            attributeSwitch.setOnClickListener(SwitchRowClickListener(attributeSwitch, optionsLayout,
                    attributeConfiguration, rowConfigurations, editContext))
            val attribute = attributeConfiguration.attribute
            // Registers this row's switch in activeSwitches, and below the secondary switch in
            // analyzeViews, keyed by the trace's attribute; a second entry for the same attribute
            // replaces the first.
            editContext.activeSwitches[attribute] = attributeSwitch
            val secondaryConfigurations = edited.attributeConfigurations
            val secondarySwitch = row.findViewById<SwitchMaterial>(R.id.fv)
            secondarySwitch.isChecked = attributeConfiguration.secondaryEnabled
            secondarySwitch.setOnClickListener(ConfigRowClickListener(attributeConfiguration, secondarySwitch,
                    secondaryConfigurations, editContext))
            editContext.analyzeViews[attribute] = secondarySwitch
            val autoRangeSwitch = row.findViewById<SwitchMaterial>(R.id.fy)
            // Both limits 0.0 means automatic range, e.g. 0.0 and 0.0 turn the switch on and hide
            // the range fields, while 5.0 and -5.0 turn it off and show them; a single zero limit
            // counts as a manual range.
            autoRangeSwitch.isChecked = attributeConfiguration.maxY == 0.0 && attributeConfiguration.minY == 0.0
            autoRangeSwitch.isEnabled = editable
            autoRangeSwitch.isClickable = editable
            if (!editable) {
                row.findViewById<View>(R.id.fz).setOnClickListener(ScopeHelpClickListener(editContext, 1))
            } else {
                val maxText = row.findViewById<TextInputEditText>(R.id.g3)
                val minText = row.findViewById<TextInputEditText>(R.id.g1)
                val maxLayout = row.findViewById<TextInputLayout>(R.id.g4)
                // Both hints are formatted with the attribute's unit.
                maxLayout.hint = context.getString(R.string.xc, attribute.unit)
                val minLayout = row.findViewById<TextInputLayout>(R.id.g2)
                minLayout.hint = context.getString(R.string.xb, attribute.unit)
                val maxWatcher = YMaxWatcher(editContext, minText, maxLayout, validationHandler,
                        attributeConfiguration, minLayout)
                val minWatcher = YMinWatcher(editContext, maxText, minLayout, validationHandler,
                        attributeConfiguration, maxLayout)
                val rangeLayout = row.findViewById<LinearLayoutCompat>(R.id.fx)
                // In the manual case the text is set before the watchers are added, so the prefill
                // itself does not pass through the range watchers.
                if (attributeConfiguration.maxY == 0.0 && attributeConfiguration.minY == 0.0) {
                    rangeLayout.visibility = View.GONE
                    maxText.removeTextChangedListener(maxWatcher)
                    minText.removeTextChangedListener(minWatcher)
                } else {
                    rangeLayout.visibility = View.VISIBLE
                    maxText.setText(attributeConfiguration.maxY.toString())
                    minText.setText(attributeConfiguration.minY.toString())
                    maxText.addTextChangedListener(maxWatcher)
                    minText.addTextChangedListener(minWatcher)
                }
                // The auto-range switch receives the entry, both fields, their watchers and the
                // range block.
                autoRangeSwitch.setOnCheckedChangeListener(YRangeToggleListener(attributeConfiguration, minText,
                        minWatcher, maxText, maxWatcher, rangeLayout))
            }
            // Two-state tint: ao while enabled, au while disabled.
            val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled))
            val stateColors = intArrayOf(ContextCompat.getColor(context, R.color.ao),
                    ContextCompat.getColor(context, R.color.au))
            val sizeRow = row.findViewById<View>(R.id.g8)
            if (!editable) {
                sizeRow.setOnClickListener(ScopeHelpClickListener(editContext, 2))
            }
            val sizeSlider = row.findViewById<Slider>(R.id.g9)
            sizeSlider.isEnabled = editable
            sizeSlider.isClickable = editable
            sizeSlider.thumbTintList = ColorStateList(states, stateColors)
            sizeSlider.trackTintList = ColorStateList(states, stateColors)
            // Line sizes map to slider positions 25, 50 and 75; the when is exhaustive over
            // LineSize, so a new size will not compile until it is mapped here.
            sizeSlider.value = when (attributeConfiguration.lineSize) {
                LineSize.SMALL -> 25f
                LineSize.MEDIUM -> 50f
                LineSize.BIG -> 75f
            }
            sizeSlider.addOnChangeListener(SizeSliderListener(attributeConfiguration))
            sizeSlider.setLabelFormatter(ScopeLabelFormatter(editContext.context))
            val opacityRow = row.findViewById<View>(R.id.g5)
            if (!editable) {
                opacityRow.setOnClickListener(ViewClickListener(5, editContext))
            }
            val opacitySlider = row.findViewById<Slider>(R.id.g6)
            opacitySlider.isEnabled = editable
            opacitySlider.isClickable = editable
            opacitySlider.thumbTintList = ColorStateList(states, stateColors)
            opacitySlider.trackTintList = ColorStateList(states, stateColors)
            // Opacity is shown as a percentage, e.g. opacity 0.4 puts the slider at 40.
            opacitySlider.value = attributeConfiguration.opacity * 100
            opacitySlider.addOnChangeListener(OpacitySliderListener(attributeConfiguration))
            opacitySlider.setLabelFormatter(PercentLabelFormatter())
            attributesLayout.addView(row)
        }
        // Any dismissal runs ScopeDismissListener on the edit context; the positive button first
        // hands the edited copy to ScopeApplyCallback.
        dialog.onDismiss(ScopeDismissListener(editContext))
        dialog.positiveButton(text = dialog.context.getString(R.string.hg),
                click = ScopeApplyCallback(editContext, edited))
        dialog.negativeButton(text = dialog.context.getString(R.string.h9))
        dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(dialog.context, R.color.`as`))
        dialog.getActionButton(WhichButton.NEGATIVE).updateTextColor(ContextCompat.getColor(dialog.context, R.color.av))
        dialog.show()
    }

    /**
     * Shows or hides the toggle button only; setToolbarState also sets it from withFreq.
     */
    override fun setSoundEnabled(value: Boolean) {
        if (value) {
            content.circuitToggle.show()
        } else {
            content.circuitToggle.hide(false)
        }
    }

    /**
     * Closes only the end drawer, and only if it is open.
     */
    fun closeDrawer() {
        if (binding.drawerLayout.isDrawerOpen(Gravity.END)) {
            binding.drawerLayout.closeDrawer(Gravity.END)
        }
    }

    /**
     * Only hides, whatever the argument: every component control, the standard-value button and
     * the value modifier, with instant passed to each hide. The modifier's listeners are cleared
     * so a hidden modifier sends no more values.
     */
    fun setCircuitControlsVisible(instant: Boolean) {
        val content = content
        content.circuitRotate.hide(instant)
        content.circuitFlip.hide(instant)
        content.circuitEdit.hide(instant)
        content.circuitScope.hide(instant)
        content.circuitDelete.hide(instant)
        content.circuitCopy.hide(instant)
        content.circuitToggle.hide(instant)
        content.circuitLock.hide(instant)
        content.circuitStandardValue.visibility = View.GONE
        val modifierView = content.circuitComponentModifier
        modifierView.hide(instant)
        modifierView.setChangeValueListener(null)
        modifierView.setRequestValueEditListener(null)
    }

    /**
     * Wires the floating buttons and the settings panel; initialize calls it once the circuit view
     * exists. Toolbar and editor buttons share listener classes and are told apart by the index
     * passed in.
     */
    fun bindListeners() {
        val binding = binding
        content.circuitAction.setOnClickListener(ToolbarClickListener(this, 0))
        content.circuitUndo.setOnClickListener(ControlClickListener(this, 1))
        content.circuitReset.setOnClickListener(ToolbarClickListener(this, 1))
        content.circuitRotate.setOnClickListener(ControlClickListener(this, 2))
        content.circuitFlip.setOnClickListener(ToolbarClickListener(this, 2))
        content.circuitScope.setOnClickListener(ControlClickListener(this, 3))
        content.circuitEdit.setOnClickListener(ToolbarClickListener(this, 3))
        content.circuitDelete.setOnClickListener(ControlClickListener(this, 4))
        content.circuitCopy.setOnClickListener(ToolbarClickListener(this, 4))
        // Lock starts hidden; setToolbarState shows it when withEnergy is set.
        content.circuitLock.visibility = View.GONE
        content.circuitLock.setOnClickListener(DrawerOrLockClickListener(this, binding))
        this.binding.circuitSearch.setOnClickListener(ControlClickListener(this, 0))
        content.circuitToggle.setOnTouchListener(TouchToggleListener(binding, this))
        val settingsView = binding.settingsView
        // Settings panel callback: copies its eleven values into the view model's simulation and
        // misc settings and commits only when both exist; with one missing, the other is still
        // changed but nothing is submitted.
        settingsView.listener = { voltageVisible, currentVisible, labelsVisible, valuesVisible, labelsColor,
                                   infoVisible, iecSymbols, timeStep, simulationSpeed, currentSpeed,
                                   wiresResistance ->
            val viewModel = viewModel
            val simulationSettings = viewModel.scopeSettings
            if (simulationSettings != null) {
                simulationSettings.timeStep = timeStep
                simulationSettings.simulationSpeed = simulationSpeed
                simulationSettings.currentSpeed = currentSpeed
                simulationSettings.wiresResistance = wiresResistance
            }
            val miscSettings = viewModel.miscSettings
            if (miscSettings != null) {
                val simulation = viewModel.circuitScreen?.simulation
                // running comes from the live simulation, not from the panel; with no circuit
                // screen or simulation it is false.
                miscSettings.running = simulation != null && simulation.running
                miscSettings.voltageVisible = voltageVisible
                miscSettings.currentVisible = currentVisible
                miscSettings.labelsVisible = labelsVisible
                miscSettings.valuesVisible = valuesVisible
                miscSettings.labelsColor = labelsColor
                miscSettings.infoVisible = infoVisible
                miscSettings.iecSymbols = iecSymbols
            }
            if (simulationSettings != null && miscSettings != null) {
                viewModel.submit(CommitRenderSettingsAction(viewModel))
            }
        }
        // Each panel button logs its click and starts its coroutine in the view model's scope; the
        // theme button does nothing while miscSettings is null.
        settingsView.exportListener = {
            analytics.logEvent("click_export_button")
            val viewModel = viewModel
            viewModel.launch { DocumentExportCoroutine(viewModel).run() }
        }
        settingsView.themeListener = {
            analytics.logEvent("click_themes_button")
            val viewModel = viewModel
            val miscSettings = viewModel.miscSettings
            if (miscSettings != null) {
                viewModel.launch { SetThemeCoroutine(viewModel, miscSettings).run() }
            }
        }
        settingsView.importListener = {
            analytics.logEvent("click_import_button")
            val viewModel = viewModel
            viewModel.launch { ImportCoroutine(viewModel).run() }
        }
        // Add-component and lock share DrawerOrLockClickListener and differ only in argument
        // order.
        content.circuitAddComponent.setOnClickListener(DrawerOrLockClickListener(binding, this))
        content.circuitSettings.setOnClickListener(ActionClickListener(binding, 2, this))
    }

    /**
     * Run button look: running uses background dh, the checked state and a white icon; stopped
     * uses dc, unchecked and color ay.
     */
    override fun setRunning(running: Boolean) {
        val background = if (running) R.drawable.dh else R.drawable.dc
        val stateSign = if (running) 1 else -1
        val iconColor = if (running) android.R.color.white else R.color.ay
        content.circuitAction.setBackgroundResource(background)
        // A negative attribute marks the state as absent, e.g. running false passes -state_checked
        // so the unchecked drawable shows.
        content.circuitActionIcon.setImageState(intArrayOf(stateSign * android.R.attr.state_checked), true)
        ImageViewCompat.setImageTintList(content.circuitActionIcon,
                ColorStateList.valueOf(ContextCompat.getColor(this, iconColor)))
    }

    /**
     * Sets up the component drawer grid, whose span count comes from an integer resource and whose
     * header spans come from HeaderSpanSizeLookup, then attaches the drawer listener and puts the
     * transparent circuit view into the frame.
     */
    fun setupComponentList(circuitView: OverlayView, availableComponents: List<AvailableComponent>, oneClick: Boolean) {
        val adapter = ComponentListAdapter(this, availableComponents, oneClick)
        binding.componentsList.setHasFixedSize(true)
        binding.componentsList.addOnScrollListener(viewVisibilityListener)
        binding.componentsList.adapter = adapter
        // Item taps go through a touch listener whose MultiCallback is built on the same adapter.
        binding.componentsList.addOnItemTouchListener(ComponentListListener(this, MultiCallback(adapter, 9, this)))
        val manager = GridLayoutManager(this, resources.getInteger(R.integer.h))
        manager.spanSizeLookup = HeaderSpanSizeLookup(adapter, manager)
        binding.componentsList.layoutManager = manager
        val toggle = LauncherDrawerListener(this, binding.drawerLayout)
        drawerToggle = toggle
        binding.drawerLayout.addDrawerListener(toggle)
        // Scrim color 0 is fully transparent, so an open drawer does not dim the circuit.
        binding.drawerLayout.setScrimColor(0)
        circuitView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        binding.circuitFrame.addView(circuitView)
    }

    /**
     * Wraps the base context through the locale manager before any of the activity's own setup, so
     * resources read later come from the wrapped context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(localeManager.wrapContext(newBase))
    }

    /**
     * Purchase prompt for a locked component: the message names the item and the product, is drawn
     * in color ao from the first marker character onward, and that single marker character is
     * replaced by the product's icon.
     */
    override fun loadCircuit(itemName: String, productType: ProductType) {
        analytics.logEvent("show_pay_component_dialog")
        val dialog = MaterialDialog(this)
        dialog.title(R.string.hd)
        val highlightColor = ContextCompat.getColor(dialog.context, R.color.ao)
        val productTitle = productTitleRes(productType)
        val text = dialog.context.getString(R.string.rs, itemName, dialog.context.getString(productTitle))
        val spannable = SpannableString(text)
        // The formatted string must contain the marker character; otherwise indexOf returns -1 and
        // setSpan rejects the range.
        spannable.setSpan(ForegroundColorSpan(highlightColor), text.indexOf("\u22c4"), text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val drawable = ContextCompat.getDrawable(dialog.context, productIconRes(productType))!!
        // ImageSpan needs bounds to draw; the intrinsic size keeps the icon at its natural size.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        spannable.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), text.indexOf("\u22c4"),
                text.indexOf("\u22c4") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        dialog.message(text = spannable)
        dialog.positiveButton(android.R.string.ok)
        dialog.cornerRadius(6f)
        dialog.show()
    }

    /**
     * Export choice dialog with three targets; two go through ExportDialogClickListener with index
     * 0 and 1, the PNG one through its own listener, and all are told whether permission was
     * granted.
     */
    fun showDocumentExportDialog(permissionGranted: Boolean) {
        analytics.logEvent("show_document_export_dialog")
        val dialog = MaterialDialog(this)
        dialog.customView(R.layout.`as`, dialogWrapContent = true)
        dialog.getCustomView().findViewById<View>(R.id.hn)
                .setOnClickListener(ExportDialogClickListener(this, permissionGranted, dialog, 0))
        dialog.getCustomView().findViewById<View>(R.id.hp)
                .setOnClickListener(ExportPngClickListener(this, permissionGranted, dialog))
        dialog.getCustomView().findViewById<View>(R.id.hm)
                .setOnClickListener(ExportDialogClickListener(this, permissionGranted, dialog, 1))
        // The listeners hold the dialog, so they are removed on dismiss.
        dialog.onDismiss {
            dialog.getCustomView().findViewById<View>(R.id.hn).setOnClickListener(null)
            dialog.getCustomView().findViewById<View>(R.id.hp).setOnClickListener(null)
            dialog.getCustomView().findViewById<View>(R.id.hm).setOnClickListener(null)
        }
        dialog.cornerRadius(6f)
        dialog.show()
    }

    override fun showSnackbar(message: MessageResource) {
        val textRes = message.textRes
        val arg = message.arg
        // Formats with arg when present, e.g. arg "x" gives getString(textRes, "x"); the
        // shown-snackbar guard below may still discard the text.
        val text = if (arg == null) {
            getString(textRes)
        } else {
            getString(textRes, arg)
        }
        if (snackbar?.isShown == true) {
            return
        }
        val newSnackbar = Snackbar.make(content.circuitLayout, text, Snackbar.LENGTH_LONG)
        newSnackbar.setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE)
        snackbar = newSnackbar
        newSnackbar.show()
    }

    /**
     * Locked uses background dh, a white tint and icon cf; unlocked uses de, color ay and icon c_.
     */
    fun updateLockButton(locked: Boolean) {
        val background = if (locked) R.drawable.dh else R.drawable.de
        content.circuitLock.setBackgroundResource(background)
        val iconColor = if (locked) android.R.color.white else R.color.ay
        ImageViewCompat.setImageTintList(content.circuitLockIcon,
                ColorStateList.valueOf(ContextCompat.getColor(this, iconColor)))
        val icon = if (locked) R.drawable.cf else R.drawable.c_
        content.circuitLockIcon.setImageResource(icon)
    }

    /**
     * Asks the system document UI for a new openable file of the given MIME type and suggested
     * name; the caller's request code decides in onActivityResult which export format the returned
     * URI gets.
     */
    override fun createDocument(requestCode: Int, type: String?, name: String) {
        val intent = Intent("android.intent.action.CREATE_DOCUMENT")
        intent.addCategory("android.intent.category.OPENABLE")
        intent.type = type
        intent.putExtra("android.intent.extra.TITLE", name)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Expression edit dialog; noAutoDismiss keeps it open on every button, so positive and
     * negative dismiss it themselves and the neutral help opens a second dialog over the
     * still-open editor.
     */
    override fun showExpressionEditor(attribute: ExpressionAttribute) {
        analytics.logEvent("show_component_expression_edit_value_view")
        val dialog = MaterialDialog(this)
        dialog.title(R.string.re)
        dialog.customView(R.layout.at, scrollable = true, horizontalPadding = true)
        val layout = dialog.getCustomView().findViewById<TextInputLayout>(R.id.hr)
        val group = dialog.getCustomView().findViewById<ChipGroup>(R.id.hq)
        layout.editText!!.setText(attribute.text)
        // Places the cursor after the existing text.
        layout.editText!!.setSelection(attribute.text.length)
        // Clears any error on the input layout as soon as the text changes; it is added on show
        // and removed on dismiss.
        val errorWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                layout.error = null
            }
        }
        // One listener instance, with code 4 and the input layout, serves every chip in the group.
        val chipListener = ViewClickListener(4, layout)
        for (chip in group!!.children) {
            chip.setOnClickListener(chipListener)
        }
        dialog.positiveButton(R.string.hi) {
            viewModel.updateAttribute(attribute.withValue(layout.editText?.text.toString()))
            it.dismiss()
        }
        dialog.neutralButton(R.string.hb) {
            val helpDialog = MaterialDialog(this)
            helpDialog.title(R.string.ha)
            helpDialog.customView(R.layout.au, scrollable = true, horizontalPadding = true)
            helpDialog.positiveButton(android.R.string.ok)
            helpDialog.cornerRadius(6f)
            helpDialog.show()
        }
        dialog.negativeButton(R.string.h6) { it.dismiss() }
        dialog.onShow { layout.editText?.addTextChangedListener(errorWatcher) }
        dialog.onDismiss {
            layout.editText?.removeTextChangedListener(errorWatcher)
            // Unchecks all chips in the group when the dialog goes away.
            group.clearCheck()
        }
        dialog.noAutoDismiss()
        dialog.cornerRadius(6f)
        layout.setBoxBackgroundColorResource(R.color.b0)
        layout.editText!!.setTextColor(ContextCompat.getColor(dialog.context, R.color.ao))
        dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(dialog.context, R.color.`as`))
        dialog.show()
    }

    /**
     * Shows or hides the four main buttons; hiding also hides every component control and the
     * value modifier through setCircuitControlsVisible.
     */
    override fun setControlsVisible(visible: Boolean) {
        if (visible) {
            val content = content
            content.circuitAction.show()
            content.circuitReset.show()
            content.circuitAddComponent.show()
            content.circuitSettings.show()
        } else {
            setCircuitControlsVisible(false)
            val content = content
            content.circuitAction.hide(false)
            content.circuitReset.hide(false)
            content.circuitAddComponent.hide(false)
            content.circuitSettings.hide(false)
        }
    }

    /**
     * Export mode dialog with two choices, ProductClickListener code 1 and ActionClickListener
     * code 3, both holding the dialog and removed on dismiss.
     */
    override fun showExportModeDialog() {
        analytics.logEvent("show_document_export_mode_dialog")
        val dialog = MaterialDialog(this)
        dialog.customView(R.layout.ar, dialogWrapContent = true)
        dialog.getCustomView().findViewById<View>(R.id.hl)
                .setOnClickListener(ProductClickListener(this, 1, dialog))
        dialog.getCustomView().findViewById<View>(R.id.ho)
                .setOnClickListener(ActionClickListener(this, 3, dialog))
        dialog.onDismiss {
            dialog.getCustomView().findViewById<View>(R.id.hl).setOnClickListener(null)
            dialog.getCustomView().findViewById<View>(R.id.ho).setOnClickListener(null)
        }
        dialog.cornerRadius(6f)
        dialog.show()
    }

    /**
     * Builds the libGDX circuit view, binds listeners, then fills the component drawer, which also
     * adds the view to the frame and so needs it first. A CircuitLoadException (libGDX
     * GdxRuntimeException) from any step closes the editor with result 7, the same result a failed
     * decode in onCreate gives.
     */
    override fun initialize(circuit: CircuitScreen?, config: ActivityConfig,
                             availableComponents: List<AvailableComponent>, oneClick: Boolean) {
        try {
            val circuitView = createCircuitView(circuit, config)
            bindListeners()
            setupComponentList(circuitView!!, availableComponents, oneClick)
        } catch (e: CircuitLoadException) {
            setResult(7)
            finish()
        }
    }

    override fun setEditable(locked: Boolean) {
        updateLockButton(locked)
    }

    /**
     * Save prompt: positive saves and exits; negative marks the changes as discarded, so onPause
     * will not save them, and ends the activity through showMessage(null).
     */
    override fun showExitDialog() {
        val dialog = MaterialDialog(this)
        dialog.title(R.string.rj)
        dialog.message(text = dialog.context.getString(R.string.rk))
        dialog.positiveButton(text = dialog.context.getString(R.string.hg)) {
            viewModel.saveAndExit()
        }
        dialog.negativeButton(text = dialog.context.getString(R.string.h9)) {
            val viewModel = viewModel
            viewModel.discardChanges = true
            viewModel.view?.showMessage(null)
        }
        dialog.cornerRadius(6f)
        dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(dialog.context, R.color.`as`))
        dialog.getActionButton(WhichButton.NEGATIVE).updateTextColor(ContextCompat.getColor(dialog.context, R.color.av))
        dialog.show()
    }

    override fun hideControls() {
        setCircuitControlsVisible(false)
    }

    override fun requestPermissions(permissions: Array<String>) {
        // Request code 4434221 identifies this permission request.
        ActivityCompat.requestPermissions(this, permissions, 4434221)
    }

    override fun hideComponentModifier() {
        // Hides the modifier but keeps its listeners, unlike setCircuitControlsVisible.
        content.circuitComponentModifier.hide(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val viewModel = viewModel
        // Only RESULT_OK (-1) with data is handled; a cancelled or empty result is ignored.
        if (resultCode == -1 && data != null) {
            var exportData: ExportData? = null
            when (requestCode) {
                3333120 -> {
                    val uri = data.data
                    if (uri != null) {
                        // Audio import runs on the IO dispatcher since it reads the picked file.
                        viewModel.launch(Dispatchers.IO) { AudioFileImportCoroutine(viewModel, uri).run() }
                    }
                }
                54339942 -> {
                    // The import screen returns a WorkspaceItem; its circuit file is read, decoded
                    // as onCreate decodes, and submitted to be aligned into the current circuit.
                    val item = data.getParcelableExtra<Parcelable>("extra_out_import_attr") as WorkspaceItem
                    val file = File(item.circuitPath)
                    val text = FileUtils.readFileText(viewModel.appContext, file)
                    val decoded = viewModel.codec.decode(text)
                    viewModel.submit(AlignCircuitComponentsAction(viewModel, decoded))
                }
                67555765 -> {
                    // Applies an attribute returned by another screen, then reopens the value
                    // modifier with its range.
                    val attribute = data.getSerializableExtra("extra_out_attr") as EditAttribute
                    viewModel.updateAttribute(attribute)
                    viewModel.view?.showComponentModifier(ComponentEditFactory.rangeFor(attribute))
                }
                235432231 -> {
                    // A missing code extra counts as an empty script; the new ScriptComponent
                    // always gets 0 as its second argument.
                    val code = data.getStringExtra("extra_out_code") ?: ""
                    viewModel.updateAttribute(ScriptComponent(code, 0))
                }
                else -> {
                    // Export results: each format owns two consecutive request codes and the
                    // offset from the first is the export index, e.g. 3377711 gives JPG with index
                    // 1 and 3311130 gives PDF with index 0.
                    val uri = data.data
                    var exportIndex = 0
                    if (uri != null) {
                        when (requestCode) {
                            3311130, 3311131 -> {
                                exportIndex = requestCode - 3311130
                                exportData = ExportData(uri, ExportType.PDF)
                            }
                            3377710, 3377711 -> {
                                exportIndex = requestCode - 3377710
                                exportData = ExportData(uri, ExportType.JPG)
                            }
                            3399910, 3399911 -> {
                                exportIndex = requestCode - 3399910
                                exportData = ExportData(uri, ExportType.PNG)
                            }
                        }
                        // Written whenever a URI came back, so a request code outside the three
                        // pairs stores null here.
                        viewModel.exportData = exportData
                    }
                    // Exports whatever exportData the view model now holds; with no URI in this
                    // result that is the earlier value and exportIndex stays 0.
                    if (viewModel.exportData != null) {
                        viewModel.submit { viewModel.exportDocument(exportIndex) }
                    }
                }
            }
        }
    }

    /**
     * Does not call super: a sample closes without saving, other circuits are saved directly when
     * prompts are off or nothing changed, and otherwise the exit dialog asks.
     */
    override fun onBackPressed() {
        val viewModel = viewModel
        val isSample = viewModel.workspaceItem is SampleItem
        var extras: String? = null
        if (isSample) {
            viewModel.view?.showMessage(null)
        } else {
            val circuitText = viewModel.circuitScreen?.circuitToJson()
            val circuit = viewModel.circuitScreen
            if (circuit != null) {
                extras = circuit.scopeConfigToJson()
            }
            if (viewModel.exitWithoutPrompt) {
                viewModel.saveAndExit()
            } else if (circuitText == viewModel.savedCircuit && extras == viewModel.savedExtras) {
                viewModel.saveAndExit()
            } else {
                viewModel.view?.showExitDialog()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The binding must exist before anything below, since the listeners, the view model's view
        // calls and initialize all read it.
        val dataBinding = DataBindingUtil.setContentView<AbstractCircuitBinding>(this, R.layout.activity_circuit)
        binding = dataBinding
        val rootContent = dataBinding.includedBinding
        contentView = rootContent
        // After the first layout pass, hides every component control and undo instantly, then
        // removes itself so it runs only once.
        rootContent.circuitLayout.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        setCircuitControlsVisible(true)
                        content.circuitUndo.hide(true)
                        content.circuitLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
        // Must be set before initialize attaches it to the component list.
        viewVisibilityListener = SearchVisibilityListener(binding.circuitSearch)
        gapSize = resources.getDimensionPixelSize(R.dimen.xs).toFloat()
        val viewModel = viewModel
        // The view and a fresh Job are set before any coroutine below starts, so their callbacks
        // can reach this activity.
        viewModel.view = this
        viewModel.job = Job()
        val item = viewModel.workspaceItem
        // Each workspace item has three files, circuit, misc snapshot and scopes; each is read as
        // text and passed through codec.decode.
        val circuitFile = File(item.circuitPath)
        val snapshotFile = File(item.miscPath)
        val extrasFile = File(item.scopesPath)
        val config = ActivityConfig()
        config.resolutionStrategy = ActivityWindow()
        // Replaced by the fullscreen preference below, so the preference alone decides immersive
        // mode.
        config.useImmersiveMode = true
        config.nativeLoader = GdxNativeLoader { GdxNativesLoader.load() }
        config.useAccelerometer = false
        config.useCompass = false
        val preferences = viewModel.preferences
        config.useImmersiveMode = preferences.getBoolean("fullscreen")
        val context = viewModel.appContext
        val snapshotText = FileUtils.readFileText(context, snapshotFile)
        val codec = viewModel.codec
        // The decoded snapshot text is what the components are loaded from.
        val circuitText = codec.decode(snapshotText)
        // Saved texts for onBackPressed's change check.
        viewModel.savedExtras = codec.decode(FileUtils.readFileText(context, extrasFile))
        viewModel.savedCircuit = codec.decode(FileUtils.readFileText(context, circuitFile))
        // Auto-save only for non-sample items with the preference on; onResume reads this flag.
        viewModel.autoSaveEnabled = preferences.getBoolean("auto_save") && item !is SampleItem
        // runBlocking holds the main thread until the components have loaded; the extras then load
        // asynchronously in the view model's scope.
        runBlocking { InitLoadComponentsCoroutine(viewModel, circuitText, config).run() }
        viewModel.launch { InitExtrasCoroutine(viewModel).run() }
    }

    /**
     * Teardown order: stop auto-save and the executor, drop queued tasks, detach the view, cancel
     * the coroutine job, then remove the drawer listener if one was added.
     */
    override fun onDestroy() {
        val viewModel = viewModel
        viewModel.autoSaveFuture?.cancel(true)
        viewModel.autoSaveFuture = null
        viewModel.executor.shutdown()
        viewModel.pendingTasks.clear()
        // From here on, view calls through viewModel.view?. are skipped.
        viewModel.view = null
        viewModel.job.cancel(null)
        if (::drawerToggle.isInitialized) {
            binding.drawerLayout.removeDrawerListener(drawerToggle)
        }
        super.onDestroy()
    }

    /**
     * Pauses every component audio player, remembers whether restricted palette items were shown,
     * and saves unless the item is a sample or changes were discarded; the auto-save schedule is
     * cancelled first and recreated by onResume.
     */
    override fun onPause() {
        super.onPause()
        val viewModel = viewModel
        for (player in viewModel.componentPlayers.players.values) {
            player.pause()
        }
        // False when the view is already detached or the list has no component adapter.
        val restrictedItemsVisible = viewModel.view?.isRestrictedItemsVisible() ?: false
        viewModel.preferences.putBoolean("restricted_items_visible", restrictedItemsVisible)
        if (viewModel.workspaceItem !is SampleItem && !viewModel.discardChanges) {
            viewModel.autoSaveFuture?.cancel(true)
            viewModel.autoSaveFuture = null
            viewModel.save()
        }
    }

    override fun onResume() {
        super.onResume()
        val viewModel = viewModel
        // Schedules auto-save every three minutes, the first run three minutes after resume; the
        // null check stops a second schedule while one exists, and onPause clears it so the next
        // onResume makes a new one.
        if (viewModel.autoSaveEnabled && viewModel.autoSaveFuture == null) {
            viewModel.autoSaveFuture = viewModel.executor.scheduleAtFixedRate(viewModel.autoSaveTask,
                    3L, 3L, TimeUnit.MINUTES)
        }
    }

    override fun setListener(fileError: FileError) {
        if (snackbar?.isShown == true) {
            return
        }
        // Chosen by the enum's ordinal: 0 formats ke with 1MB, 1 and 2 have their own strings, 3
        // and 4 share kq, and any higher ordinal throws NoWhenBranchMatchedException.
        val text = when (fileError.ordinal) {
            0 -> getString(R.string.ke, "1MB")
            1 -> getString(R.string.kk)
            2 -> getString(R.string.ks)
            3, 4 -> getString(R.string.kq)
            else -> throw NoWhenBranchMatchedException()
        }
        val newSnackbar = Snackbar.make(content.circuitLayout, text, Snackbar.LENGTH_LONG)
        newSnackbar.setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE)
        snackbar = newSnackbar
        newSnackbar.show()
    }

    /**
     * Theme picker listing all ChartTheme values with the current one checked; a different theme
     * calls changeTheme, the same one only closes the dialog, and the click callback is removed on
     * dismiss.
     */
    override fun applyTheme(checkedTheme: ChartTheme) {
        analytics.logEvent("show_themes_dialog")
        val dialog = MaterialDialog(this)
        dialog.title(R.string.s2)
        val context = dialog.context
        val adapter = ThemeAdapter(context)
        adapter.checkedTheme = checkedTheme
        adapter.setItems(ChartTheme.values().toList())
        adapter.onThemeClick = { theme ->
            if (theme != checkedTheme) {
                viewModel.changeTheme(theme)
            }
            dialog.dismiss()
        }
        dialog.onDismiss { adapter.onThemeClick = null }
        dialog.customListAdapter(adapter)
        dialog.show()
    }

    /**
     * Loads the settings panel from the two settings objects and sets the run button; the panel
     * listener in bindListeners writes the same eleven values back.
     */
    override fun setLayoutState(configuration: ScopeSettings, miscConfiguration: ScopeMiscSettings) {
        setRunning(miscConfiguration.running)
        val settingsView = binding.settingsView
        settingsView.setVoltageVisible(miscConfiguration.voltageVisible)
        settingsView.setCurrentVisible(miscConfiguration.currentVisible)
        settingsView.setLabelsVisible(miscConfiguration.labelsVisible)
        settingsView.setValuesVisible(miscConfiguration.valuesVisible)
        settingsView.setLabelsColor(miscConfiguration.labelsColor)
        settingsView.setInfoVisible(miscConfiguration.infoVisible)
        settingsView.setIecSymbols(miscConfiguration.iecSymbols)
        settingsView.setTimeStep(configuration.timeStep)
        settingsView.setSimulationSpeed(configuration.simulationSpeed)
        settingsView.setCurrentSpeed(configuration.currentSpeed)
        settingsView.setWiresResistance(configuration.wiresResistance)
    }

    override fun isRestrictedItemsVisible(): Boolean {
        // False until setupComponentList sets the adapter.
        val adapter = binding.componentsList.adapter
        if (adapter is ComponentListAdapter) {
            return adapter.showHidden
        }
        return false
    }

    override fun setTheme(theme: ChartTheme) {
        // Each theme maps to its own code, 1 to 4, for ElectProxy.setTheme; the when is exhaustive
        // over ChartTheme.
        ElectProxy.setTheme(this, when (theme) {
            ChartTheme.LIGHT -> 1
            ChartTheme.DARK -> 2
            ChartTheme.SOLARIZED -> 3
            ChartTheme.OCEAN -> 4
        })
    }

    /**
     * Opens the system picker for any audio type; the result is handled under 3333120.
     */
    override fun pickAudioFile() {
        val intent = Intent("android.intent.action.OPEN_DOCUMENT")
        intent.type = "audio/*"
        intent.addCategory("android.intent.category.OPENABLE")
        startActivityForResult(intent, 3333120)
    }

    /**
     * Shows or hides only the rotate button; setSnapEnabled does the same for flip.
     */
    override fun setAnimated(visible: Boolean) {
        if (visible) {
            content.circuitRotate.show()
        } else {
            content.circuitRotate.hide(false)
        }
    }

    override fun setSnapEnabled(visible: Boolean) {
        if (visible) {
            content.circuitFlip.show()
        } else {
            content.circuitFlip.hide(false)
        }
    }

    /**
     * Starts the import screen with the current item; its result returns under 54339942.
     */
    override fun openImport(currentItem: WorkspaceItem) {
        val intent = Intent(this, ImportActivity::class.java).putExtra("extra_input_import_attr", currentItem)
        startActivityForResult(intent, 54339942)
    }

    /**
     * Only closes the end drawer.
     */
    override fun redrawCircuit() {
        closeDrawer()
    }

    /**
     * Attribute list dialog: a tap dispatches on the attribute's type to a direct update, an edit
     * dialog, the audio picker, the code editor or the value modifier; the selected entry's mark
     * is reapplied on every layout while shown.
     */
    override fun showEditList(items: List<EditResource>) {
        val dialog = MaterialDialog(this)
        dialog.title(R.string.rh)
        val icon = AppCompatResources.getDrawable(this, R.drawable.j0)!!
        DrawableCompat.setTint(icon, ContextCompat.getColor(this, R.color.az))
        dialog.icon(drawable = icon)
        dialog.cornerRadius(6f)
        val titles = items.map { it.getText(dialog.context) }
        dialog.listItems(items = titles) { _, index, _ ->
            val viewModel = viewModel
            val attribute = items[index].attribute
            // Branches are tested top to bottom, so an attribute matching several types takes the
            // first; anything unmatched falls to the modifier branch.
            when (attribute) {
                is DirectEditAttribute -> viewModel.updateAttribute(attribute)
                is TextLabel -> viewModel.view?.setSettings(attribute)
                is ExpressionAttribute -> viewModel.view?.showExpressionEditor(attribute)
                is ColorComponent -> viewModel.view?.showDetails(attribute)
                is NameComponent -> viewModel.view?.setLayout(attribute)
                is AudioFileComponent -> viewModel.view?.pickAudioFile()
                is ScriptComponent -> {
                    val view = viewModel.view
                    if (view != null) {
                        // Mode picks the snippet arrays: 1 gives a, 2 gives a and b, 4 adds c, 8
                        // adds d; any other mode, e.g. 3, gives none.
                        val snippets: Collection<Int> = when (attribute.mode) {
                            1 -> listOf(R.array.a)
                            2 -> listOf(R.array.a, R.array.b)
                            4 -> listOf(R.array.a, R.array.b, R.array.c)
                            8 -> listOf(R.array.a, R.array.b, R.array.c, R.array.d)
                            else -> emptyList()
                        }
                        view.setSelection(attribute, snippets.toIntArray())
                    }
                }
                else -> {
                    // Flags the view model that an attribute is being edited before the modifier
                    // opens.
                    viewModel.editingAttribute = true
                    viewModel.view?.showComponentModifier(ComponentEditFactory.rangeFor(attribute))
                    // The standard-value button appears only for the listed resistor, capacitor,
                    // inductor and editable label types; for the others null hides it.
                    val infoAttribute = if (attribute is EditableLabelAttribute || attribute is SwitchOnResistance ||
                            attribute is OffResistance || attribute is SeriesResistor || attribute is GateResistance ||
                            attribute is ResistorAt25C || attribute is ResistorAt50C || attribute is Capacitor ||
                            attribute is Inductor) attribute else null
                    viewModel.view?.showComponentInfo(infoAttribute)
                }
            }
        }
        // Rows that do not yet exist when the dialog shows are skipped by highlightSelectedItem,
        // so it runs again on every layout.
        val highlightListener = ViewTreeObserver.OnGlobalLayoutListener {
            highlightSelectedItem(items, dialog)
        }
        dialog.onShow {
            dialog.getRecyclerView().viewTreeObserver.addOnGlobalLayoutListener(highlightListener)
            highlightSelectedItem(items, dialog)
        }
        dialog.onDismiss {
            // Removing the layout listener on dismiss stops it from running for a closed dialog.
            dialog.getRecyclerView().viewTreeObserver.removeOnGlobalLayoutListener(highlightListener)
        }
        dialog.show()
    }

    /**
     * Shows the value modifier: its changes go straight to updateAttribute, and a request for
     * exact entry opens a value dialog whose positive button commits through
     * DoubleEditCommitAction.
     */
    override fun showComponentModifier(data: EditConfig) {
        analytics.logEvent("show_component_double_modifier_view")
        val modifierView = content.circuitComponentModifier!!
        modifierView.show()
        modifierView.setModifierData(data)
        modifierView.setChangeValueListener { attribute ->
            viewModel.updateAttribute(attribute)
        }
        modifierView.setRequestValueEditListener {
            analytics.logEvent("show_component_double_edit_value_view")
            val dialog = MaterialDialog(this)
            dialog.title(R.string.ri)
            val valueView = ModifierValueView(dialog.context, data)
            dialog.customView(view = valueView)
            // The commit action receives the value view, the modifier and this activity.
            dialog.positiveButton(R.string.hi, click = DoubleEditCommitAction(valueView, modifierView, this))
            dialog.negativeButton(R.string.h6)
            dialog.onDismiss(EditListenerResetAction(valueView))
            // The value view's validation result goes to BooleanApplyAction built on this dialog.
            valueView.valueValidationListener = BooleanApplyAction(dialog)
            dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(dialog.context, R.color.`as`))
            dialog.show()
        }
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        // After the next layout pass, re-lays the control buttons for the new configuration: the
        // listener removes itself, then constraints rebuilt from a fresh inflation of
        // circuit_content are applied with a transition.
        content.circuitLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val viewTreeObserver = content.circuitLayout.viewTreeObserver
                // Removing from an observer that is no longer alive throws IllegalStateException,
                // so removal is skipped then.
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                // With the component drawer open the add button sits right of the list, e.g. list
                // x 0, width 600 and gap 16 place it at x 616, y 16.
                if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
                    val listEnd = binding.componentsList.x + binding.componentsList.width
                    val gap = gapSize
                    content.circuitAddComponent.x = listEnd + gap
                    content.circuitAddComponent.y = gap
                }
                val constraintSet = ConstraintSet()
                // Cloning a freshly inflated layout picks up the constraints from the new
                // configuration's resources.
                constraintSet.clone(LayoutInflater.from(this@LauncherActivity)
                        .inflate(R.layout.circuit_content, null) as ConstraintLayout)
                // Each control's current visibility is copied into the set, since applying it
                // would otherwise restore the layout's defaults.
                constraintSet.setVisibility(R.id.circuit_add_component, content.circuitAddComponent.visibility)
                constraintSet.setVisibility(R.id.circuit_component_modifier, content.circuitComponentModifier.visibility)
                constraintSet.setVisibility(R.id.circuit_action, content.circuitAction.visibility)
                constraintSet.setVisibility(R.id.circuit_settings, content.circuitSettings.visibility)
                constraintSet.getParameters(R.id.circuit_frame)
                constraintSet.setVisibility(R.id.circuit_reset, content.circuitReset.visibility)
                constraintSet.getParameters(R.id.circuit_search)
                constraintSet.setVisibility(R.id.circuit_scope, content.circuitScope.visibility)
                constraintSet.setVisibility(R.id.circuit_rotate, content.circuitRotate.visibility)
                constraintSet.setVisibility(R.id.circuit_flip, content.circuitFlip.visibility)
                constraintSet.setVisibility(R.id.circuit_edit, content.circuitEdit.visibility)
                constraintSet.setVisibility(R.id.circuit_delete, content.circuitDelete.visibility)
                constraintSet.setVisibility(R.id.circuit_copy, content.circuitCopy.visibility)
                constraintSet.setVisibility(R.id.circuit_undo, content.circuitUndo.visibility)
                constraintSet.setVisibility(R.id.circuit_toggle, content.circuitToggle.visibility)
                constraintSet.setVisibility(R.id.circuit_lock, content.circuitLock.visibility)
                constraintSet.setVisibility(R.id.circuit_standard_value, content.circuitStandardValue.visibility)
                // beginDelayedTransition before applyTo animates the constraint change.
                TransitionManager.beginDelayedTransition(content.circuitLayout)
                constraintSet.applyTo(content.circuitLayout)
            }
        })
    }

    /**
     * A damaged circuit file reads as no circuit: while the editor opens, it closes with result 7 (the
     * host says the circuit could not be opened); an import of one adds nothing.
     */
    private fun crypto.KeyCipher.decode(text: String): String = try {
        decrypt(text)
    } catch (e: java.io.IOException) {
        if (!viewModel.initialized) {
            setResult(7)
            finish()
        }
        ""
    }
}

// The names the editor's layout gives the views of the circuit controls.
private val CircuitModifierBindingBase.circuitAction get() = frameContainer1
private val CircuitModifierBindingBase.circuitActionIcon get() = imageView1
private val CircuitModifierBindingBase.circuitAddComponent get() = frameContainer2
private val CircuitModifierBindingBase.circuitComponentModifier get() = modifierView
private val CircuitModifierBindingBase.circuitCopy get() = frameContainer3
private val CircuitModifierBindingBase.circuitDelete get() = frameContainer4
private val CircuitModifierBindingBase.circuitEdit get() = frameContainer5
private val CircuitModifierBindingBase.circuitFlip get() = frameContainer6
private val CircuitModifierBindingBase.circuitLock get() = frameContainer7
private val CircuitModifierBindingBase.circuitLockIcon get() = imageView3
private val CircuitModifierBindingBase.circuitReset get() = frameContainer8
private val CircuitModifierBindingBase.circuitLayout get() = rootLayout
private val CircuitModifierBindingBase.circuitRotate get() = frameContainer9
private val CircuitModifierBindingBase.circuitScope get() = frameContainer10
private val CircuitModifierBindingBase.circuitScopeIcon get() = imageView4
private val CircuitModifierBindingBase.circuitSettings get() = imageView5
private val CircuitModifierBindingBase.circuitStandardValue get() = frameContainer11
private val CircuitModifierBindingBase.circuitToggle get() = textView
private val CircuitModifierBindingBase.circuitUndo get() = frameContainer12
/**
 * Drawer layout of the root binding; its start drawer holds the component list.
 */
private val AbstractCircuitBinding.drawerLayout get() = circuitDrawer

// The simulation settings by what they hold.
private var ScopeSettings.timeStep: Double
    get() = threshold
    set(value) { threshold = value }
private var ScopeSettings.simulationSpeed: Int
    get() = index
    set(value) { index = value }
private var ScopeSettings.currentSpeed: Int
    get() = length
    set(value) { length = value }
private var ScopeSettings.wiresResistance: Boolean
    get() = enabled
    set(value) { enabled = value }

// A scope trace's settings by what the dialog shows of them.
private val ScopeAttributeConfiguration.visible get() = active
private val ScopeAttributeConfiguration.secondaryEnabled get() = analyze
private val ScopeAttributeConfiguration.maxY get() = yUpperLimit
private val ScopeAttributeConfiguration.minY get() = yLowerLimit
private val ScopeAttributeConfiguration.opacity get() = lineOpacity

// Edited copies of the scope settings (the Kotlin data classes' copy()).
private fun ScopeUserConfiguration.copy() = ScopeUserConfiguration(crossHairPosition, attributeConfigurations, showCrossHair)
private fun ScopeAttributeConfiguration.copy() =
    ScopeAttributeConfiguration(attribute, active, analyze, yUpperLimit, yLowerLimit, lineSize, lineOpacity)
/**
 * initializeForView is libGDX's call that returns the rendering view instead of making it the
 * content view; initialize catches its failures.
 */
private fun LauncherActivity.createCircuitView(circuit: CircuitScreen?, config: ActivityConfig): OverlayView? =
    initializeForView(circuit, config)
