package org.lanrebex.circuit.emulator.tool.launcher

import android.app.Activity
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.lanrebex.circuit.emulator.tool.R
import org.robolectric.Shadows.shadowOf
import util.PathUtils
import workspace.WorkspaceItem
import java.io.File

/**
 * The editor opens as the workspace opens a new circuit: PathUtils' intent starts LauncherActivity, which
 * lays out its screen, takes its view model for the item from Koin, decodes the circuit files and builds
 * the libGDX circuit screen. Its GL view needs the device's EGL, which Robolectric has not, so the start
 * runs up to there.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    @After
    fun tearDown() {
        // each test builds the Application again, and a second start of Koin is refused
        stopKoin()
    }

    @Test
    fun aNewCircuitOpensInTheEditor() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // the folder the workspace makes for a new circuit (NewItemClickCoroutine)
        val folder = File(host.filesDir, "workspace/circuit")
        folder.mkdirs()
        val item = WorkspaceItem(folder.path, folder.path + File.separator + "data", "circuit", "misc", "scopes", "thumbnail", "png", "circuit")
        PathUtils.openItem(host, item, true, 54786)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(54786, started.requestCode)

        val controller = Robolectric.buildActivity(LauncherActivity::class.java, started.intent)
        val editor = controller.get()
        val error = assertThrows(UnsatisfiedLinkError::class.java) { controller.setup() }
        assertTrue(error.stackTrace.any { it.className == "com.badlogic.gdx.backends.android.AndroidGraphics" })
        assertFalse(editor.isFinishing)
        assertNotNull(editor.findViewById<View>(R.id.circuit_frame))
        assertSame(editor, editor.viewModel.view)
        assertEquals(item, editor.viewModel.workspaceItem)
        assertTrue(editor.viewModel.isNew)
        assertTrue(editor.viewModel.initialized)
        assertTrue(editor.viewModel.drawerItems.isNotEmpty())
        assertNotNull(editor.viewModel.circuitScreen)
    }
}
