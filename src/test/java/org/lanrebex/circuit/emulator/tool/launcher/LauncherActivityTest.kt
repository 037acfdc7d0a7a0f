package org.lanrebex.circuit.emulator.tool.launcher

import android.app.Activity
import android.view.View
import assets.HeadlessGdx
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Files
import com.badlogic.gdx.backends.headless.HeadlessFiles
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
 * the libGDX game. Its GL view needs the device's EGL, which Robolectric has not: the activity's start
 * runs up to there, and the game is then created, sized and drawn as that view would, on libGDX's
 * headless backend with a GL that draws nothing.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    private var files: Files? = null

    @After
    fun tearDown() {
        files?.let { Gdx.files = it }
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
        // the native library is missing; once that failed, the class stays unloadable in this test JVM
        val error = assertThrows(LinkageError::class.java) { controller.setup() }
        assertTrue(error.stackTrace.any { it.className == "com.badlogic.gdx.backends.android.AndroidGraphics" }
                || error.message.orEmpty().contains("com.badlogic.gdx.backends.android.AndroidGraphics"))
        assertFalse(editor.isFinishing)
        assertNotNull(editor.findViewById<View>(R.id.circuit_frame))
        assertSame(editor, editor.viewModel.view)
        assertEquals(item, editor.viewModel.workspaceItem)
        assertTrue(editor.viewModel.isNew)
        assertTrue(editor.viewModel.initialized)
        assertTrue(editor.viewModel.drawerItems.isNotEmpty())
        assertNotNull(editor.viewModel.circuitScreen)

        HeadlessGdx.assets()
        files = Gdx.files
        // the app's assets as the APK holds them
        Gdx.files = object : Files by HeadlessFiles() {
            override fun internal(path: String) = local("src/main/assets/$path")
        }
        val game = editor.viewModel.circuitScreen!!
        game.create()
        game.resize(800, 480)
        game.render()
        assertSame(game.screen, game.getScreen())
        assertSame(game.screen.settings, editor.viewModel.miscSettings)
    }
}
