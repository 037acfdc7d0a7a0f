/*
 * Launches HostActivity under Robolectric with a Koin module built by hand. It uses real
 * repositories over an SQLCipher-backed Room database, one shared PreferencesWrapper, and an
 * Analytics object that records each event name into events. After the first launch the test
 * clicks the store and tutorials tabs, idling the main looper after each step. It then launches a
 * second activity to check where a later start lands. tearDown stops Koin and closes the database.
 */
package org.lanrebex.circuit.emulator.tool.host

import analytics.Analytics
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.room.Room
import app.billing.IapRepository
import app.billing.ProductType
import app.check.PermissionChecker
import app.display.NetworkMonitor
import app.examples.ExamplesFragment
import app.examples.ExamplesPresenter
import app.iap.IapShowroomPresenter
import app.iap.IapShowroomView
import app.iap.storeSensors
import app.locale.LegacyLocaleManager
import app.prefs.PreferencesWrapper
import app.tutorial.ui.TutorialViewModel
import app.tutorial.ui.TutorialsPage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import com.tencent.mmkv.MMKV
import data.ProjectManager
import hostpages.HostViewModel
import inappreview.InAppReviewManager
import net.sqlcipher.database.SupportFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.lanrebex.circuit.emulator.tool.R
import org.lanrebex.circuit.emulator.tool.storage.ProtoDatabaseEncrypted
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import workspace.UserWorkspacePresenter
import workspace.UserWorkspaceView
import app.workspace.WorkspaceRepository

/** The host: its four pages in the pager, the first launch on the examples, the bottom tabs switching pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HostActivityTest {
    /**
     * Names logged through the fake Analytics, in order; the store tab's click event is looked for
     * here.
     */
    private val events = mutableListOf<String>()
    /**
     * lateinit because it is opened in setUp and closed in tearDown.
     */
    private lateinit var database: ProtoDatabaseEncrypted

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app) // as the app's Application does: the update check reads it
        // Opens the encrypted database class through SQLCipher's SupportFactory with a fixed test
        // passphrase.
        database = Room.databaseBuilder(app, ProtoDatabaseEncrypted::class.java, "proto_db_enc")
            .openHelperFactory(SupportFactory("test".toByteArray())).build()
        val prefs = PreferencesWrapper(app)
        // One IapRepository is shared by the host view model, the examples permission checker and
        // the showroom presenter, so all three work on the same object. It maps one product id to
        // the bundle type.
        val repository = IapRepository(app, mapOf("pack_bundle" to ProductType.BUNDLE_PACK), database.getIapDao())
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val review = InAppReviewManager(app, prefs, remoteConfig)
        // Records event names in the list instead of sending them anywhere.
        val analytics = object : Analytics { override fun logEvent(name: String) { events += name } }
        startKoin {
            modules(module {
                // Each single is built once per Koin start. The lambdas capture the objects made
                // above instead of asking Koin for them.
                single { HostViewModel(app, prefs, repository, review) }
                single<Analytics> { analytics }
                single { UserWorkspacePresenter(app, WorkspaceRepository(app)) }
                single { ExamplesPresenter(app, PermissionChecker(repository)) }
                single { IapShowroomPresenter(repository, remoteConfig, NetworkMonitor(app), storeSensors(app), review, analytics) }
                single { TutorialViewModel(ProjectManager(app, Moshi.Builder().build(), LegacyLocaleManager(), prefs)) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        database.close()
    }

    /**
     * Runs everything posted to the main looper, so page switches and fragment work finish before
     * the asserts read them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun firstLaunchOpensTheExamplesAndTheTabsSwitchPages() {
        // setup() drives the activity through create, start and resume, so the pager and bottom
        // navigation exist when they are read.
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        idle()
        // Page 1 is the examples page, and a first launch opens it with the matching bottom tab
        // selected.
        assertEquals(1, host.binding.hostPager.currentItem)
        assertEquals(R.id.nav_examples, host.binding.bottomNav.selectedItemId)
        assertTrue(host.hostAdapter.pageAt(1) is ExamplesFragment)

        // Clicking a bottom tab by its view id moves the pager. The store tab is page 2 and logs
        // click_bottom_button_2.
        host.findViewById<View>(R.id.nav_store)!!.performClick()
        idle()
        assertEquals(2, host.binding.hostPager.currentItem)
        assertTrue(host.hostAdapter.pageAt(2) is IapShowroomView)
        assertTrue(events.contains("click_bottom_button_2"))

        host.findViewById<View>(R.id.nav_tutorials)!!.performClick()
        idle()
        assertEquals(3, host.binding.hostPager.currentItem)
        assertTrue(host.hostAdapter.pageAt(3) is TutorialsPage)

        // "auto_two" is spent: a later start stays on the workspace
        val again = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        idle()
        // Page 0 holds the workspace view.
        assertEquals(0, again.binding.hostPager.currentItem)
        assertTrue(again.hostAdapter.pageAt(0) is UserWorkspaceView)
    }
}
