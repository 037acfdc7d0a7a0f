package launcher

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.check.CheckResult
import app.check.ClassPackChecker
import app.check.ExtrasChecker
import app.check.ScopeChecker
import app.chart.ChartTheme
import app.circuit.ui.ElementAction
import app.circuit.ui.ElementListAction
import app.circuit.ui.MovedElementsAction
import app.circuit.ui.SelectedItem
import crypto.CryptoHelper
import crypto.KeyCipher
import app.display.CircuitModelFactory
import app.display.ContextHolder
import app.export.ExportData
import app.export.ExportType
import app.export.Exporter
import app.prefs.PreferenceStore
import app.resource.ComponentController
import app.resource.ComponentEditor
import app.resource.ComponentModel
import app.resource.ResourceResolver
import app.resource.ScopeMode
import app.scope.ScopeUserConfiguration
import app.sensors.SensorRegistry
import app.simulator.CircuitScreen
import attribute.LabelAttribute
import catalog.ComponentInfo
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Pixmap
import commands.CircuitAction
import helpers.DialogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import model.pack.ResourcePack
import org.lanrebex.circuit.emulator.tool.R
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import org.lanrebex.circuit.emulator.tool.model.circuit.BaseCircuitModel
import org.lanrebex.circuit.emulator.tool.model.circuit.VoltageModel
import palette.CircuitItem
import palette.ComponentItem
import scope.ScopeMiscSettings
import scope.ScopeSettings
import solver.engine.CircuitErrors.CircuitError
import workspace.WorkspaceItem
import java.io.File
import kotlin.jvm.internal.Ref
import java.util.ArrayDeque
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

/**
 * The presenter of the circuit editor. It loads and saves the circuit of a workspace item (an
 * example is only read), hands the editor's events to the [view] on the main thread, runs the
 * view's requests on the circuit (GL) thread, and answers the models' resource and sensor
 * requests.
 */
class LauncherViewModel(
    val appContext: Context,
    val encryptor: KeyCipher,
    val codec: KeyCipher,
    val scopesCodec: KeyCipher,
    val sensorRegistry: SensorRegistry,
    val contextHolder: ContextHolder,
    val classPackChecker: ClassPackChecker,
    val scopeChecker: ScopeChecker,
    val extrasChecker: ExtrasChecker,
    val preferences: PreferenceStore,
    val exporters: List<Exporter>,
    val workspaceItem: WorkspaceItem,
    val isNew: Boolean
) : CoroutineScope, ResourceResolver, ComponentController, ComponentEditor by sensorRegistry {

    @JvmField var view: LauncherView? = null
    lateinit var job: Job
    override val coroutineContext get() = Dispatchers.Main + job

    /** The libGDX game of the editor, once the circuit is loaded. */
    @JvmField var circuitScreen: CircuitScreen? = null
    /** The rows of the component drawer. */
    var drawerItems: List<CircuitItem> = emptyList()
    /** Set when the editor is built; the game then starts running. */
    var initialized = false
    @JvmField var scopeSettings: ScopeSettings? = null
    @JvmField var miscSettings: ScopeMiscSettings? = null

    /** What is selected on the canvas. */
    var selection: SelectedItem? = null
    /** The commands that undo the user's edits, newest last. */
    val history = ArrayDeque<CircuitAction>()

    /** The circuit and scopes texts as they were read, to tell whether leaving needs a save. */
    var savedCircuit: String? = null
    var savedExtras: String? = null
    var autoSaveEnabled = false
    var autoSaveFuture: ScheduledFuture<*>? = null
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    val autoSaveTask = Runnable { submit { save() } }
    /** Work waiting for the next frame of the editor. */
    val pendingTasks = ArrayList<Runnable>()
    /** Set when the user leaves without saving, so that onPause does not save. */
    var discardChanges = false
    /** A new circuit is saved on leaving without asking. */
    val exitWithoutPrompt get() = isNew
    /** Set while a value is edited on the knob. */
    var editingAttribute = false
    var exportData: ExportData? = null
    val componentPlayers = ComponentPlayers()
    val mainHandler = Handler(Looper.getMainLooper())
    private var savingThumbnail = false

    // ── The editor's work on the GL thread ─────────────────────────────────────────────────

    /** Runs an action on the circuit (GL) thread, between two frames. */
    fun submit(action: Function0<*>) {
        Gdx.app.postRunnable { action.invoke() }
    }

    /** Runs an action on the main thread once the circuit thread has run what was submitted before. */
    fun schedule(action: Function0<*>) {
        submit { mainHandler.post { action.invoke() } }
    }

    /** Runs a view update on the main thread. */
    fun post(action: LauncherView.() -> Unit) {
        mainHandler.post { view?.action() }
    }

    // ── Loading ─────────────────────────────────────────────────────────────────────────────

    /**
     * The components of the drawer, each enabled while its pack is owned.
     */
    suspend fun loadComponents(): List<CircuitItem> {
        drawerItems = DialogUtils.buildComponentList(appContext).filterIsInstance<CircuitItem>()
        filterAvailableComponents(this)
        return drawerItems
    }

    /** Called by the editor once it is built: the settings it runs with. */
    override fun onConnect(settings: ScopeSettings, misc: ScopeMiscSettings) {
        scopeSettings = settings
        miscSettings = misc
        post {
            setLayoutState(settings, misc)
            setTheme(misc.theme)
        }
    }

    // ── Requests of the view ────────────────────────────────────────────────────────────────

    fun toggleSimulation() {
        val misc = miscSettings ?: return
        misc.running = !misc.running
        view?.setRunning(misc.running)
        submit(CommitRenderSettingsAction(this))
    }

    fun addComponent(componentClass: Class<out ComponentModel>) {
        submit(AddComponentAction(this, componentClass))
    }

    /** A component of a pack that is not owned: the pack check asks to buy it. */
    fun addRestrictedComponent(componentClass: Class<out ComponentModel>, name: String) {
        launch { AddRestrictedComponentCoroutine(this@LauncherViewModel, name, componentClass).run() }
    }

    /** The drawer's names (DrawerItemTapListener): an owned component, one that goes through the pack check. */
    fun closeComponent(componentClass: Class<out ComponentModel>) = addComponent(componentClass)

    fun openComponent(componentClass: Class<out ComponentModel>, name: String) = addRestrictedComponent(componentClass, name)

    /** Applies an edited property to the selected component. */
    fun updateAttribute(attribute: LabelAttribute) {
        val item = selection as? ElementAction ?: return
        submit {
            item.element.getModel().applyAttribute(attribute)
            circuitScreen?.simulation?.engine?.needsAnalyze = true
        }
    }

    /** The exact-value dialog (DoubleEditCommitAction): the value written into the attribute is applied and shown. */
    fun showComponentInfo(attribute: LabelAttribute) = updateAttribute(attribute)

    fun changeTheme(theme: ChartTheme) {
        val misc = miscSettings ?: return
        misc.theme = theme
        view?.setTheme(theme)
        submit(CommitRenderSettingsAction(this))
    }

    fun onDrawerOpened() {
        view?.hideComponentModifier()
    }

    fun onDrawerClosed() {
        editingAttribute = false
    }

    fun onDrawerSlide() {
    }

    // ── Saving ──────────────────────────────────────────────────────────────────────────────

    /** The circuit, misc and scopes texts of the editor now. */
    private fun circuitTexts(): Triple<String, String, String>? {
        val screen = circuitScreen ?: return null
        val misc = miscSettings ?: return null
        return Triple(screen.circuitToJson(), screen.miscToJson(misc), screen.scopeConfigToJson())
    }

    /** Writes the circuit to its workspace item; an example is never written. */
    fun save() {
        if (workspaceItem is ResourcePack) return
        val (circuit, misc, scopes) = circuitTexts() ?: return
        File(workspaceItem.circuitPath).parentFile?.mkdirs()
        val files = CryptoHelper()
        files.write(File(workspaceItem.circuitPath), circuit, encryptor)
        files.write(File(workspaceItem.miscPath), misc, encryptor)
        files.write(File(workspaceItem.scopesPath), scopes, encryptor)
        savedCircuit = circuit
        savedExtras = scopes
        val screen = circuitScreen?.screen
        if (screen != null) {
            savingThumbnail = true
            screen.exportImage = true
        }
    }

    /** Saves and gives the item back to the host. */
    fun saveAndExit() {
        save()
        view?.showMessage(workspaceItem)
    }

    // ── Export ──────────────────────────────────────────────────────────────────────────────

    /** Asks for the document to write: index 1 of a format is the whole circuit, 0 the screen. */
    fun exportDocument(wholeCircuit: Boolean, type: ExportType) {
        val index = if (wholeCircuit) 1 else 0
        val name = workspaceItem.name + "." + type.name.lowercase(Locale.ROOT)
        when (type) {
            ExportType.PDF -> view?.createDocument(3311130 + index, "application/pdf", name)
            ExportType.JPG -> view?.createDocument(3377710 + index, "image/jpeg", name)
            else -> view?.createDocument(3399910 + index, "image/png", name)
        }
    }

    /** On the GL thread: captures the whole circuit (1) or the screen (0) for [exportData]. */
    fun exportDocument(index: Int) {
        SetCircuitModeAction(this, Ref.IntRef().apply { element = index }).invoke()
    }

    /** The editor's capture: written to the chosen document, or as the item's thumbnail. */
    fun onCapture(pixmap: Pixmap) {
        val data = exportData
        if (data != null) {
            exportData = null
            val exporter = exporters.firstOrNull { it.type == data.type }
            val done = exporter != null && exporter.export(data.uriToSave, pixmap)
            post { setPreviewMode(done, data.type) }
        } else if (savingThumbnail) {
            savingThumbnail = false
            val exporter = exporters.firstOrNull { it.type == ExportType.THUMBNAIL }
            exporter?.export(Uri.fromFile(File(workspaceItem.thumbnailPath)), pixmap) ?: pixmap.dispose()
        } else {
            pixmap.dispose()
        }
    }

    // ── The editor's events (GL thread) ─────────────────────────────────────────────────────

    fun onComponentSelected(item: ElementAction, canObserve: Boolean) {
        selection = item
        val element = item.element
        val locked = element.isLocked()
        val observed = element.isUnderObserve()
        val rotation = element.getRotation()
        post {
            setToolbarState(element.canRotate() && !locked, element.canEdit(), observed, canObserve || observed,
                !locked, true, element.canFlip() && !locked, element.canToggle(), rotation, locked, element.canLock())
            hideComponentModifier()
            showComponentInfo(null)
        }
    }

    fun onGroupSelected(item: ElementListAction) {
        selection = item
        val locked = item.elements.filter { it.canLock() }.all { it.isLocked() }
        post {
            setToolbarState(false, false, false, false, !locked, false, false, false, 0, locked, true)
            hideComponentModifier()
        }
    }

    fun onWireSelected(item: MovedElementsAction) {
        selection = item
        post {
            setToolbarState(false, false, false, false, true, false, false, false, 0, false, false)
            hideComponentModifier()
        }
    }

    fun onSelectionCleared() {
        selection = null
        post { hideControls() }
    }

    fun onBackgroundTap() {
        onSelectionCleared()
    }

    /** A long press on an empty place shows or hides the controls of the editor. */
    fun onBackgroundHold() {
        post { setControlsVisible(true) }
    }

    fun onScopeShown() {
        refreshSelection()
    }

    fun onScopeUpdated() {
        refreshSelection()
    }

    private fun refreshSelection() {
        val item = selection as? ElementAction ?: return
        onComponentSelected(item, true)
    }

    /** An edit the user may undo. */
    fun execute(command: CircuitAction) {
        history.add(command)
        post { setLocked(true) }
    }

    fun showError(error: CircuitError, name: String?, message: String?) {
        val text = when (error) {
            CircuitError.MAX_CURRENT -> R.string.error_max_current
            CircuitError.BLOWN_FUSE -> R.string.error_blown_fuse
            CircuitError.BLOWN_LED -> R.string.error_blown_led
            CircuitError.CAPACITOR_REVERSE_VOLTAGE -> R.string.error_capacitor_reverse_voltage
            CircuitError.SCRIPT_ENGINE -> R.string.error_script_engine
            CircuitError.NO_SPACE_FOR_CIRCUIT -> R.string.error_no_space_for_circuit
            CircuitError.NO_SPACE_FOR_COMPONENT -> R.string.error_no_space_for_component
            CircuitError.VOLTAGE_NO_RESISTANCE -> R.string.error_voltage_no_resistance
            CircuitError.CAPACITOR_NO_RESISTANCE -> R.string.error_capacitor_no_resistance
            CircuitError.MATRIX -> R.string.error_matrix
            CircuitError.SINGULAR_MATRIX -> R.string.error_singular_matrix
        }
        post { showSnackbar(MessageResource(text, message ?: name)) }
    }

    // ── ComponentController: the editor's events under the interface's names ──────────────

    /** The scope panel was shown, hidden or made full screen. */
    override fun onAdd(mode: ScopeMode) = onScopeUpdated()

    override fun undo() = onBackgroundTap()

    override fun redo() = onBackgroundHold()

    /** The scope's settings button: its dialog, editable while the scope pack is owned. */
    override fun onInput(readParams: ScopeUserConfiguration) {
        launch {
            val owned = scopeChecker.checkScope() === CheckResult.OK
            view?.showPanel(owned, readParams)
        }
    }

    override fun setState(op: ElementAction, active: Boolean) = onComponentSelected(op, active)

    override fun clearSelection() = onSelectionCleared()

    override fun refresh() = onScopeUpdated()

    override fun onRender(context: CircuitAction) = execute(context)

    override fun onMessage(type: CircuitError, message: String?, animate: String?) = showError(type, message, animate)

    override fun onStart() = onScopeShown()

    override fun onCommand(userCommand: ElementListAction) = onGroupSelected(userCommand)

    override fun onSelect(image: Pixmap) = onCapture(image)

    override fun onEvent(move: MovedElementsAction) = onWireSelected(move)

    // ── ResourceResolver: what the models ask ───────────────────────────────────────────────

    override fun getGridSize(): Pair<Int, Int> = Pair(32, 32)

    override fun getLanguage(): String = appContext.resources.configuration.locales[0].language

    override fun getScale(): Float = appContext.resources.displayMetrics.density

    /** The path of an audio file the user gave a component, by its name. */
    override fun translate(key: String): String = File(audioFolder(), key).path

    /** Where the audio files picked for audio inputs are kept. */
    fun audioFolder(): File = File(appContext.filesDir, "audio").apply { mkdirs() }

    /** The text of an asset, such as the circuit of a sub-circuit model. */
    override fun resolveString(key: String): String = appContext.assets.open(key).bufferedReader().use { it.readText() }

    /** The drawer's name of each of its components, by the type and the waveform (of a voltage source) its model reports. */
    private val componentNames by lazy {
        drawerItems.filterIsInstance<ComponentItem>().mapNotNull { item ->
            (CircuitModelFactory.instantiateGraphic(item.component.componentClass, 0, false) as? BaseCircuitModel)
                ?.let { Pair(it.componentType, (it as? VoltageModel)?.sourceKind) to item.component.name }
        }.toMap()
    }

    /** A component's name for its info text, as the drawer names it; the graphics give the type, a voltage source's also its waveform [from]. */
    override fun formatValue(type: ComponentType, from: Any?): String = componentNames[Pair(type, from)] ?: type.name

    override fun reset() {
        history.clear()
    }

    /** A model of a pack that is not owned opens as a placeholder. */
    override fun isSupported(elm: BaseCircuitModel): Boolean =
        runBlocking { classPackChecker.checkClassPacks(elm.javaClass) === CheckResult.OK }

    companion object {
        /** Runs an action on the main thread. */
        @JvmStatic
        fun runAction(owner: LauncherViewModel, action: Function0<*>) {
            owner.mainHandler.post { action.invoke() }
        }

        /**
         * Marks the components whose pack is not owned; they stay in the drawer, disabled.
         */
        @JvmStatic
        suspend fun filterAvailableComponents(owner: LauncherViewModel): List<ComponentInfo> {
            val available = ArrayList<ComponentInfo>()
            for (item in owner.drawerItems.filterIsInstance<ComponentItem>()) {
                item.isEnabled = owner.classPackChecker.checkClassPacks(item.component.componentClass) === CheckResult.OK
                if (item.isEnabled) {
                    available.add(item.component)
                }
            }
            return available
        }
    }
}
