package org.lanrebex.circuit.emulator.tool.launcher

import android.app.Activity
import app.prefs.PreferenceStore
import model.pack.ResourcePack
import app.check.CheckResult
import com.badlogic.gdx.Gdx
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.afollestad.materialdialogs.actions.getActionButton
import palette.CircuitItem
import palette.ComponentHeader
import palette.ComponentItem
import org.lanrebex.circuit.emulator.tool.R
import org.lanrebex.circuit.emulator.tool.model.circuit.AndGateModel
import org.lanrebex.circuit.emulator.tool.model.circuit.LogicInputModel
import org.lanrebex.circuit.emulator.tool.model.circuit.OptocouplerModel
import org.lanrebex.circuit.emulator.tool.model.circuit.PnpDarlingtonModel
import org.lanrebex.circuit.emulator.tool.model.circuit.ResistorModel
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7401Model
import workspace.WorkspaceItem
import java.io.File

/** The editor screen's jobs, each from LauncherActivity as the workspace opens it (EditorUnderTest). */
@RunWith(RobolectricTestRunner::class)
class EditorScreenTest {
    private val editors = ArrayList<EditorUnderTest>()

    @After
    fun tearDown() {
        editors.reversed().forEach { it.close() }
    }

    private fun open(item: ((File) -> WorkspaceItem)? = null, isNew: Boolean = true) =
        EditorUnderTest(item, isNew).also { editors.add(it) }

    private fun saved(files: File, name: String = "circuit") = File(files, "workspace/$name").let {
        WorkspaceItem(it.path, it.path + File.separator + "data", "circuit", "misc", "scopes", "thumbnail", "png", name)
    }

    /** A new circuit gets a component and is saved; it opens again as saved, and read-only as an example. */
    @Test
    fun opensANewASavedAndAnExampleCircuit() {
        val new = open()
        val resistor = new.viewModel.drawerItems.filterIsInstance<ComponentItem>().first { it.isEnabled }.component.componentClass
        new.viewModel.addComponent(resistor)
        new.frame()
        assertEquals(1, new.game.simulation.models.size)
        new.viewModel.save()
        val circuit = new.game.circuitToJson()

        val again = open(::saved, false)
        assertFalse(again.viewModel.isNew)
        assertEquals(circuit, again.viewModel.savedCircuit)
        assertEquals(resistor, again.game.simulation.models.single().javaClass)

        val example = open({ files ->
            GlobalContext.get().get<PreferenceStore>().putBoolean("auto_save", true)
            val folder = File(files, "workspace/circuit")
            ResourcePack(folder.path, "circuit", "misc", "scopes", "thumbnail", "example", CheckResult.OK)
        }, false)
        assertEquals(1, example.game.simulation.models.size)
        assertFalse(example.viewModel.autoSaveEnabled)
        val file = File(example.viewModel.workspaceItem.circuitPath)
        val written = file.readText()
        example.viewModel.addComponent(resistor)
        example.frame()
        example.viewModel.save()
        assertEquals(written, file.readText())
    }

    /** The shipped voltage divider opens and runs: the engine's voltage at its middle node reaches the models. */
    @Test
    fun opensAndRunsTheVoltageDividerExample() {
        val example = open({ ResourcePack("file:///android_asset/examples/Basics/voltage divider", "circuit", "misc", "scopes", "thumbnail", "Voltage divider", CheckResult.OK) }, false)
        repeat(5) { example.frame() }
        val r2 = example.game.simulation.models.filterIsInstance<ResistorModel>().single { it.r == 330.0 }
        assertEquals(9.0 * 330.0 / (470.0 + 330.0), maxOf(r2.getTerminalVoltage(0), r2.getTerminalVoltage(1)), 1e-3)
    }

    /** Leaving: a new circuit is saved and handed back; a saved one with changes asks, and discarding keeps the file. */
    @Test
    fun leavingSavesOrAsksAndHandsTheCircuitBack() {
        val new = open()
        new.activity.onBackPressed()
        assertTrue(new.activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(new.activity).resultCode)
        assertEquals(new.viewModel.workspaceItem, shadowOf(new.activity).resultIntent.getParcelableExtra<WorkspaceItem>("circuit_name"))
        val file = File(new.viewModel.workspaceItem.circuitPath)
        assertTrue(file.exists())

        val saved = open({ files ->
            GlobalContext.get().get<PreferenceStore>().putBoolean("auto_save", true)
            saved(files)
        }, false)
        assertTrue(saved.viewModel.autoSaveEnabled)
        val resistor = saved.viewModel.drawerItems.filterIsInstance<ComponentItem>().first { it.isEnabled }.component.componentClass
        saved.viewModel.addComponent(resistor)
        saved.frame()
        saved.activity.onBackPressed()
        assertFalse(saved.activity.isFinishing)
        val dialog = ShadowDialog.getLatestDialog() as com.afollestad.materialdialogs.MaterialDialog
        val before = file.readText()
        dialog.getActionButton(com.afollestad.materialdialogs.WhichButton.NEGATIVE).performClick()
        assertTrue(saved.activity.isFinishing)
        assertTrue(saved.viewModel.discardChanges)
        assertNull(shadowOf(saved.activity).resultIntent.getParcelableExtra<WorkspaceItem>("circuit_name"))
        assertEquals(before, file.readText())

        // the auto-save task writes the change
        saved.viewModel.autoSaveTask.run()
        saved.frame()
        assertNotEquals(before, file.readText())
    }

    /** Opening fails when libGDX can't load: the host gets result 7 and the editor closes. */
    @Test
    fun aCircuitThatFailsToLoadReturnsResult7() {
        val editor = open()
        val config = com.badlogic.gdx.backends.android.AndroidApplicationConfiguration()
        config.nativeLoader = com.badlogic.gdx.backends.android.GdxNativeLoader { throw com.badlogic.gdx.utils.GdxRuntimeException("no natives") }
        editor.activity.initialize(editor.game, config, editor.viewModel.drawerItems, false)
        assertEquals(7, shadowOf(editor.activity).resultCode)
        assertTrue(editor.activity.isFinishing)
    }

    /** A damaged circuit file: opening it ends in result 7, importing it adds nothing. */
    @Test
    fun aDamagedCircuitReturnsResult7AndItsImportAddsNothing() {
        val damaged = open({ files ->
            saved(files, "damaged").also { File(it.basePath).mkdirs(); File(it.circuitPath).writeText("this is not a saved circuit") }
        }, false)
        assertEquals(7, shadowOf(damaged.activity).resultCode)
        assertTrue(damaged.activity.isFinishing)

        val into = open()
        shadowOf(into.activity).callOnActivityResult(54339942, Activity.RESULT_OK, android.content.Intent().putExtra("extra_out_import_attr", damaged.viewModel.workspaceItem))
        into.frame()
        assertFalse(into.activity.isFinishing)
        assertEquals(0, into.game.simulation.models.size)
    }

    /**
     * Each drawer component is placed (every one's graphic overrides the base's points, most add to them) and the
     * circuit runs; the PNP Darlington and the optocoupler read their sub-circuits from hidden paths (README).
     */
    @Test
    fun placesEachDrawerComponentAndRuns() {
        val editor = open()
        val parts = editor.viewModel.drawerItems.filterIsInstance<ComponentItem>().map { it.component.componentClass }
            .filter { it != PnpDarlingtonModel::class.java && it != OptocouplerModel::class.java }
        for (part in parts) {
            // a part alone may stop the engine with an error (a current source with no path): run it again
            if (!editor.screen.circuit.running) editor.activity.contentView.frameContainer1.performClick()
            editor.viewModel.addComponent(part)
            editor.frame()
            editor.frame()
            assertEquals(part, editor.game.simulation.models.single().javaClass)
            // the board holds only so many: each goes again before the next
            editor.click(R.id.circuit_undo)
        }
    }

    /** Parts added in turn from the drawer land on free space: their boxes and pins do not meet. */
    @Test
    fun partsAddedInTurnDoNotTouch() {
        val editor = open()
        for (part in listOf(LogicInputModel::class.java, AndGateModel::class.java, Ic7401Model::class.java)) {
            editor.viewModel.addComponent(part)
            editor.frame()
        }
        val parts = editor.screen.components
        assertEquals(3, parts.size)
        for (a in parts) for (b in parts) if (a !== b) {
            assertFalse(a.getCollideRectangle().overlaps(b.getCollideRectangle()))
            assertTrue(a.getModel().getTerminalNodes().none { pin -> b.getModel().getTerminalNodes().any { it.position == pin.position } })
        }
    }

    /** The run button starts and pauses the engine, the reset button starts it again from time 0. */
    @Test
    fun runPauseAndResetTheSimulation() {
        val editor = open()
        editor.viewModel.addComponent(editor.viewModel.drawerItems.filterIsInstance<ComponentItem>().first { it.isEnabled }.component.componentClass)
        editor.frame()
        val engine = editor.screen.circuit.engine
        val run = editor.activity.contentView.frameContainer1
        if (!editor.screen.circuit.running) run.performClick()
        editor.frame()
        assertTrue(editor.viewModel.miscSettings!!.running)
        assertTrue(editor.screen.circuit.running)
        editor.screen.render(0.05f)
        val time = engine.time
        assertTrue(time > 0)

        run.performClick()
        editor.frame()
        assertFalse(editor.screen.circuit.running)
        editor.screen.render(0.05f)
        assertEquals(time, engine.time, 0.0)

        editor.activity.contentView.frameContainer8.performClick()
        editor.frame()
        assertTrue(engine.time < time)
        assertTrue(editor.screen.circuit.running)
    }

    /**
     * The drawer lists each section's header and all its owned rows, a section with none shows no header; with the
     * header's show icon, the restricted rows too. A tap on any owned row places its component.
     */
    @Test
    fun theDrawerListsEveryOwnedComponentUnderItsSection() {
        val editor = open()
        val sections = ArrayList<MutableList<CircuitItem>>()
        for (item in editor.viewModel.drawerItems) if (item is ComponentHeader) sections.add(mutableListOf(item)) else sections.last().add(item)
        val owned = sections.map { section -> section.filter { it.isEnabled } }.filter { it.size > 1 }
        assertTrue(owned.size < sections.size)
        val list = editor.activity.binding.componentsList
        val adapter = list.adapter as circuit.ui.CircuitComponentAdapter
        assertEquals(owned.flatten(), adapter.visibleItems)

        val tap = launcher.DrawerItemTapListener(adapter, 9, editor.activity)
        for ((position, row) in adapter.visibleItems.withIndex()) if (row is ComponentItem) {
            tap.onItemTapped(position)
            editor.frame()
            assertEquals(row.component.componentClass, editor.game.simulation.models.single().javaClass)
            editor.click(R.id.circuit_undo)
        }

        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 600, list.measuredHeight)
        (list.findViewHolderForAdapterPosition(0) as circuit.ui.CircuitComponentAdapter.HeaderViewHolder).binding.headerIcon.performClick()
        assertEquals(sections.filter { it.size > 1 }.flatten(), adapter.visibleItems)
    }

    /** A tap on an owned drawer row adds its component; a restricted one asks to buy its pack; the search finds by name. */
    @Test
    fun addsFromTheDrawerAndTheSearch() {
        val editor = open({ files ->
            GlobalContext.get().get<PreferenceStore>().putBoolean("restricted_items_visible", true)
            saved(files)
        })
        val adapter = editor.activity.binding.componentsList.adapter as circuit.ui.CircuitComponentAdapter
        val tap = launcher.DrawerItemTapListener(adapter, 9, editor.activity)
        val owned = adapter.visibleItems.indexOfFirst { it is ComponentItem && it.isEnabled }
        tap.onItemTapped(owned)
        editor.frame()
        assertEquals((adapter.visibleItems[owned] as ComponentItem).component.componentClass, editor.game.simulation.models.single().javaClass)

        val restricted = adapter.visibleItems.indexOfFirst { it is ComponentItem && !it.isEnabled }
        tap.onItemTapped(restricted)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        Thread.sleep(200)
        editor.frame()
        val pay = ShadowDialog.getLatestDialog() as com.afollestad.materialdialogs.MaterialDialog
        assertTrue(pay.isShowing)
        // the message names the pack once ("... part of the ⋄ miscellaneous pack.")
        val message = pay.findViewById<android.widget.TextView>(com.afollestad.materialdialogs.R.id.md_text_message)!!.text.toString()
        assertTrue(message, message.endsWith(" pack.") && !message.contains("pack pack"))
        assertEquals(1, editor.game.simulation.models.size)
        pay.dismiss()

        editor.activity.binding.circuitSearch.performClick()
        val search = ShadowDialog.getLatestDialog() as com.afollestad.materialdialogs.MaterialDialog
        val name = (adapter.visibleItems[owned] as ComponentItem).component.name
        search.findViewById<com.google.android.material.textfield.TextInputLayout>(org.lanrebex.circuit.emulator.tool.R.id.dialog_search_component_text)!!.editText!!.setText(name)
        Thread.sleep(200)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val found = search.findViewById<androidx.recyclerview.widget.RecyclerView>(org.lanrebex.circuit.emulator.tool.R.id.dialog_search_component_recycler)!!.adapter as circuit.ui.CircuitComponentAdapter
        assertTrue(found.visibleItems.isNotEmpty())
        assertTrue(found.visibleItems.all { (it as palette.CircuitItem).title.contains(name, ignoreCase = true) })
    }

    /** The chosen documents get the whole circuit as PNG and the screen as JPG; an imported circuit lands in free space. */
    @Test
    fun exportsAndImports() {
        val editor = open()
        editor.viewModel.addComponent(editor.viewModel.drawerItems.filterIsInstance<ComponentItem>().first { it.isEnabled }.component.componentClass)
        editor.frame()
        // (PDF: Robolectric's PdfDocument has no native document, it reports itself closed at its first page)
        for ((code, ext) in listOf(3399911 to "png", 3377710 to "jpg")) {
            val document = android.net.Uri.parse("content://documents/export.$ext")
            val file = java.io.ByteArrayOutputStream()
            shadowOf(editor.host.contentResolver).registerOutputStream(document, file)
            shadowOf(editor.activity).callOnActivityResult(code, Activity.RESULT_OK, android.content.Intent().setData(document))
            editor.frame()
            editor.frame()
            assertTrue(ext, file.size() > 0)
        }

        editor.viewModel.save()
        val other = File(editor.host.filesDir, "workspace/other").apply { mkdirs() }
        val into = open({ WorkspaceItem(other.path, other.path + File.separator + "data", "circuit", "misc", "scopes", "thumbnail", "png", "other") })
        shadowOf(into.activity).callOnActivityResult(54339942, Activity.RESULT_OK, android.content.Intent().putExtra("extra_out_import_attr", editor.viewModel.workspaceItem))
        into.frame()
        assertEquals(1, into.game.simulation.models.size)
    }

    /** The import button (extras pack owned) opens the import screen; the circuit chosen there is wider than the canvas: no free space, the editor says so and adds nothing. */
    @Test
    fun importWithoutFreeSpaceShowsTheNoSpaceError() {
        val wide = open()
        repeat(2) { wide.viewModel.addComponent(ResistorModel::class.java) }
        wide.frame()
        wide.screen.components[1].move(5000, 500)
        wide.viewModel.save()

        val other = File(wide.host.filesDir, "workspace/other").apply { mkdirs() }
        val into = open({ WorkspaceItem(other.path, other.path + File.separator + "data", "circuit", "misc", "scopes", "thumbnail", "png", "other") })
        into.buy(com.proto.circuitsimulator.da.AKt.p4()) { into.viewModel.extrasChecker.checkExtras() == CheckResult.OK }
        into.activity.binding.settingsView.binding.buttonRemove.performClick()
        var started: android.content.Intent? = null
        repeat(250) { if (started == null) { Thread.sleep(10); into.frame(); started = shadowOf(into.activity).nextStartedActivityForResult?.intent } }
        val import = org.robolectric.Robolectric.buildActivity(org.lanrebex.circuit.emulator.tool.import_.ImportActivity::class.java, started).setup().get()
        repeat(250) { if (import.adapter.itemCount == 0) { Thread.sleep(10); shadowOf(android.os.Looper.getMainLooper()).idle() } }
        val list = import.binding.workspaceList
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 600, list.measuredHeight)
        (list.findViewHolderForAdapterPosition(0) as app.workspace.WorkspaceListAdapter.WorkspaceViewHolder).binding.actionLayout.performClick()
        assertTrue(import.isFinishing)

        shadowOf(into.activity).receiveResult(started, Activity.RESULT_OK, shadowOf(import).resultIntent)
        into.frame()
        val message = into.activity.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)!!
        assertEquals(into.activity.getString(org.lanrebex.circuit.emulator.tool.R.string.error_no_space_for_circuit), message.text.toString())
        assertEquals(0, into.game.simulation.models.size)
    }

    /** The editor's screen binds its included toolbar in its own pass and leaves nothing to bind. */
    @Test
    fun theScreenBindsItsToolbarInOnePass() {
        val editor = open()
        editor.activity.binding.executePendingBindings()
        assertFalse(editor.activity.binding.hasPendingBindings())
    }
}
