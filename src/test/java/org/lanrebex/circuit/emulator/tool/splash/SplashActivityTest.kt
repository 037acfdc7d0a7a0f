/*
 * Checks the splash activity's two paths. For a received share link, it must be the activity that
 * resolves the ACTION_VIEW. It must start the host with the same action and data, and the host
 * must then write the shared circuit into the workspace. On emulator hardware it finishes at once
 * and starts nothing. Firebase Storage is pointed at a temporary folder for each test through a
 * system property, and teardown clears that property, stops Koin and deletes the Firebase app.
 */
package org.lanrebex.circuit.emulator.tool.splash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.iap.waitFor
import app.workspace.WorkspaceRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.storage.FirebaseStorage
import com.pridelor.libbase.cache.PrivacyAgreeCache
import java.io.File
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.lanrebex.circuit.emulator.tool.AppLaunch
import org.lanrebex.circuit.emulator.tool.host.HostActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import workspace.WorkspaceItem

/** The app's splash: the entry for received share links, which it hands on to the host; closed on emulators. */
@RunWith(AppLaunch.Host::class)
class SplashActivityTest {
    /**
     * Gives each test a new folder, so storage written by one test never reaches another.
     */
    @get:Rule
    val storageDir = TemporaryFolder()

    @Before
    fun setUp() {
        // Set before any activity is built, so storage opened during launch uses the temporary
        // root.
        System.setProperty(FirebaseStorage.ROOT_PROPERTY, storageDir.root.path)
        PrivacyAgreeCache.getInstance().recordAgreement()
    }

    @After
    fun tearDown() {
        System.clearProperty(FirebaseStorage.ROOT_PROPERTY)
        GlobalContext.stopKoin()
        FirebaseApp.getInstance().delete()
    }

    /** SplashActivity keeps its first build's Kotlin metadata (supertypes by their shrunk names): Kotlin sees it as an Activity only through Java. */
    private val splashClass = Class.forName("org.lanrebex.circuit.emulator.tool.splash.SplashActivity").asSubclass(Activity::class.java)

    @Test
    fun aReceivedCircuitLinkOpensTheHostAndLandsInTheWorkspace() {
        val app = RuntimeEnvironment.getApplication()
        val workspace = File(app.filesDir, "workspace")
        // A workspace item named Shared, with a known circuit file, exists only so that it can be
        // shared.
        val shared = File(workspace, "Shared").apply { mkdirs(); File(this, "circuit").writeText("data of Shared") }
        var link = ""
        // The share call runs on its own thread and is joined, so link holds the result before it
        // is read.
        thread { link = WorkspaceRepository(app).shareItem(WorkspaceItem(shared.path, shared.path + "/data", "circuit", "misc", "scopes", "thumbnail", "png", "Shared")) }.join()
        // Deleting the source means the circuit found later can only have come back through the
        // link.
        shared.deleteRecursively()

        // the link the share code builds is taken by the splash
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        assertEquals(splashClass.name, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
        val splash = Robolectric.buildActivity(splashClass, view).setup().get()
        var started: Intent? = null
        // waitFor polls until the splash has recorded a started intent, which is captured into
        // started.
        waitFor("the host") { shadowOf(splash).nextStartedActivity?.also { started = it } != null }
        assertEquals(HostActivity::class.java.name, started!!.component!!.className)
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertEquals(link, started!!.dataString)
        // By the time the host starts, the splash has also put the font file in app storage.
        assertTrue(File(app.filesDir, "fonts/libgdx_font.otf").isFile)

        // Building the host from the recorded intent is what brings the circuit back. The test
        // waits for the file to reappear with its original text.
        Robolectric.buildActivity(HostActivity::class.java, started).setup()
        waitFor("the shared circuit") { File(workspace, "Shared/circuit").isFile }
        assertEquals("data of Shared", File(workspace, "Shared/circuit").readText())
    }

    @Test
    fun anEmulatorClosesTheSplashWithoutTheHost() {
        // ranchu is the emulator's hardware name, and with it the splash finishes without starting
        // the host.
        ShadowBuild.setHardware("ranchu")
        val splash = Robolectric.buildActivity(splashClass).setup().get()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
