package org.lanrebex.circuit.emulator.tool.launcher

import android.app.Activity
import android.os.Looper
import android.view.View
import app.resource.ComponentView
import app.simulator.CircuitScreen
import assets.HeadlessGdx
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.badlogic.gdx.Files
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Graphics
import com.badlogic.gdx.backends.headless.HeadlessApplication
import com.badlogic.gdx.backends.headless.HeadlessFiles
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics
import com.badlogic.gdx.math.Vector3
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertThrows
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.PathUtils
import workspace.WorkspaceItem
import java.io.File

/**
 * The editor as the workspace opens it (by default a new circuit; else [item] of the host's files folder,
 * with [isNew]): the activity's start runs up to its GL view (no EGL here), binds its controls and its
 * component drawer as its initialize goes on to do, and the game is created, sized and drawn on libGDX's
 * headless backend on an 800 × 480 screen. [frame] runs what the editor posted to its GL thread and to
 * the main thread and draws once.
 */
class EditorUnderTest(item: ((File) -> WorkspaceItem)? = null, isNew: Boolean = true) : AutoCloseable {
    val host: Activity
    private val firebase: FirebaseApp?
    val activity: LauncherActivity
    val game: CircuitScreen
    private val files: Files
    private val graphics: Graphics

    init {
        // as the manifest's FirebaseInitProvider does on a device (the buttons log to Analytics)
        firebase = if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) FirebaseApp.initializeApp(RuntimeEnvironment.getApplication()) else null
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val folder = File(host.filesDir, "workspace/circuit")
        folder.mkdirs()
        val opened = item?.invoke(host.filesDir)
            ?: WorkspaceItem(folder.path, folder.path + File.separator + "data", "circuit", "misc", "scopes", "thumbnail", "png", "circuit")
        PathUtils.openItem(host, opened, isNew, 54786)
        val controller = Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent)
        activity = controller.get()
        // the EGL class fails its first load (UnsatisfiedLinkError), later loads in the same sandbox with NoClassDefFoundError
        assertThrows(LinkageError::class.java) { controller.setup() }
        activity.bindListeners()
        activity.setupComponentList(View(activity), activity.viewModel.drawerItems, activity.viewModel.preferences.getBoolean("restricted_items_visible"))
        HeadlessGdx.assets()
        files = Gdx.files
        graphics = Gdx.graphics
        Gdx.files = object : Files by HeadlessFiles() {
            override fun internal(path: String) = local("src/main/assets/$path")
        }
        Gdx.graphics = object : MockGraphics() {
            override fun getWidth() = 800
            override fun getHeight() = 480
            // ten frames a second: the editor's slides take a few frames
            override fun getDeltaTime() = 0.1f
        }
        game = activity.viewModel.circuitScreen!!
        game.create()
        game.resize(800, 480)
        frame()
    }

    val viewModel get() = activity.viewModel
    val screen: app.circuit.CircuitScreen get() = game.screen
    val touch get() = screen.touchProvider

    fun frame() {
        shadowOf(Looper.getMainLooper()).idle()
        (Gdx.app as HeadlessApplication).executeRunnables()
        game.render()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A tap on one of the editor's buttons. */
    fun click(id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        frame()
    }

    /** Where a world point of the canvas is on the screen, in touch coordinates (y down). */
    fun onScreen(x: Float, y: Float): Pair<Float, Float> {
        val point = screen.camera.project(Vector3(x, y, 0f))
        return Pair(point.x, 480f - point.y)
    }

    /** A tap on the view, as the editor's GestureDetector hands it on. */
    fun tap(view: ComponentView) {
        val rect = view.getCollideRectangle()
        val (x, y) = onScreen(rect.x + rect.width / 2, rect.y + rect.height / 2)
        touch.touchDown(x.toInt(), y.toInt(), 0, 0)
        touch.touchUp(x.toInt(), y.toInt(), 0, 0)
        touch.tap(x, y, 1, 0)
        frame()
    }

    /** A one-finger drag from one screen point to another, as the GestureDetector hands it on. */
    fun drag(from: Pair<Float, Float>, to: Pair<Float, Float>) {
        touch.touchDown(from.first.toInt(), from.second.toInt(), 0, 0)
        touch.pan(to.first, to.second, to.first - from.first, to.second - from.second)
        frame()
        // the InputMultiplexer hands the touch up to the TouchProvider before its GestureDetector
        touch.touchUp(to.first.toInt(), to.second.toInt(), 0, 0)
        touch.panStop(to.first, to.second, 0, 0)
        frame()
    }

    /** The test's own purchase of a pack (the store answers unpaid otherwise), waited for until [owned] sees it. */
    fun buy(product: String, owned: suspend () -> Boolean) {
        viewModel.scopeChecker.manager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(Purchase(
            """{"orderId":"GPA.$product","packageName":"${activity.packageName}","productId":"$product","purchaseTime":1700000000000,""" +
                """"purchaseState":0,"purchaseToken":"token-$product","acknowledged":true}""", "signature")))
        repeat(500) { if (!runBlocking { owned() }) { Thread.sleep(10); frame() } }
    }

    override fun close() {
        Gdx.files = files
        Gdx.graphics = graphics
        stopKoin()
        firebase?.delete()
    }
}
