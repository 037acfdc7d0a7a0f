/*
 * Runs the circuit editor screen: it keeps a list of component views that mirrors the circuit's
 * models, advances the solver on a fixed 16 ms tick inside render, and draws the grid, the
 * components and the overlays with libGDX. Touches pass through an InputMultiplexer to the stage,
 * a TouchProvider and a gesture detector, which call back into the TouchHandler methods here.
 * Edits go to application.simulatorResolver as commands. When the engine sets needsAnalyze, render
 * rebuilds the node map, the matrix and the voltage-source table before it runs the step. The
 * scope panel in bg and the info label both sit on the stage and are placed relative to each
 * other. initialize must run before resize or render, since both use camera and touchProvider.
 */
package app.circuit

import solver.element.CircuitNode
import analysis.NodeLink
import analysis.NodeMapEntry
import analysis.PathFinder
import analysis.RowInfo
import analysis.WireInfo
import app.simulator.CircuitScreen as CircuitApplication
import assets.AssetsHolder
import chart.series.MultiValueSeries
import app.scene.SceneRenderer as Circuit
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.graphics.Camera
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.graphics.glutils.FrameBuffer
import shapes.ShapeRenderer
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction
import com.badlogic.gdx.utils.viewport.ScreenViewport
import commands.AddComponentCommand
import commands.DragTerminalsCommand
import commands.MoveComponentCommand
import app.resource.ComponentModel as CircuitModel
import app.resource.ComponentView
import app.resource.DeviceConstants
import app.resource.ScopeMode
import solver.engine.SolverEngine as CircuitEngine
import solver.engine.CircuitErrors.CircuitError
import info.ComponentInfoLabel
import com.badlogic.gdx.input.GestureDetector as TouchGestureDetector
import java.lang.reflect.InvocationTargetException
import math.LinearSolver
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentTypeKt
import org.lanrebex.circuit.emulator.tool.model.circuit.BaseCircuitModel
import org.lanrebex.circuit.emulator.tool.model.circuit.CapacitorModel
import org.lanrebex.circuit.emulator.tool.model.circuit.CurrentSourceModel
import org.lanrebex.circuit.emulator.tool.model.circuit.GroundModel
import org.lanrebex.circuit.emulator.tool.model.circuit.InductorModel
import org.lanrebex.circuit.emulator.tool.model.circuit.VCCSModel
import org.lanrebex.circuit.emulator.tool.model.circuit.VoltageModel
import org.lanrebex.circuit.emulator.tool.model.circuit.WireModel
import org.lanrebex.circuit.emulator.tool.model.graphic.BaseComponentGraphic as CircuitGraphic
import org.lanrebex.circuit.emulator.tool.model.graphic.BuzzerGraphic
import org.lanrebex.circuit.emulator.tool.model.graphic.DrawPart as DrawLayer
import org.lanrebex.circuit.emulator.tool.model.graphic.WireGraphic
import app.scope.ScopeUserConfiguration
import app.scope.ScopePanel
import app.scope.SeriesColors
import app.display.Colors
import com.badlogic.gdx.ScreenAdapter as BaseScreen
import scope.ScopeConfiguration as ScopeSnapshot
import scope.ScopeMiscSettings as Settings
import solver.element.CircuitNode as Terminal
import app.circuit.ui.ElementAction as SelectedComponentItem
import app.circuit.ui.ElementListAction as SelectedGroupItem
import app.circuit.ui.MovedElementsAction as SelectedWireItem
import app.circuit.ui.SelectionOverlay as SelectionFrame
import app.circuit.ui.EditorController as TouchHandler
import touch.TouchProvider
import geometry.Point2
import graphics.Color2
import app.chart.ChartTheme
import app.resource.ResourceResolver
import com.badlogic.gdx.scenes.scene2d.Stage as StageRef
import app.display.CircuitModelFactory as ComponentRegistry
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import app.display.GraphicsUtils as Placement

/**
 * Implements TouchHandler, so the TouchProvider can read camera, scale, components and bounds and
 * report gestures back. Implements CircuitEngine.Listener, so solver failures reach onError.
 * extendedScope is passed to every ScopePanel this screen creates.
 */
class CircuitScreen(
    val application: CircuitApplication, val assets: AssetsHolder, val circuit: Circuit,
    @JvmField var settings: Settings, val scopeSnapshot: ScopeSnapshot,
    val extendedScope: Boolean
) : BaseScreen(), TouchHandler, CircuitEngine.Listener {

    /**
     * Fixed camera that covers the whole 3200 by 2560 board. It is created in initialize, and
     * render draws through it in place of camera while exportImage is set.
     */
    var exportCamera: OrthographicCamera? = null
    /**
     * Exists only during the frame that exports an image: render creates and begins it, reads the
     * pixels, then ends and disposes it in that same frame.
     */
    var frameBuffer: FrameBuffer? = null
    /**
     * One-shot flag. The next render sets the line width to 3, passes a back-buffer-sized capture
     * to onCapture, and clears the flag.
     */
    var takeScreenshot = false
    /**
     * One-shot flag. The next render draws every grid dot, not only the visible ones, passes a
     * window-sized capture to onCapture, and clears the flag.
     */
    @JvmField var captureView = false
    /**
     * One-shot flag. The next render draws through exportCamera into a 3200 by 2560 frame buffer,
     * passes that capture on, and clears the flag.
     */
    @JvmField var exportImage = false
    override lateinit var camera: OrthographicCamera
    /**
     * Created in initialize. A startPoint equal to Point2.ZERO means no selection drag is in
     * progress.
     */
    var selectionFrame: SelectionFrame? = null
    /**
     * Null while no info is shown. showInfo creates the label on demand, and the hide animation
     * sets the field back to null when it ends.
     */
    var infoLabel: ComponentInfoLabel? = null
    /**
     * Holds the open scope panel, or null. observe and the probe restore in resize create it;
     * closeScope and stopObserving clear it.
     */
    @JvmField var bg: ScopePanel? = null
    /**
     * Assigned in initialize. applySettings, resize and render all read it, so none of them may
     * run before initialize.
     */
    lateinit var touchProvider: TouchProvider

    /**
     * Set in resize to 1280 divided by the window width in pixels. For example, a 1920-pixel
     * window gives about 0.667. It stays 1 until the first resize.
     */
    override var scale = 1f
    /**
     * Holds the batch tint so it can be put back after the grid is drawn in the theme's grid
     * colour.
     */
    val savedColor = Color()
    /**
     * List order is both the draw order and the order in which models are passed to the circuit.
     * Later entries are drawn over earlier ones.
     */
    override val components = ArrayList<ComponentView>()
    /**
     * 100 columns and 80 rows at 32-unit spacing give the 3200 by 2560 board that the border lines
     * and exportCamera cover.
     */
    val gridColumns = 100
    val gridRows = 80
    /**
     * World-space rectangle the camera currently shows. updateVisibleArea refreshes it, and render
     * uses it to skip grid dots that are off screen.
     */
    val visibleArea = Rectangle()
    /**
     * The board interior inside a 32-unit margin, spanning 32 to 3200 on x and 32 to 2560 on y.
     * placeComponent searches for free space inside it.
     */
    override val bounds = Rectangle(32f, 32f, 3168f, 2528f)

    /**
     * Kotlin runs this block before the property initializers that follow it. Because of that,
     * stage, batch and shapeRenderer do not exist yet here, and only constructor values may be
     * used.
     */
    init {
        circuit.engine.listener = this
        circuit.running = settings.running
        // Builds a view for each model the circuit already holds, then numbers any views whose
        // ordinal is 0.
        for (model in circuit.models()) {
            val view = createView(model)
            components.add(view!!)
        }
        updateOrdinals()
    }

    val shapeRenderer = ShapeRenderer(6000).apply { setAutoShapeType(true) }
    /**
     * ScreenViewport maps one world unit to one pixel, so stage coordinates such as worldWidth and
     * worldHeight are in pixels.
     */
    val stage = Stage().apply { viewport = ScreenViewport() }
    /**
     * The board is drawn with the stage's own batch. resize reassigns it after the viewport
     * update.
     */
    var batch: Batch = stage.batch
    val gridRectangle: TextureRegion = assets.findRegion("grid_rectangle")
    val gridLine: TextureRegion = assets.findRegion("grid_line")

    /* close the scope panel if it is the current one */
    fun closeScope(panel: ScopePanel) {
        // The closing panel is matched to bg by its x and y position, not by reference. Only on a
        // match are probes removed and the panel detached.
        val position = Vector2(panel.x, panel.y)
        val current = bg
        if (current != null && position == Vector2(current.x, current.y)) {
            // Every view that the current panel observes loses its probe and its scope marker, so
            // no view is left pointing at a removed panel.
            for (i in 0 until components.size) {
                val view = components[i]
                if (current.isObserving(view.getModel())) {
                    current.removeProbe(view.getModel())
                    view.showUnderObserve(null)
                }
            }
            current.removeFrom(stage)
            bg = null
        }
        // The resolver is told the scope changed even when the position did not match and nothing
        // was removed.
        application.simulatorResolver.onScopeUpdated()
    }

    override fun onWireSelected(item: SelectedWireItem) {
        // The info label is hidden first, because a wire selection has no single component whose
        // info could be shown.
        hideInfo()
        application.simulatorResolver.onWireSelected(item)
    }

    override fun bringToFront(view: ComponentView) {
        // Moving the view to the end of the list makes it draw last, and so on top. remove returns
        // false for a view not in the list, and then nothing is added.
        if (components.remove(view)) {
            components.add(view)
        }
    }

    /* create and return the wire model drawable */
    override fun createWire(start: Terminal, end: Terminal): WireGraphic {
        val settings = settings
        // The wire model is built from the two terminals, then both posts are replaced with new
        // Terminal objects. Their coordinates are truncated to whole numbers, for example 63.9
        // becomes 63, so the wire does not keep the caller's terminal objects.
        val model = WireModel(start, end, 0)
        model.posts[0] = Terminal(start.position.x.toInt(), start.position.y.toInt(), start.connected, false)
        model.posts[1] = Terminal(end.position.x.toInt(), end.position.y.toInt(), end.connected, false)

        // The graphic gets the resolver, textures, voltage and current visibility, and the theme.
        // Unlike createView, it does not receive the label, value or IEC symbol settings.
        val wire = WireGraphic(model)
        wire.setResourceResolver(application.resourceResolver)
        wire.initTextures(assets)
        wire.showVoltage(settings.showVoltage)
        wire.showCurrent(settings.showCurrent)
        wire.setTheme(settings.theme)
        return wire
    }

    /* whether a scope channel is being touched */
    override fun isScopeTouched(): Boolean {
        val scope = bg ?: return false
        // A nonzero dragTarget counts as the scope being touched. With no panel open, the answer
        // is always false.
        return scope.dragTarget != 0
    }

    /* add compo arg to scene */
    fun placeComponent(model: CircuitModel) {
        // If createView fails and returns null, the method does nothing and shows no error.
        val view = createView(model)
        if (view != null) {
            // The search area is the collision rectangle grown by 32 in each dimension. For
            // example, a 64 by 32 component looks for a free 96 by 64 spot.
            val area = Rectangle()
            area.width = view.getCollideRectangle().width + 32f
            area.height = view.getCollideRectangle().height + 32f

            val position = Placement.layoutComponents(camera, components, area, bounds)
            // A zero vector from layoutComponents means no free spot was found, which leads to the
            // NO_SPACE_FOR_COMPONENT error below.
            if (!position.isZero) {
                // The found position is snapped to the grid before the view moves there, so
                // component posts land on grid points.
                val snapped = Placement.snapToGrid(position.x.toInt(), position.y.toInt())
                view.move(snapped.x.toInt(), snapped.y.toInt())
                components.add(view)

                // The view is numbered and the circuit's models are synced before the
                // AddComponentCommand is built, so the command starts from the updated list.
                updateOrdinals()
                syncModels(components)
                application.simulatorResolver.execute(AddComponentCommand(view, this))
            } else {
                application.simulatorResolver.showError(CircuitError.NO_SPACE_FOR_COMPONENT, null, null)
            }
        }
    }

    /* apply settings to all component drawables */
    fun applySettings(newSettings: Settings) {
        // Every visibility, running, symbol and theme setting is pushed to each view, so the views
        // never mix old and new settings.
        for (view in components) {
            view.showVoltage(newSettings.showVoltage)
            view.showCurrent(newSettings.showCurrent)
            view.showLabel(newSettings.showLabels)
            view.showValue(newSettings.showValues)
            view.showLabelColors(newSettings.labelColors)
            view.setRunning(newSettings.running)
            view.setIECSymbols(newSettings.iecSymbols)
            view.setTheme(newSettings.theme)
        }
        // The info label follows the selection: it is shown only when info is enabled and exactly
        // one component is selected. Otherwise it slides away.
        if (newSettings.showInfo) {
            val selected = touchProvider.selectedItem
            if (selected is SelectedComponentItem) {
                showInfo(selected.component)
            } else {
                hideInfo()
            }
        } else {
            hideInfo()
        }
        bg?.setTheme(newSettings.theme)
        selectionFrame?.theme = newSettings.theme
        // voltageRange and powerMult are set on CircuitGraphic itself, so one call changes them
        // for every graphic.
        CircuitGraphic.voltageRange = newSettings.voltageRange.toDouble()
        // Brightness maps exponentially. For example, powerBrightness 50 gives 50 / 4.762 - 7,
        // about 3.5, and exp(3.5) is about 33.1.
        CircuitGraphic.powerMult = Math.exp(newSettings.powerBrightness / 4.762 - 7)
        // The new settings are stored only after all views and panels have been updated.
        settings = newSettings
    }

    /* reassign model number label */
    fun updateOrdinals() {
        // Views with ordinal 0 are unnumbered. Each one gets one more than the highest number
        // among same-type models, grouped by type shortcut. For example, if models of one type are
        // numbered 1 and 3, a new one gets 4; a type with no numbered models starts at 1.
        val unnumbered = components.filter { it.getOrdinal() == 0 }
        val numbered = components.filter { it.getOrdinal() > 0 }
        val models = numbered.map { it.getModel() as BaseCircuitModel }
        val byShortcut: MutableMap<String, List<BaseCircuitModel>> =
            models.groupBy { it.dumpType().getShortcut() }.toMutableMap()

        for (view in unnumbered) {
            val model = view.getModel() as BaseCircuitModel
            val shortcut = model.dumpType().getShortcut()
            val highest = (byShortcut[shortcut] ?: emptyList()).maxByOrNull { it.number }
            // For the first model of a type, an empty list is stored under its shortcut, so the
            // lookup below finds a list to add the model to.
            if (highest == null) {
                view.setOrdinal(1)
                byShortcut[shortcut] = ArrayList()
            } else {
                view.setOrdinal(highest.number + 1)
            }
            // The model is appended to its type's list, so later unnumbered views of the same type
            // count it when they pick the highest number.
            val list = byShortcut[shortcut]
            if (list != null) {
                val updated = list.toMutableList()
                updated.add(model)
                byShortcut[shortcut] = updated
            }
        }
    }

    /* create the drawable for a model */
    fun createView(model: CircuitModel): ComponentView? {
        // The registry maps the model's runtime class to a graphic class. That class's constructor
        // is then looked up by the model's modelClass(), not by its javaClass.
        val viewClass = ComponentRegistry.graphicByModel[model.javaClass] as Class<*>
        val modelClass = model.modelClass()
        // The four reflection failures are each logged with tag "a" and turned into a null view.
        // Callers must handle null.
        val view: ComponentView? = try {
            viewClass.getConstructor(modelClass).newInstance(model) as ComponentView
        } catch (e: NoSuchMethodException) {
            Gdx.app.error("a", e.message, e)
            null
        } catch (e: IllegalAccessException) {
            Gdx.app.error("a", e.message, e)
            null
        } catch (e: InstantiationException) {
            Gdx.app.error("a", e.message, e)
            null
        } catch (e: InvocationTargetException) {
            Gdx.app.error("a", e.message, e)
            null
        }

        // A view is set up with the resolver and textures before its display flags, and every flag
        // comes from the current settings.
        if (view != null) {
            view.setResourceResolver(application.resourceResolver)
            view.initTextures(assets)
            view.setTheme(settings.theme)
            view.showVoltage(settings.showVoltage)
            view.showCurrent(settings.showCurrent)
            view.showLabel(settings.showLabels)
            view.showValue(settings.showValues)
            view.showLabelColors(settings.labelColors)
            view.setIECSymbols(settings.iecSymbols)
            view.setTheme(settings.theme)
        }
        return view
    }

    /* draw every layer of every component with the shape renderer */
    fun drawShapes(renderer: ShapeRenderer) {
        // Layers are drawn one at a time across all components. Each layer therefore sits above
        // every earlier layer, whichever component drew it.
        for (layer in DrawLayer.values()) {
            // Before the layer with ordinal 9 is drawn, the colour is reset to Defaults.shapeColor
            // and flush is called.
            if (layer.ordinal == 9) {
                renderer.setColor(Defaults.shapeColor)
                renderer.flush()
            }
            for (i in 0 until components.size) {
                components[i].draw(renderer, layer)
            }
        }
    }

    /* padding of the info label */
    fun infoPadding(): Pair<Int, Int> {
        // The padding is the screen padding from the resolver when there is no panel or its mode
        // is HIDDEN. While a scope is visible, Paddings.SCOPE is used.
        val scope = bg ?: return application.resourceResolver.screenPadding()
        return if (scope.mode != ScopeMode.HIDDEN) Paddings.SCOPE else application.resourceResolver.screenPadding()
    }

    /* slide the info label out and remove it */
    fun hideInfo() {
        val label = infoLabel
        if (label != null) {
            // onHidden is set before the slide starts, so the RunnableAction at the end of the
            // sequence detaches the label and clears infoLabel.
            label.onHidden = {
                label.detachFrom(stage)
                infoLabel = null
            }

            val padding = infoPadding()

            // Pending actions are cleared first, so an earlier slide cannot compete with this one
            // for the label's position.
            label.clearActions()
            val sequence = SequenceAction()
            val moveTo = MoveToAction()
            moveTo.interpolation = Interpolation.smooth
            // The target moves the label left by the horizontal padding, and up by its own height
            // less the vertical padding, over half a second.
            moveTo.setPosition(
                label.x - padding.first.toFloat(),
                label.y + label.height - padding.second.toFloat()
            )
            moveTo.duration = 0.5f
            sequence.addAction(moveTo)
            val hide = RunnableAction()
            hide.runnable = Runnable { label.onHidden() }
            sequence.addAction(hide)
            label.addAction(sequence)
        }
    }

    fun stopObserving(view: ComponentView) {
        val scope = bg
        // Nothing happens unless a panel is open and observing this view's model.
        if (scope != null && scope.isObserving(view.getModel())) {
            scope.removeProbe(view.getModel())
            application.simulatorResolver.onScopeUpdated()
            // The panel stays open while any channel still has a probe. Once the last probe is
            // gone, the panel is removed and bg is cleared.
            if (scope.channels.any { it.probes.size > 0 }) return
            scope.removeFrom(stage)
            bg = null
            // With the scope gone, the info label moves back to the top of the viewport.
            infoLabel?.let { it.placeAt(stage.viewport.worldHeight - it.height, infoPadding()) }
        }
    }

    /* prepare touch action and cameras */
    fun initialize() {
        // The TouchProvider is created before applySettings, because applySettings reads
        // touchProvider.selectedItem.
        touchProvider = TouchProvider(this)
        applySettings(settings)

        // The stage is added first, so actors such as the scope panel handle a touch before the
        // board's touch and gesture handlers see it.
        val multiplexer = InputMultiplexer()
        multiplexer.addProcessor(stage)
        multiplexer.addProcessor(touchProvider)
        // libGDX GestureDetector arguments: half tap square size 20, tap count interval 0.6 s,
        // long press 0.5 s, max fling delay 0.15 s.
        multiplexer.addProcessor(TouchGestureDetector(20f, 0.6f, 0.5f, 0.15f, touchProvider))
        Gdx.input.inputProcessor = multiplexer

        // The no-argument OrthographicCamera starts with a viewport of zero size. resize relies on
        // that zero height to tell its first call apart.
        camera = OrthographicCamera()

        camera.zoom = settings.zoom

        // Centred at (1600, 1280), so the 3200 by 2560 view covers the board exactly.
        exportCamera = OrthographicCamera(3200f, 2560f)
        exportCamera!!.position.set(1800f - 200, 1480f - 200, 0f)
        exportCamera!!.update()

        // The selection frame keeps both the board camera and the stage camera, so
        // updateSelectionArea can unproject a drag into both spaces.
        val frame = SelectionFrame(assets, camera, stage.viewport.camera)
        selectionFrame = frame
        frame.theme = settings.theme
    }

    /**
     * Toggles observation. With no panel, it creates one and adds the first probe. If the panel
     * already observes the view, the probe is removed. Otherwise a probe is added to the open
     * panel.
     */
    fun observe(view: ComponentView, color: Color?) {
        val scope = bg
        if (scope == null) {
            val panel = ScopePanel(application.simulatorResolver, assets, extendedScope)
            panel.setTheme(settings.theme)
            // The panel is full width and a third of the viewport high. It starts just above the
            // top edge, then slides down to the top-right corner.
            panel.setSize(stage.viewport.worldWidth, stage.viewport.worldHeight / 3.0f)
            panel.setPosition(stage.viewport.worldWidth - panel.width, stage.viewport.worldHeight)
            panel.applySample(scopeConfiguration())
            // The callbacks re-place the info label under the panel or at the top of the screen
            // whenever the panel changes shape.
            panel.onClose = { closeScope(it) }
            panel.onExpand = {
                infoLabel?.let { label ->
                    label.placeAt(stage.viewport.worldHeight - panel.height - label.height, infoPadding())
                }
            }
            panel.onFullscreen = {
                infoLabel?.let { label -> label.placeAt(stage.viewport.worldHeight - label.height, infoPadding()) }
            }
            panel.onCollapse = {
                infoLabel?.let { label -> label.placeAt(stage.viewport.worldHeight - label.height, infoPadding()) }
            }
            bg = panel
            stage.addActor(panel)
            // addProbe returns the trace colour, which the view shows as its scope marker.
            view.showUnderObserve(bg!!.addProbe(view.getModel(), color))
            val current = bg!!
            current.slideTo(stage.viewport.worldWidth - current.width, stage.viewport.worldHeight - current.height)
        } else {
            // A second observe on the same view turns observation off. It returns early, so
            // onScopeShown is not called.
            if (scope.isObserving(view.getModel())) {
                view.showUnderObserve(null)
                stopObserving(view)
                return
            }
            view.showUnderObserve(scope.addProbe(view.getModel(), color))
        }
        application.simulatorResolver.onScopeShown()
    }

    /* show the info label for a component */
    fun showInfo(view: ComponentView?) {
        // Nothing is shown when info is disabled or no view is given.
        if (!settings.showInfo || view == null) return

        val created: Boolean
        if (infoLabel == null) {
            val label = ComponentInfoLabel(assets)
            infoLabel = label
            label.touchable = Touchable.disabled
            label.font.setColor(settings.theme.fontColor)
            stage.addActor(label)
            created = true
        } else {
            created = false
        }

        val label = infoLabel ?: return

        // Re-selecting the same component leaves the label untouched, so it does not jump.
        if (label.component == view) return

        label.width = stage.viewport.worldWidth

        label.component = view
        val info = view.getInfo()
        label.text = info
        // The label is sized to the laid-out text, so its height sets how far below the top or the
        // scope it sits.
        label.glyphLayout.setText(label.font, info)
        label.width = label.glyphLayout.width
        label.height = label.glyphLayout.height
        val scope: Actor? = bg
        // The label hangs from the scope's bottom edge when a scope is open, and otherwise from
        // the top of the viewport.
        val top = if (scope == null) stage.viewport.worldHeight else scope.y
        // A newly made label first sits at that top edge, then placeAt puts it one label height
        // below.
        if (created) label.setPosition(0.0f, top)
        label.placeAt(top - label.height, infoPadding())
    }

    fun clearSelection() {
        // Each kind of selection is cleared through its own provider method. With nothing
        // selected, no branch runs.
        when (touchProvider.selectedItem) {
            is SelectedComponentItem -> touchProvider.clearComponentSelection()
            is SelectedGroupItem -> touchProvider.clearGroupSelection()
            is SelectedWireItem -> touchProvider.clearWireSelection()
        }
    }

    /** The scope's trace settings as saved with the circuit, handed to a new scope panel. */
    fun scopeConfiguration() = ScopeUserConfiguration(
        scopeSnapshot.crossHairPosition, ArrayList(scopeSnapshot.scopeAttributesData), scopeSnapshot.showCrossHair
    )

    override fun syncModels(views: List<ComponentView>) {
        // The circuit receives the models in list order, which keeps its model order in step with
        // the draw order.
        circuit.setModels(views.map { it.getModel() })
    }

    fun updateVisibleArea() {
        // The visible size is the viewport scaled by zoom. For example, a 1280 by 720 viewport at
        // zoom 2 centred on (1600, 1280) covers x 320 to 2880 and y 560 to 2000.
        val width = camera.viewportWidth * camera.zoom
        val height = camera.viewportHeight * camera.zoom
        visibleArea.x = camera.position.x - width / 2
        visibleArea.y = camera.position.y - height / 2
        visibleArea.width = width
        visibleArea.height = height
    }

    override fun resize(width: Int, height: Int) {
        val screenWidth = width.toFloat()
        // The world width is fixed at 1280 and the height follows the aspect ratio. For example, a
        // 1920 by 1080 window gives ratio 1.78, viewport height 720 and scale 0.667.
        val ratio = screenWidth / height
        val baseWidth = 1280f
        val viewportHeight = (baseWidth / ratio).toInt()
        scale = baseWidth / screenWidth

        val camera = camera
        val currentHeight = camera.viewportHeight.toInt()
        // On later resizes where the height changes, the zoom is multiplied by the new ratio. The
        // first call, with height 0, keeps the zoom loaded in initialize.
        if (viewportHeight != currentHeight && currentHeight != 0)
            setZoom(ratio * camera.zoom)
        camera.viewportHeight = viewportHeight.toFloat()
        camera.viewportWidth = baseWidth

        /* auto clamp */
        val limits = touchProvider.zoomLimits(camera)
        val max = limits.first.toFloat()
        val min = limits.second.toFloat()
        camera.zoom = MathUtils.clamp(camera.zoom, min, max)

        val position = camera.position
        // A nonzero saved camera position is restored; otherwise the camera starts at x 1600, y
        // 1280. Either way it is then clamped inside the edge limits.
        if (!settings.cameraPosition.isZero) {
            val saved = settings.cameraPosition
            position.set(Vector3(saved.x, saved.y, 0.0f))
        } else {
            position.x = 1600f
            position.y = baseWidth
        }

        position.x = MathUtils.clamp(position.x, TouchProvider.Edge.LEFT.limit(camera), TouchProvider.Edge.RIGHT.limit(camera))
        position.y = MathUtils.clamp(position.y, TouchProvider.Edge.BOTTOM.limit(camera), TouchProvider.Edge.TOP.limit(camera))
        camera.update()

        // The stage viewport is updated with its camera centred, and batch is re-read from the
        // stage.
        stage.viewport.update(width, height, true)
        batch = stage.batch

        updateVisibleArea()

        /* restore the probes of a previously open scope */
        val snapshot = scopeSnapshot
        val restored = snapshot.restoredProbes
        restored.clear()
        val colors = snapshot.probeColors
        for (entry in colors.entries) {
            val view = components.firstOrNull { it.getModel() == entry.key }
            if (view != null) {
                restored[view] = entry.value
            }
        }
        // The saved colours are cleared after matching, so later resizes find nothing left to
        // restore and do not rebuild the panel.
        colors.clear()
        if (restored.isNotEmpty()) {
            val resolver = application.simulatorResolver
            val panel = ScopePanel(resolver, assets, extendedScope)
            // A restored panel takes the saved range and configuration. Unlike observe, it is
            // placed directly at the top-right without a slide.
            panel.scopeOrigin = snapshot.range
            panel.applySample(scopeConfiguration())
            // All restored probes share one graph, each in its saved colour.
            for (entry in restored.entries) {
                entry.key.showUnderObserve(panel.addProbe(entry.key.getModel(), entry.value))
            }
            panel.setTheme(settings.theme)
            panel.setSize(stage.viewport.worldWidth, stage.viewport.worldHeight / 3.0f)
            panel.setPosition(stage.viewport.worldWidth - panel.width, stage.viewport.worldHeight - panel.height)
            panel.applySample(scopeConfiguration())
            panel.onClose = { closeScope(it) }
            panel.onExpand = {
                infoLabel?.let { label ->
                    label.placeAt(stage.viewport.worldHeight - panel.height - label.height, infoPadding())
                }
            }
            panel.onFullscreen = {
                infoLabel?.let { label -> label.placeAt(stage.viewport.worldHeight - label.height, infoPadding()) }
            }
            panel.onCollapse = {
                infoLabel?.let { label -> label.placeAt(stage.viewport.worldHeight - label.height, infoPadding()) }
            }
            bg = panel
            stage.addActor(panel)
            resolver.onScopeShown()
        }

        // Any running slide on the panel is cancelled, and its position is recomputed for the new
        // viewport size.
        val scope = bg
        if (scope != null) {
            scope.clearActions()
            scope.relayout()
        }

        /* keep the info label on top of the scope */
        val label: Actor? = infoLabel
        // The info label is re-widened to the viewport and placed under the scope, or under the
        // top edge, with the padding added.
        if (label != null) {
            val viewport = stage.viewport
            label.width = viewport.worldWidth
            val above: Actor? = bg
            val y: Float
            val padding: Pair<Int, Int>
            if (above == null) {
                y = viewport.worldHeight - label.height
                padding = infoPadding()
            } else {
                y = above.y - label.height
                padding = infoPadding()
            }
            label.setPosition(padding.first.toFloat() + 0.0f, padding.second.toFloat() + y)
        }
    }

    override fun render(delta: Float) {
        val circuit = circuit
        circuit.accumulator += delta
        // The simulation advances in fixed 0.016 s ticks whatever the frame rate. For example, a
        // 0.05 s frame runs three ticks and carries 0.002 s over to the next frame.
        while (circuit.accumulator >= 0.016f) {
            if (circuit.running) {
                val engine = circuit.engine
                if (engine.needsAnalyze) {
                    // With no elements, analysis is skipped, but needsAnalyze is still cleared
                    // below.
                    if (engine.elements.isNotEmpty()) {
                        /* rebuild nodes and the circuit matrix */
                        run analysis@{
                            engine.stopElement = null
                            engine.nodes = ArrayList()
                            // postMap maps a post position to a NodeMapEntry. Positions that share
                            // an entry end up as one circuit node.
                            val postMap = engine.nodeMap
                            postMap.clear()
                            val wireInfos = engine.wireInfos
                            wireInfos.clear()

                            /* merge the posts joined by wires */
                            for (i in 0 until engine.elements.size) {
                                val element = engine.elements[i]
                                if (element is WireModel) {
                                    element.resolved = false
                                    // When keepWires is set, wires are not merged here; they get
                                    // nodes like any other element.
                                    if (!engine.keepWires) {
                                        wireInfos.add(WireInfo(element))
                                        var entry0 = postMap[element.getPost(0).position]
                                        val entry1 = postMap[element.getPost(1).position]
                                        // When both ends already have entries, every key that
                                        // points at the second entry is redirected to the first,
                                        // so the two groups merge.
                                        if (entry0 != null && entry1 != null) {
                                            for (entry in postMap.entries) {
                                                if (entry.value === entry1) {
                                                    entry.setValue(entry0)
                                                }
                                            }
                                        } else {
                                            val post: Terminal
                                            // When only one end is known, the other end joins that
                                            // entry. When neither is known, a new entry is shared
                                            // by both ends.
                                            if (entry0 != null) {
                                                post = element.getPost(1)
                                            } else {
                                                if (entry1 != null) {
                                                    postMap[element.getPost(0).position] = entry1
                                                    continue
                                                }
                                                entry0 = NodeMapEntry()
                                                postMap[element.getPost(0).position] = entry0
                                                post = element.getPost(1)
                                            }
                                            postMap[post.position] = entry0
                                        }
                                    }
                                }
                            }

                            /* ground node */
                            var gotGround = false
                            var voltage: CircuitModel? = null
                            for (i in 0 until engine.elements.size) {
                                val element = engine.elements[i]
                                if (element is GroundModel) {
                                    gotGround = true
                                    break
                                }
                                if (voltage == null && element is VoltageModel) {
                                    voltage = element
                                }
                            }
                            // Without a ground element, the first voltage source's post 0 becomes
                            // node 0. Otherwise node 0 is added on its own, so nodes[0] always
                            // exists before allocation starts.
                            if (!gotGround && voltage != null) {
                                val node = CircuitNode()
                                val post = voltage.getPost(0)
                                engine.nodes.add(node)
                                val entry = postMap[post.position]
                                if (entry != null) {
                                    entry.node = 0
                                } else {
                                    postMap[post.position] = NodeMapEntry(0)
                                }
                            } else {
                                engine.nodes.add(CircuitNode())
                            }

                            /* allocate nodes and voltage sources */
                            var voltageSourceCount = 0
                            val postList = engine.postList
                            for (i in 0 until engine.elements.size) {
                                val element = engine.elements[i]
                                val internalNodes = element.internalNodeCount()
                                val sources = element.voltageSourceCount()
                                val posts = element.postCount()
                                for (j in 0 until posts) {
                                    val post = element.getPost(j)
                                    val entry = postMap[post.position]
                                    // A post whose entry already has a node number joins that
                                    // node. Posts on node 0 have their voltage set to 0.
                                    if (entry != null && entry.node != -1) {
                                        val node = entry.node
                                        val link = NodeLink()
                                        link.num = j
                                        link.element = element
                                        engine.nodes[node].links.add(link)
                                        element.setNode(j, node)
                                        if (node == 0) {
                                            element.setNodeVoltage(j, 0.0)
                                        }
                                    } else {
                                        // A new node is numbered with nodes.size before it is
                                        // added. That number is written back to the post's entry,
                                        // so later posts at the same position reuse it.
                                        val node = CircuitNode()
                                        val link = NodeLink()
                                        link.num = j
                                        link.element = element
                                        node.links.add(link)
                                        element.setNode(j, engine.nodes.size)
                                        if (entry != null) {
                                            entry.node = engine.nodes.size
                                        } else {
                                            postMap[post.position] = NodeMapEntry(engine.nodes.size)
                                        }
                                        engine.nodes.add(node)
                                    }
                                    // A post counts as connected when postList already holds an
                                    // equal post. The earlier post is marked connected too;
                                    // otherwise this post is added to the list.
                                    post.connected = postList.contains(post)
                                    if (post.connected) {
                                        postList[postList.indexOf(post)].connected = true
                                    } else {
                                        postList.add(post)
                                    }
                                }
                                // Internal nodes are numbered after the posts. For example, an
                                // element with 2 posts and 1 internal node uses link number 2 for
                                // the internal one.
                                for (j in 0 until internalNodes) {
                                    val node = CircuitNode()
                                    node.internal = true
                                    val link = NodeLink()
                                    link.num = j + posts
                                    link.element = element
                                    node.links.add(link)
                                    element.setNode(link.num, engine.nodes.size)
                                    engine.nodes.add(node)
                                }
                                voltageSourceCount += sources
                            }

                            /* resolve which side of each wire carries its current */
                            val extraInfos = ArrayList<WireInfo>()
                            var moved = 0
                            var k = 0
                            while (k != wireInfos.size) {
                                val info = wireInfos[k]
                                val wire = info.wire
                                // Merged wire ends share a node, so the links of the node at post
                                // 0 cover the elements at both ends. Each link is sorted to an end
                                // by its post position.
                                val node = engine.nodes[wire.getNode(0)]
                                val neighbors0 = ArrayList<CircuitModel>()
                                val neighbors1 = ArrayList<CircuitModel>()
                                var ready0 = true
                                var ready1 = true
                                for (j in 0 until node.links.size) {
                                    val link = node.links[j]
                                    val element = link.element
                                    if (element !== wire) {
                                        val point = element.getPost(link.num).position
                                        val notReady = element is WireModel && !element.resolved
                                        if (point == wire.posts[0].position) {
                                            neighbors0.add(element)
                                            if (notReady) ready0 = false
                                        } else if (point == wire.posts[1].position) {
                                            neighbors1.add(element)
                                            if (notReady) ready1 = false
                                        }
                                    }
                                }
                                if (ready0) {
                                    info.neighbors = neighbors0
                                    info.post = 0
                                    wire.resolved = true
                                }
                                // When both ends are ready, post 0 goes in the original info and
                                // post 1 goes in an extra info, which is appended after the loop.
                                if (ready1) {
                                    if (ready0) {
                                        val extra = WireInfo(wire)
                                        extra.neighbors = neighbors1
                                        extra.post = 1
                                        extraInfos.add(extra)
                                    } else {
                                        info.neighbors = neighbors1
                                        info.post = 1
                                        wire.resolved = true
                                    }
                                }
                                // A wire with neither end ready moves to the back of the list. k--
                                // followed by k++ re-reads the element that has shifted into the
                                // same index.
                                if (!ready0 && !ready1) {
                                    wireInfos.add(wireInfos.removeAt(k))
                                    moved++
                                    if (moved > wireInfos.size * 2) {
                                        Gdx.app.log("a", "wire loop detected")
                                        engine.stop(CircuitError.MATRIX, null, null)
                                        return@analysis
                                    }
                                    k--
                                }
                                k++
                            }
                            wireInfos.addAll(extraInfos)
                            postList.clear()
                            postMap.clear()

                            // Voltage sources are numbered 0, 1, 2 and so on in element order. The
                            // matrix gets one extra row for each source.
                            engine.voltageSources = arrayOfNulls(voltageSourceCount)
                            engine.circuitNonLinear = false
                            var vs = 0
                            for (i in 0 until engine.elements.size) {
                                val element = engine.elements[i]
                                if (element.nonLinear()) {
                                    engine.circuitNonLinear = true
                                }
                                val sources = element.voltageSourceCount()
                                for (j in 0 until sources) {
                                    engine.voltageSources[vs] = element
                                    element.setVoltageSource(j, vs)
                                    vs++
                                }
                            }

                            // Node 0 has no row. For example, 4 nodes and 1 voltage source give a
                            // 4 by 4 matrix.
                            val matrixSize = engine.nodes.size - 1 + vs
                            engine.circuitMatrix = Array(matrixSize) { DoubleArray(matrixSize) }
                            engine.circuitRightSide = DoubleArray(matrixSize)
                            engine.origMatrix = Array(matrixSize) { DoubleArray(matrixSize) }
                            engine.origRightSide = DoubleArray(matrixSize)
                            engine.circuitMatrixFullSize = matrixSize
                            engine.circuitMatrixSize = matrixSize
                            engine.circuitRowInfo = Array(matrixSize) { RowInfo().apply { type = 0 } }
                            engine.circuitPermute = IntArray(matrixSize)
                            engine.circuitNeedsMap = false
                            // Each element stamps its own entries into the full-size matrix before
                            // any rows are removed.
                            for (i in 0 until engine.elements.size) {
                                engine.elements[i].stamp()
                            }

                            /* connect unreachable nodes to ground */
                            val closure = BooleanArray(engine.nodes.size)
                            closure[0] = true
                            while (true) {
                                var changed = false
                                for (i in 0 until engine.elements.size) {
                                    val element = engine.elements[i]
                                    // Wires are skipped unless keepWires is set, because merged
                                    // wire ends already share one node.
                                    if (engine.keepWires || element !is WireModel) {
                                        for (j in 0 until element.postCount()) {
                                            if (!closure[element.getNode(j)]) {
                                                if (element.hasGroundConnection(j)) {
                                                    closure[element.getNode(j)] = true
                                                    changed = true
                                                }
                                            } else {
                                                for (m in 0 until element.postCount()) {
                                                    if (j != m) {
                                                        val other = element.getNode(m)
                                                        if (element.getConnection(j, m) && !closure[other]) {
                                                            closure[other] = true
                                                            changed = true
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                if (changed) continue
                                // If nothing changed, one unreached non-internal node gets a 1E8
                                // resistor to node 0. The flood then restarts, so nodes reachable
                                // through it are marked too.
                                var stamped = false
                                for (j in 0 until engine.nodes.size) {
                                    if (!closure[j] && !engine.nodes[j].internal) {
                                        if (Defaults.DEBUG) {
                                            Gdx.app.log("a", "Node $j unconnected.")
                                        }
                                        engine.stampResistor(1E8, 0, j)
                                        closure[j] = true
                                        stamped = true
                                        break
                                    }
                                }
                                if (!stamped) break
                            }

                            /* look for invalid loops and paths */
                            for (i in 0 until engine.elements.size) {
                                val element = engine.elements[i]
                                if (element is InductorModel) {
                                    val finder = PathFinder(1, element, element.getNode(1), engine.nodes.size)
                                    if (!finder.findPath(element.getNode(0), 5, engine.elements)) {
                                        if (!finder.findPath(element.getNode(0), -1, engine.elements)) {
                                            if (Defaults.DEBUG) {
                                                Gdx.app.log("a", "$element no path")
                                            }
                                            element.reset()
                                        }
                                    }
                                }
                                // A current source is marked broken only when both finder attempts
                                // fail.
                                if (element is CurrentSourceModel) {
                                    val finder = PathFinder(1, element, element.getNode(1), engine.nodes.size)
                                    if (!finder.findPath(element.getNode(0), 5, engine.elements)) {
                                        if (!finder.findPath(element.getNode(0), -1, engine.elements)) {
                                            element.setBroken(true)
                                        } else {
                                            element.setBroken(false)
                                        }
                                    } else {
                                        element.setBroken(false)
                                    }
                                }
                                // A VCCS with current output is broken when no path links node 3
                                // and node 2. Without current output, it is never broken.
                                if (element is VCCSModel) {
                                    val finder = PathFinder(1, element, element.getNode(2), engine.nodes.size)
                                    if (element.hasCurrentOutput()) {
                                        element.broken = !finder.findPath(element.getNode(3), -1, engine.elements)
                                    } else {
                                        element.broken = false
                                    }
                                }
                                var error: CircuitError? = null
                                // For two-post voltage sources and wire-like elements other than
                                // WireModel, a path found by the finder means
                                // VOLTAGE_NO_RESISTANCE.
                                if (element.postCount() == 2 &&
                                    (element is VoltageModel || element.isWire() && element !is WireModel)) {
                                    val finder = PathFinder(2, element, element.getNode(1), engine.nodes.size)
                                    if (finder.findPath(element.getNode(0), -1, engine.elements)) {
                                        error = CircuitError.VOLTAGE_NO_RESISTANCE
                                    }
                                }
                                if (error == null) {
                                    // Elements with no error that are not capacitors move on to
                                    // the next element.
                                    if (element !is CapacitorModel) continue
                                    val shortFinder = PathFinder(3, element, element.getNode(1), engine.nodes.size)
                                    // A capacitor the first finder reports as shorted is reset and
                                    // skipped. If the second finder finds a path, the result is
                                    // CAPACITOR_NO_RESISTANCE.
                                    if (shortFinder.findPath(element.getNode(0), -1, engine.elements)) {
                                        if (Defaults.DEBUG) {
                                            Gdx.app.log("a", "$element shorted")
                                        }
                                        element.reset()
                                        continue
                                    }
                                    val voltageFinder = PathFinder(4, element, element.getNode(1), engine.nodes.size)
                                    if (!voltageFinder.findPath(element.getNode(0), -1, engine.elements)) continue
                                    error = CircuitError.CAPACITOR_NO_RESISTANCE
                                }
                                // Only a set error reaches here. The first such error stops the
                                // engine and ends the analysis.
                                engine.stop(error, element, null)
                                return@analysis
                            }

                            /* simplify rows that only set a constant */
                            var row = 0
                            // A row is simplified when it has exactly one unknown with a nonzero
                            // coefficient. That unknown becomes a constant, and columns already
                            // constant are moved to the right side.
                            while (row != matrixSize) {
                                val info = engine.circuitRowInfo[row]
                                if (!info.lsChanges && !info.dropRow && !info.rsChanges) {
                                    var rsadd = 0.0
                                    var qv = 0.0
                                    var col = 0
                                    var qp = -1
                                    while (col != matrixSize) {
                                        val q = engine.circuitMatrix[row][col]
                                        val colInfo = engine.circuitRowInfo[col]
                                        // Constant columns add nothing to the unknown count, but
                                        // their value times the coefficient is subtracted from the
                                        // right side.
                                        if (colInfo.type == 1) {
                                            rsadd -= colInfo.value * q
                                            col++
                                            continue
                                        }
                                        if (q == 0.0) {
                                            col++
                                            continue
                                        }
                                        // A second nonzero coefficient makes the row
                                        // unsimplifiable, and col stays short of matrixSize.
                                        if (qp != -1) break
                                        qp = col
                                        qv = q
                                        col++
                                    }
                                    if (col == matrixSize) {
                                        if (qp == -1) {
                                            // A row in which no unknown has a nonzero coefficient
                                            // cannot be solved, so the engine stops with MATRIX.
                                            engine.stop(CircuitError.MATRIX, null, null)
                                            return@analysis
                                        }
                                        val elt = engine.circuitRowInfo[qp]
                                        if (elt.type == 0) {
                                            elt.type = 1
                                            // For example, with right side 10, a known column
                                            // equal to 4 with coefficient 1, and coefficient 2 on
                                            // the remaining unknown, the value is (10 - 4) / 2 =
                                            // 3.
                                            elt.value = (engine.circuitRightSide[row] + rsadd) / qv
                                            engine.circuitRowInfo[row].dropRow = true
                                            // After a row is dropped, the scan restarts at row 0,
                                            // because the new constant may make earlier rows
                                            // simple.
                                            row = -1
                                        }
                                    }
                                }
                                row++
                            }

                            var newSize = 0
                            // Each unknown column gets a packed index. Constant columns get -1.
                            for (i in 0 until matrixSize) {
                                val info = engine.circuitRowInfo[i]
                                if (info.type == 0) {
                                    info.mapCol = newSize
                                    newSize++
                                } else if (info.type == 1) {
                                    info.mapCol = -1
                                }
                            }

                            val newMatrix = Array(newSize) { DoubleArray(newSize) }
                            val newRightSide = DoubleArray(newSize)
                            var newRow = 0
                            // Rows that are kept are copied into the smaller matrix. The constant
                            // columns are folded into the right side as value times coefficient.
                            for (i in 0 until matrixSize) {
                                val info = engine.circuitRowInfo[i]
                                if (info.dropRow) {
                                    info.mapRow = -1
                                } else {
                                    newRightSide[newRow] = engine.circuitRightSide[i]
                                    info.mapRow = newRow
                                    for (j in 0 until matrixSize) {
                                        val colInfo = engine.circuitRowInfo[j]
                                        if (colInfo.type == 1) {
                                            newRightSide[newRow] -= colInfo.value * engine.circuitMatrix[i][j]
                                        } else {
                                            newMatrix[newRow][colInfo.mapCol] += engine.circuitMatrix[i][j]
                                        }
                                    }
                                    newRow++
                                }
                            }

                            engine.circuitMatrix = newMatrix
                            engine.circuitRightSide = newRightSide
                            engine.circuitMatrixSize = newSize
                            // origMatrix and origRightSide keep their full size. Only the top-left
                            // newSize block is overwritten with the reduced system.
                            for (i in 0 until newSize) {
                                engine.origRightSide[i] = engine.circuitRightSide[i]
                            }
                            for (i in 0 until newSize) {
                                for (j in 0 until newSize) {
                                    engine.origMatrix[i][j] = engine.circuitMatrix[i][j]
                                }
                            }
                            engine.circuitNeedsMap = true

                            // A linear circuit is LU-factored once here. If factoring fails, the
                            // engine stops with SINGULAR_MATRIX.
                            if (!engine.circuitNonLinear &&
                                !LinearSolver.luFactor(engine.circuitMatrix, engine.circuitMatrixSize, engine.circuitPermute)) {
                                engine.stop(CircuitError.SINGULAR_MATRIX, null, null)
                            }
                        }
                    }
                    // The flag is cleared after every attempt, whether the analysis finished or
                    // stopped early.
                    engine.needsAnalyze = false
                }

                // If runCircuit throws, needsAnalyze is set again, so the next tick rebuilds the
                // matrix before running.
                val failed = try {
                    engine.runCircuit()
                    false
                } catch (e: Exception) {
                    e.printStackTrace()
                    engine.needsAnalyze = true
                    if (Defaults.DEBUG) {
                        Gdx.app.log("a", "Unable to run circuit.", e)
                    }
                    true
                }
                if (!failed) {
                    val now = System.currentTimeMillis()
                    val last = engine.lastTime
                    if (last != 0L) {
                        // The current animation speed scales with the elapsed milliseconds. For
                        // example, 16 ms at currentSpeed 50 gives 16 × 1.7 × exp(14.29 - 14.2),
                        // about 29.6. The first step has lastTime 0 and skips this.
                        CircuitGraphic.currentMult = (now - last).toInt() * 1.7 * Math.exp(engine.currentSpeed / 3.5 - 14.2)
                    }
                    engine.lastTime = now
                    engine.lastFrameTime = now
                    // the scope's traces take the step's values
                    bg?.channels?.forEach { it.recalculateBounds() }
                }
            }
            // The tick is always subtracted, even when the circuit is not running, so paused time
            // does not pile up.
            circuit.accumulator -= 0.016f
        }

        /* perform regular check */
        val provider = touchProvider
        val host = provider.host
        // The zoom animation ends once the zoom is within 0.0025 of the target and the camera is
        // inside every edge.
        if (provider.zoomAnimation != null && Math.abs(host.camera.zoom - provider.targetZoom) <= 0.0025f &&
            provider.outOfBounds(host.camera, 0f, 0f).isEmpty()) {
            provider.zoomAnimation = null
            provider.targetZoom = host.camera.zoom
        }
        val animation = provider.zoomAnimation
        if (animation != null) {
            // Each frame moves about 7.5% of the remaining way toward the target. For example,
            // zoom 1 with target 2 becomes 1.075. Only z is read back.
            animation.lerp(Vector3(0f, 0f, provider.targetZoom), 0.074999996f)
            host.setZoom(animation.z)
            val edges = provider.outOfBounds(host.camera, 0f, 0f)
            if (edges.isNotEmpty()) {
                // While zooming pushes the camera past an edge, scrollBack is asked to pull it
                // back in.
                provider.scrollBack(30, edges)
            }
        }

        // Stage.act() with no argument uses the frame's delta time, capped at 1/30 s.
        stage.act()

        val label = infoLabel
        if (label != null) {
            // The label text is refreshed from its component once elapsed passes refreshInterval,
            // and the timer then restarts at 0.
            if (label.elapsed > label.refreshInterval) {
                val component = label.component
                if (component != null) {
                    val info = component.getInfo()
                    if (info != null) {
                        label.text = info
                    }
                }
                label.elapsed = 0f
            }
            label.elapsed += delta
        }

        val zero = Point2.ZERO
        // While both drag corners are set, each view is selected when its model position lies
        // inside the world-space rectangle.
        if (selectionFrame != null && selectionFrame!!.startPoint != zero) {
            val frame = selectionFrame
            if (frame != null) {
                if (frame.startPoint != zero && frame.endPoint != zero) {
                    for (view in components) {
                        val area = frame.worldArea
                        val position = view.getModel().position()
                        view.select(area.contains(position.x, position.y))
                    }
                }
            }
        }

        if (exportImage) {
            // For an export, drawing is redirected into a 3200 by 2560 RGB buffer for this frame
            // only.
            val buffer = FrameBuffer(Pixmap.Format.RGB888, 3200, 2560, false)
            frameBuffer = buffer
            buffer.begin()
        }

        Gdx.gl.glClearColor(
            settings.theme.backgroundColor.r,
            settings.theme.backgroundColor.g,
            settings.theme.backgroundColor.b,
            1f
        )
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
        Gdx.gl.glEnable(GL20.GL_BLEND)
        Gdx.gl.glLineWidth(2f)

        // The board is drawn through exportCamera when exporting, and through the user's camera
        // otherwise.
        val drawCamera: Camera = if (exportImage) exportCamera!! else camera
        batch.projectionMatrix = drawCamera.combined
        savedColor.set(batch.color)
        batch.color = settings.theme.gridColor
        batch.begin()

        /* start drawing grid line and cells */
        val gridBatch = batch
        // Dots sit at every multiple of 32 strictly inside the board. Each is 4 by 4 and centred
        // by the -2 offset; for example, the dot at (32, 32) covers 30 to 34.
        for (row in 1 until gridRows) {
            for (column in 1 until gridColumns) {
                var x = column * 32
                var y = row * 32
                if (captureView || exportImage || visibleArea.contains(x.toFloat(), y.toFloat())) {
                    x -= 2
                    y -= 2
                    gridBatch.draw(gridRectangle, x.toFloat(), y.toFloat(), 4.0f, 4.0f)
                }
            }
        }
        // Four 2-unit lines frame the board from (0, 0) to (3200, 2560).
        gridBatch.draw(gridLine, 0.0f, 0.0f, 3200.0f, 2.0f)
        gridBatch.draw(gridLine, 0.0f, 2560.0f, 3200.0f, 2.0f)
        gridBatch.draw(gridLine, 0.0f, 0.0f, 2.0f, 2560.0f)
        gridBatch.draw(gridLine, 3200.0f, 0.0f, 2.0f, 2560.0f)
        // The tint is restored before components draw, so they are not coloured with the grid
        // colour.
        batch.color = savedColor

        for (layer in DrawLayer.values()) {
            val ordinal = layer.ordinal
            // The batch draws only the layers with these ordinals. The shape renderer then draws
            // over them, and the last three layers follow on top.
            if (ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3 || ordinal == 4 || ordinal == 5 || ordinal == 10) {
                for (i in 0 until components.size) {
                    components[i].draw(batch, layer)
                }
            }
        }
        batch.end()

        if (takeScreenshot) {
            // The wider line stays set for the shape pass, so screenshot lines come out 3 px wide.
            Gdx.gl.glLineWidth(3f)
        }

        shapeRenderer.projectionMatrix = (if (exportImage) exportCamera!! else camera).combined
        shapeRenderer.begin(ShapeType.Line)
        drawShapes(shapeRenderer)
        shapeRenderer.end()

        batch.begin()
        // Junctions, terminals and current markers are drawn after the shapes, so they appear
        // above the wire lines.
        for (i in 0 until components.size) {
            components[i].draw(batch, DrawLayer.JUNCTION)
        }
        for (i in 0 until components.size) {
            components[i].draw(batch, DrawLayer.TERMINAL)
        }
        for (i in 0 until components.size) {
            components[i].draw(batch, DrawLayer.CURRENT)
        }
        batch.end()

        if (takeScreenshot) {
            // Each capture flag is cleared as soon as it is served, so exactly one image is sent
            // per request.
            takeScreenshot = false
            application.simulatorResolver.onCapture(Pixmap.createFromFrameBuffer(0, 0, Gdx.graphics.backBufferWidth, Gdx.graphics.backBufferHeight))
        }
        if (exportImage) {
            exportImage = false
            // The pixels are read while the frame buffer is still bound. It is ended and disposed
            // only afterwards.
            val pixmap = Pixmap.createFromFrameBuffer(0, 0, 3200, 2560)
            application.simulatorResolver.onCapture(pixmap)
            frameBuffer?.end()
            frameBuffer?.dispose()
            frameBuffer = null
        }
        if (captureView) {
            captureView = false
            application.simulatorResolver.onCapture(Pixmap.createFromFrameBuffer(0, 0, Gdx.graphics.width, Gdx.graphics.height))
        }

        // With no scope, no info label and no active drag, only the stage is drawn and the overlay
        // pass is skipped.
        if (bg == null && infoLabel == null) {
            val frame = selectionFrame
            if (frame == null || frame.startPoint == zero) {
                stage.draw()
                batch.color = savedColor
                return
            }
        }

        // Overlays are drawn in stage (pixel) coordinates, so the info text and selection frame do
        // not pan or zoom with the board.
        batch.projectionMatrix = stage.viewport.camera.combined
        batch.begin()

        infoLabel?.drawText(batch)
        selectionFrame?.draw(batch)

        batch.end()
        stage.draw()
        batch.color = savedColor
    }

    override fun moveToEnd(index: Int) {
        // Moving an entry to the end of the list puts that component on top in the draw order.
        components.add(components.removeAt(index))
    }

    override fun onSelectionCleared() {
        hideInfo()
        application.simulatorResolver.onSelectionCleared()
    }

    override fun onComponentSelected(item: SelectedComponentItem) {
        val view = item.component
        showInfo(view)
        // A component can be observed when it supports a scope and the panel has room. In
        // fullscreen the channel count is checked; otherwise the last channel's probe count, each
        // against the number of series colours.
        val canObserve: Boolean
        if (view.isScopeAvailable()) {
            val scope = bg
            canObserve = if (scope != null) {
                val full = if (scope.mode == ScopeMode.FULLSCREEN) {
                    scope.channels.size >= SeriesColors.colors.size
                } else {
                    scope.channels.last().probes.size >= SeriesColors.colors.size
                }
                !full
            } else {
                true
            }
        } else {
            canObserve = false
        }
        application.simulatorResolver.onComponentSelected(item, canObserve)
    }

    override fun onBackgroundTap() {
        application.simulatorResolver.onBackgroundTap()
    }

    override fun onError(error: CircuitError, model: CircuitModel?, message: String?) {
        // Any engine error stops the simulation. The element is named by its type shortcut
        // followed by its number.
        circuit.running = false
        val name: String? = if (model == null) {
            null
        } else {
            val base = model as BaseCircuitModel
            base.dumpType().getShortcut() + base.number
        }
        application.simulatorResolver.showError(error, name, message)
    }

    override fun onTerminalDrag(view: ComponentView, allowedTerminalsToDrag: LinkedHashMap<Int, Boolean>) {
        application.simulatorResolver.execute(DragTerminalsCommand(view, this, allowedTerminalsToDrag))
    }

    override fun onComponentMoved(view: ComponentView, offset: Vector2) {
        application.simulatorResolver.execute(MoveComponentCommand(view, this, offset))
    }

    override fun onWireDrawn(wire: ComponentView) {
        application.simulatorResolver.execute(AddComponentCommand(wire, this))
    }

    override fun setZoom(zoom: Float) {
        // The zoom is written back to settings, so it persists, and the visible area is refreshed
        // for grid culling.
        camera.zoom = zoom
        camera.update()
        settings.zoom = camera.zoom
        updateVisibleArea()
    }

    override fun clearScope() {
        val scope = bg
        if (scope != null) {
            // Every channel of the open panel is reset. With no panel, nothing happens.
            for (channel in scope.channels) {
                channel.reset()
            }
        }
    }

    override fun onBackgroundHold() {
        application.simulatorResolver.onBackgroundHold()
    }

    override fun onGroupSelected(item: SelectedGroupItem) {
        hideInfo()
        application.simulatorResolver.onGroupSelected(item)
    }

    override fun resetCircuit() {
        // Resetting is delegated to the circuit; the views and the scope are left as they are.
        circuit.reset()
    }

    override fun addComponent(newComponent: ComponentView) {
        // The view is added on top of the draw order, and the circuit's models are synced at once.
        components.add(newComponent)
        syncModels(components)
    }

    override fun updateSelectionArea(coordinates: Pair<Vector2, Vector2>) {
        val frame = selectionFrame ?: return
        val rawStartPoint = coordinates.first
        val rawEndPoint = coordinates.second

        // Both drag corners are unprojected through the board camera. The rectangle is centred
        // between them, with absolute sizes, so a drag in any direction gives a positive area.
        val worldStart = Vector3(rawStartPoint.x, rawStartPoint.y, 0.0f)
        val worldCamera = frame.worldCamera
        worldCamera.unproject(worldStart)
        val worldEnd = Vector3(rawEndPoint.x, rawEndPoint.y, 0.0f)
        worldCamera.unproject(worldEnd)
        val worldArea = frame.worldArea
        val area = Rectangle()
        area.width = Math.abs(worldStart.x - worldEnd.x)
        area.height = Math.abs(worldStart.y - worldEnd.y)
        area.setCenter((worldStart.x + worldEnd.x) / 2.0f, (worldStart.y + worldEnd.y) / 2.0f)
        worldArea.set(area)

        val stageStart = Vector3(rawStartPoint.x, rawStartPoint.y, 0.0f)
        val stageCamera = frame.stageCamera
        stageCamera.unproject(stageStart)
        val stageEnd = Vector3(rawEndPoint.x, rawEndPoint.y, 0.0f)
        stageCamera.unproject(stageEnd)
        val zero = Point2.ZERO
        // A raw corner equal to Point2.ZERO stays zero, because render reads a zero start point as
        // no drag in progress.
        frame.startPoint = if (rawStartPoint == zero) Point2(zero) else Point2(stageStart.x, stageStart.y)
        frame.endPoint = if (rawEndPoint == zero) Point2(zero) else Point2(stageEnd.x, stageEnd.y)

        // The same rectangle is rebuilt in stage coordinates for drawing the frame over the board.
        val stageArea = frame.stageArea
        val start = frame.startPoint
        val end = frame.endPoint
        val screenArea = Rectangle()
        screenArea.width = Math.abs(start.x - end.x)
        screenArea.height = Math.abs(start.y - end.y)
        screenArea.setCenter((start.x + end.x) / 2.0f, (start.y + end.y) / 2.0f)
        stageArea.set(screenArea)
    }

    override fun removeComponent(component: ComponentView) {
        if (components.remove(component)) {
            // A buzzer stops its sound in its draw, which a removed one no longer gets: stop it here.
            (component as? BuzzerGraphic)?.dispose()
            // After removal, the view is dropped from the scope, the selection is cleared, and the
            // models are synced. Any info label is removed at once, without a slide.
            stopObserving(component)
            clearSelection()
            syncModels(components)
            val label = infoLabel
            if (label != null) {
                label.detachFrom(stage)
                infoLabel = null
            }
        }
    }

    override fun moveCamera(offset: Vector2) {
        camera.translate(offset.x, offset.y, 0.0f)
        camera.update()
        settings.cameraPosition = Point2(camera.position.x, camera.position.y)
        updateVisibleArea()
    }

    override fun dispose() {
        // The listener is detached first, so the engine no longer calls into this screen while its
        // renderer and stage are disposed.
        circuit.engine.listener = null
        shapeRenderer.dispose()
        stage.dispose()
    }
}

// The names this screen was written with, for the classes it works with.
private val SelectedComponentItem.component get() = element
private val CircuitApplication.resourceResolver: ResourceResolver get() = resResolver
/**
 * Without a visible scope, the info label is padded by the resolver's grid size.
 */
private fun ResourceResolver.screenPadding(): Pair<Int, Int> = gridSize
private object Paddings { val SCOPE: Pair<Int, Int> = DeviceConstants.ZERO_SIZE }
private object Defaults { const val DEBUG = false; val shapeColor: Color get() = Colors.NEUTRAL }
private fun Circuit.models() = getModels()
private val Settings.showVoltage get() = voltageVisible
private val Settings.showCurrent get() = currentVisible
private val Settings.showLabels get() = labelsVisible
private val Settings.showValues get() = valuesVisible
private val Settings.showInfo get() = infoVisible
private val Settings.labelColors get() = labelsColor
private var Settings.zoom: Float
    get() = cameraZoom
    set(value) { cameraZoom = value }
private val ChartTheme.gridColor: Color get() = lineMainColor
private fun CircuitModel.modelClass(): Class<*> = componentClass
private fun CircuitModel.position(): Point2 = bounds
private fun BaseCircuitModel.dumpType(): ComponentType = componentType
private fun ComponentType.getShortcut(): String = ComponentTypeKt.getShortcut(this)
private val BaseCircuitModel.number get() = ordinal
private val WireModel.posts: Array<Terminal> get() = terminals
private val Terminal.connected get() = pinned
@Suppress("UNCHECKED_CAST")
private val ScopeSnapshot.restoredProbes get() = lookup as LinkedHashMap<ComponentView, Color2>
private val ScopeSnapshot.probeColors get() = modelsData
private val SelectionFrame.worldCamera get() = fillAssets
private val SelectionFrame.stageCamera get() = strokeAssets
private val SelectionFrame.worldArea get() = dragRect
private val SelectionFrame.stageArea get() = selectionRect
@Suppress("UNCHECKED_CAST")
private val ScopePanel.channels get() = graphs as ArrayList<MultiValueSeries>
private val MultiValueSeries.probes get() = seriesList
private fun ScopePanel.setTheme(theme: ChartTheme) = setColorScheme(theme)
private fun ScopePanel.isObserving(model: CircuitModel) = containsGraph(model)
private fun ScopePanel.removeProbe(model: CircuitModel) = removeGraph(model)
private fun ScopePanel.removeFrom(stage: StageRef) = removeFromStage(stage)
/**
 * addGraph's returned colour is wrapped as a Color2, which the view uses as its scope marker.
 */
private fun ScopePanel.addProbe(model: CircuitModel, color: Color?) = Color2(addGraph(model, color))
private fun ScopePanel.relayout() = adjustPosition()
/**
 * The getter wraps the stored listener, so calling it does nothing when no listener is set.
 */
private var ScopePanel.onClose: (ScopePanel) -> Unit
    get() = { onCloseListener?.invoke(it) }
    set(value) { onCloseListener = value }
private var ScopePanel.onExpand: (ScopePanel) -> Unit
    get() = { onOpenListener?.invoke(it) }
    set(value) { onOpenListener = value }
private var ScopePanel.onFullscreen: (ScopePanel) -> Unit
    get() = { onTabChangeListener?.invoke(it) }
    set(value) { onTabChangeListener = value }
private var ScopePanel.onCollapse: (ScopePanel) -> Unit
    get() = { onSettingsChangeListener?.invoke(it) }
    set(value) { onSettingsChangeListener = value }
/**
 * Passes null as the second constructor argument, so callers give only the vertex count.
 */
private fun ShapeRenderer(maxVertices: Int) = ShapeRenderer(maxVertices, null)
private fun AssetsHolder.findRegion(name: String) = getRegion(name)
