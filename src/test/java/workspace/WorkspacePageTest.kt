/*
 * Drives the workspace page under Robolectric against real folders in the activity's
 * files/workspace directory. Each test writes circuit folders, opens UserWorkspaceView and then
 * polls with waitFor while idling the main looper, because loading, copying, renaming, deleting,
 * sharing and importing finish asynchronously. The page gets the presenter built here, and an
 * Analytics that records event names, from Koin. Koin is started in setUp and must be stopped in
 * tearDown before the next test starts it again. The storage root property points at a per-test
 * temporary folder, so the share and export links round-trip through local files.
 */
package workspace

import analytics.Analytics
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.workspace.WorkspaceRepository
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import com.google.firebase.storage.FirebaseStorage
import com.yanme.electricbyroadin.R
import display.NameValidation
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The workspace page (UserWorkspaceView and its presenter) on files/workspace. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkspacePageTest {
    /**
     * Gives each test a new empty folder, deleted afterwards, which serves as the storage root.
     */
    @get:Rule
    val storageDir = TemporaryFolder()

    /**
     * Collects the name of each event the page logs through the Analytics bound below.
     */
    private val events = mutableListOf<String>()
    private lateinit var activity: AppCompatActivity
    private lateinit var page: UserWorkspaceView
    private lateinit var presenter: UserWorkspacePresenter
    private lateinit var workspace: File

    /**
     * The order matters: the activity must exist before the workspace folder and presenter can use
     * its files directory and context. Koin must start after the presenter is built, so that
     * single returns this test's instance.
     */
    @Before
    fun setUp() {
        System.setProperty(FirebaseStorage.ROOT_PROPERTY, storageDir.root.path)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The app theme must be set before open() inflates the page and its dialogs, which take
        // their attributes from it.
        activity.setTheme(org.lanrebex.circuit.emulator.tool.R.style.AppTheme)
        workspace = File(activity.filesDir, "workspace")
        presenter = UserWorkspacePresenter(activity, WorkspaceRepository(activity))
        startKoin {
            modules(module {
                single { presenter }
                single<Analytics> { object : Analytics { override fun logEvent(name: String) { events += name } } }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(FirebaseStorage.ROOT_PROPERTY)
    }

    /**
     * The folder's time is set after the circuit file is written, because writing a file into the
     * folder changes the folder's modification time.
     */
    private fun circuit(name: String, modified: Long): File =
        File(workspace, name).apply { mkdirs(); File(this, "circuit").writeText("data of $name"); setLastModified(modified) }

    private fun open() {
        page = UserWorkspaceView(activity)
        activity.setContentView(page)
        settle()
    }

    /**
     * Polls for up to 10 s. Each round advances the main looper by 50 ms and sleeps 5 ms of real
     * time, so background threads can post results. check fails with a message naming what was
     * awaited, and a final settle lets the follow-up main-thread work run.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        settle()
    }

    /**
     * Runs the main-looper tasks due within the next 600 ms of virtual time, such as dialog
     * display and text validation, before a test asserts on the views.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    private fun list(): RecyclerView = page.findViewById<RecyclerView>(R.id.workspace_list)!!

    /**
     * A RecyclerView only creates its child rows after a measure and layout pass. The 1080 x 4000
     * box is tall enough for every row in these tests to be bound.
     */
    private fun titles(): List<String> {
        val list = list()
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.workspace_item_title)!!.text.toString() }
    }

    private fun dialog(): MaterialDialog = ShadowDialog.getLatestDialog() as MaterialDialog

    /**
     * Null until a snackbar has been shown in the window.
     */
    private fun snackbar(): String? = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun listsCircuitsByDateAndCreatesANewOneInTheEditor() {
        circuit("Newer", 2_000_000_000_000)
        circuit("Older", 1_000_000_000_000)
        open()
        waitFor("list") { list().adapter!!.itemCount == 2 }
        // The list is ordered oldest first: Older (1e12 ms) comes before Newer (2e12 ms).
        assertEquals(listOf("Older", "Newer"), titles())

        page.findViewById<android.view.View>(R.id.user_workspace_new)!!.performClick()
        // The new circuit is created on disk before the editor is started, so the test waits for
        // the folder first and the activity start second.
        waitFor("new folder") { File(workspace, "Circuit1").isDirectory }
        waitFor("editor") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val editor = shadowOf(activity).nextStartedActivityForResult
        assertEquals("org.lanrebex.circuit.emulator.tool.launcher.LauncherActivity", editor.intent.component!!.className)
        assertEquals(54786, editor.requestCode)
        assertTrue(editor.intent.getBooleanExtra("circuit_is_new", false))
        assertEquals("Circuit1", editor.intent.getParcelableExtra<WorkspaceItem>("circuit_name")!!.name)
    }

    @Test
    fun renameRulesEachHaveTheirMessage() {
        circuit("First one", 1_000_000_000_000)
        circuit("Second", 1_000_000_000_001)
        open()
        waitFor("list") { list().adapter!!.itemCount == 2 }
        // Given the oldest-first order, this is "First one", so renaming it to "Second" clashes
        // with the other item.
        val item = presenter.getItems().first()
        // The two bounds: 2 characters ("ab") and 21 characters are rejected, while 20 are
        // accepted.
        assertEquals(NameValidation.SIZE, presenter.validateName(item, "ab"))
        assertEquals(NameValidation.SIZE, presenter.validateName(item, "a".repeat(21)))
        assertEquals(NameValidation.OK, presenter.validateName(item, "a".repeat(20)))
        // An empty name gets EMPTY rather than SIZE, so emptiness is reported separately from the
        // length rule.
        assertEquals(NameValidation.EMPTY, presenter.validateName(item, ""))
        assertEquals(NameValidation.DUPLICATED, presenter.validateName(item, "Second"))
        assertEquals(NameValidation.CHARACTER, presenter.validateName(item, "Bad-name"))

        page.showRenameDialog(item)
        settle()
        val rename = dialog()
        // The dialog revalidates as the text changes: a duplicate name shows its message and
        // disables the confirm button.
        rename.getInputField().setText("Second")
        settle()
        assertEquals(activity.getString(R.string.user_workspace_name_duplicated), rename.getInputLayout().error)
        assertFalse(rename.getActionButton(WhichButton.POSITIVE).isEnabled)
        // Three characters pass, so together with "ab" failing, 3 is the lower length bound.
        rename.getInputField().setText("Sec")
        settle()
        assertEquals(null, rename.getInputLayout().error)
        // An underscore is rejected like the hyphen above, while "Renamed 1" shows that spaces and
        // digits are accepted.
        rename.getInputField().setText("My_circuit")
        settle()
        assertEquals(activity.getString(R.string.user_workspace_name_character), rename.getInputLayout().error)
        rename.getInputField().setText("Renamed 1")
        settle()
        assertTrue(rename.getActionButton(WhichButton.POSITIVE).isEnabled)
        rename.getActionButton(WhichButton.POSITIVE).performClick()
        // A rename moves the folder, so the new folder appears and the old one is gone.
        waitFor("rename") { File(workspace, "Renamed 1").isDirectory }
        assertFalse(File(workspace, "First one").exists())
    }

    @Test
    fun duplicatesAndDeletesWithConfirmation() {
        circuit("Alpha", 1_000_000_000_000)
        circuit("Beta", 1_000_000_000_001)
        open()
        waitFor("list") { list().adapter!!.itemCount == 2 }
        // Found by name rather than position, because the copy below adds an item to the list.
        val alpha = presenter.getItems().first { it.name == "Alpha" }

        // Copying goes through the presenter directly, with no dialog; the file's text shows the
        // circuit data was copied, not just the folder.
        presenter.copyItem(alpha, "Alpha copy")
        waitFor("copy") { File(workspace, "Alpha copy/circuit").isFile }
        assertEquals("data of Alpha", File(workspace, "Alpha copy/circuit").readText())

        page.confirmDeleteItem(alpha)
        settle()
        // Nothing is deleted until the confirmation's positive button is pressed.
        assertTrue(File(workspace, "Alpha").exists())
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        waitFor("delete") { !File(workspace, "Alpha").exists() }

        // The dialog count is taken first, so the wait can tell the new confirmation from the
        // delete dialog that is already the latest.
        val shown = ShadowDialog.getShownDialogs().size
        page.onMenuItemSelected(org.robolectric.fakes.RoboMenuItem(R.id.workspace_menu_delete_all))
        waitFor("delete all question") { ShadowDialog.getShownDialogs().size > shown }
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        // Waits until both the disk and the adapter are empty, because the list refreshes after
        // the files are removed.
        waitFor("delete all") { workspace.list()!!.isEmpty() && list().adapter!!.itemCount == 0 }
    }

    @Test
    fun sharesACircuitAsALinkAndOpensTheLinkIntoTheWorkspace() {
        circuit("Shared", 1_000_000_000_000)
        open()
        waitFor("list") { list().adapter!!.itemCount == 1 }
        page.confirmShare(presenter.getItems().single())
        settle()
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        var chooser: Intent? = null
        // The page starts a chooser; the ACTION_SEND intent it wraps carries the link in
        // EXTRA_TEXT, and the link names the circuit in its circuit query parameter.
        waitFor("share") { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val link = Uri.parse(send.getStringExtra(Intent.EXTRA_TEXT))
        assertNotNull(link.getQueryParameter("circuit"))

        page.handleIntent(Intent(Intent.ACTION_VIEW, link))
        // Opening the link downloads the circuit under a new name, Shared2, because Shared already
        // exists.
        waitFor("download") { File(workspace, "Shared2/circuit").isFile }
        assertEquals("data of Shared", File(workspace, "Shared2/circuit").readText())
    }

    @Test
    fun exportsTheWorkspaceAsOneLink() {
        circuit("One", 1_000_000_000_000)
        circuit("Two", 1_000_000_000_001)
        open()
        waitFor("list") { list().adapter!!.itemCount == 2 }
        page.onMenuItemSelected(org.robolectric.fakes.RoboMenuItem(R.id.workspace_menu_export))
        // The question dialog may appear only after asynchronous work, so the test waits for it;
        // no earlier dialog exists in this test.
        waitFor("export question") { ShadowDialog.getLatestDialog() != null }
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        var chooser: Intent? = null
        waitFor("export") { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        val link = Uri.parse(chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // The local folders are removed, so the import below can only recreate them from the
        // single link.
        workspace.deleteRecursively()
        page.handleIntent(Intent(Intent.ACTION_VIEW, link.buildUpon().build()))
        waitFor("import") { File(workspace, "One/circuit").isFile && File(workspace, "Two/circuit").isFile }
    }

    @Test
    fun aBrokenSharedLinkSaysTheCircuitWasNotFound() {
        open()
        // The link has the app's share base but names a circuit that was never uploaded.
        page.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.share_link_base) + "?circuit=no-such-circuit")))
        waitFor("message") { snackbar() != null }
        assertEquals(activity.getString(R.string.error_object_not_found), snackbar())
        // list() gives null for a missing folder, so this also relies on the page having created
        // the workspace folder; nothing was written into it.
        assertFalse(workspace.list()!!.any())
    }
}
