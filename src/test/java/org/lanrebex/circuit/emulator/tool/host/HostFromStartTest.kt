/*
 * Robolectric tests that start HostActivity under the AppLaunch.Host runner, so the manifest's
 * ProtoApplication and its Koin graph build each page, then drive the real tabs, lists, dialogs
 * and menu. Each test records privacy consent and seeds files under filesDir/workspace or a store
 * product before building the host, because the pages read that state when they load. The rows
 * helper waits for a list's adapter and then lays the list out by hand, so callers get titles
 * whose order matches the child views they tap next. Koin and Firebase are global across tests and
 * are torn down after each one.
 */
package org.lanrebex.circuit.emulator.tool.host

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.billing.IapRepository
import app.billing.ProductType
import app.examples.ExamplesFragment
import app.iap.IapShowroomView
import app.iap.waitFor
import app.tutorial.ui.TutorialsPage
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import com.android.billingclient.api.testProduct
import com.google.firebase.FirebaseApp
import com.pridelor.libbase.appupdate.checker.VersionCheckManager
import com.pridelor.libbase.cache.PrivacyAgreeCache
import com.pridelor.libbase.utils.AppUtils
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.lanrebex.circuit.emulator.tool.AppLaunch
import org.lanrebex.circuit.emulator.tool.ProtoApplication
import org.lanrebex.circuit.emulator.tool.R
import org.lanrebex.circuit.emulator.tool.iap.details.IapDetailsActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import workspace.UserWorkspaceView
import workspace.WorkspaceItem

/**
 * The host from the app's start: the manifest's ProtoApplication and its Koin modules hand each
 * page its presenter, and each page shows what the app holds (consent given, as the start records it).
 */
@RunWith(AppLaunch.Host::class)
class HostFromStartTest {
    @After
    fun tearDown() {
        // Each test's application start begins Koin again, and starting Koin while a context is
        // still running throws, so the context is stopped here.
        GlobalContext.stopKoin()
        // Deleting the default app lets the next test's application start initialize Firebase
        // again.
        FirebaseApp.getInstance().delete()
    }

    /** The texts of a view in each row of the list, once the page has loaded it. */
    private fun rows(list: RecyclerView, textId: Int): List<String> {
        // The wait message names the page that owns the list; adapter!! fails at once if the page
        // has set no adapter.
        waitFor("the rows of ${list.parent.javaClass.simpleName}") { list.adapter!!.itemCount > 0 }
        // Child views exist only after layout. measure(0, 0) passes UNSPECIFIED specs, and the
        // 1080 by 6000 box lays out only as many rows as fit in it.
        list.measure(0, 0); list.layout(0, 0, 1080, 6000)
        // mapNotNull skips children that lack the text view; otherwise the list follows child
        // order.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(textId)?.text?.toString() }
    }

    /** Starts the host, taps Copy on the voltage divider example and returns the editor it opens. */
    private fun copyVoltageDivider(): ShadowActivity.IntentForResult {
        // setup() takes the activity through create, start, resume and visible, so the pages are
        // attached before the helper reads them.
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Page 1 is the examples page, the one the first launch shows.
        val exampleList = (host.hostAdapter.pageAt(1) as ExamplesFragment).binding.recyclerView
        val examples = rows(exampleList, R.id.example_item_title)
        exampleList.getChildAt(examples.indexOf("Voltage divider")).findViewById<View>(R.id.example_item_copy)!!.performClick()

        var editor: ShadowActivity.IntentForResult? = null
        // Polls until the host has started an activity for a result, and keeps that request.
        waitFor("the editor") { shadowOf(host).nextStartedActivityForResult?.also { editor = it } != null }
        return editor!!
    }

    /** Play is not here: the store lists only what the test hands the app's own repository. */
    private fun digitalPackOnSale() {
        // The repository comes from the Koin graph the application start builds, so Koin must
        // already be running when this is called.
        val billing = GlobalContext.get().get<IapRepository>(IapRepository::class)
        // Finds the product id that maps to DIGITAL_PACK; first() throws if no id maps to it.
        val digital = billing.productTypesById.entries.first { it.value == ProductType.DIGITAL_PACK }.key
        // The price "$3.99" is the text the store tests later expect in the showroom list.
        billing.cachedProducts += testProduct(digital, "Digital", "$3.99")
    }

    @Test
    fun eachTabShowsItsPageWithWhatTheAppHolds() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ProtoApplication)
        // Consent is recorded before the host is built, so the host starts as it would after the
        // user has agreed.
        PrivacyAgreeCache.getInstance().recordAgreement()
        // A folder holding a "circuit" file is what the workspace tab lists, here as "Bridge".
        File(app.filesDir, "workspace/Bridge").apply { mkdirs(); File(this, "circuit").writeText("circuit") }
        digitalPackOnSale()

        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val exampleList = (host.hostAdapter.pageAt(1) as ExamplesFragment).binding.recyclerView
        val examples = rows(exampleList, R.id.example_item_title)
        // The row titles go in the failure message, so a failure shows what the page listed.
        assertTrue(examples.toString(), examples.containsAll(listOf("Voltage divider", "RC low pass")))
        // the misc pack is not bought: its example shows the lock
        val locked = exampleList.getChildAt(examples.indexOf("RC low pass"))
        assertEquals(View.VISIBLE, locked.findViewById<View>(R.id.example_disable_overlay)!!.visibility)

        host.findViewById<View>(R.id.nav_workspace)!!.performClick()
        val workspace = host.hostAdapter.pageAt(0) as UserWorkspaceView
        // Page 0 is the workspace; with only Bridge seeded, exactly one row is expected.
        assertEquals(listOf("Bridge"), rows(workspace.findViewById(R.id.workspace_list)!!, R.id.workspace_item_title))

        host.findViewById<View>(R.id.nav_store)!!.performClick()
        // Page 2 is the store, which lists only the test product added by digitalPackOnSale.
        assertEquals(listOf("$3.99"), rows((host.hostAdapter.pageAt(2) as IapShowroomView).binding.showroomList, R.id.iap_item_price))

        host.findViewById<View>(R.id.nav_tutorials)!!.performClick()
        val tutorials = host.hostAdapter.pageAt(3) as TutorialsPage
        // Page 3 is the tutorials page; only its first row is checked.
        assertEquals("Basics: build and run a circuit", rows(tutorials.findViewById(R.id.tutorials_list)!!, R.id.tutorial_title).first())
    }

    @Test
    fun anExampleIsCopiedToTheWorkspaceAndOpensInTheEditor() {
        val app = RuntimeEnvironment.getApplication()
        PrivacyAgreeCache.getInstance().recordAgreement()
        val editor = copyVoltageDivider()
        assertEquals("org.lanrebex.circuit.emulator.tool.launcher.LauncherActivity", editor.intent.component!!.className)
        assertEquals(54786, editor.requestCode)
        // The started intent carries the new copy as a WorkspaceItem; with no earlier copies its
        // name is "Circuit".
        val copy = editor.intent.getParcelableExtra<WorkspaceItem>("circuit_name")!!
        assertEquals("Circuit", copy.name)
        val shipped = app.assets.open("examples/Basics/voltage divider/circuit").bufferedReader().readText()
        // The copy must hold the shipped asset's text unchanged.
        assertEquals(shipped, File(app.filesDir, "workspace/Circuit/circuit").readText())
        // File.length() returns 0 when the file is missing, so this check also proves the
        // thumbnail exists.
        assertTrue(File(app.filesDir, "workspace/Circuit/thumbnail.webp").length() > 0)
    }

    @Test
    fun aThirdCopyOfAnExampleLeavesTheEarlierCopiesAsTheyAre() {
        val app = RuntimeEnvironment.getApplication()
        PrivacyAgreeCache.getInstance().recordAgreement()
        // two earlier copies, the second one edited since
        for (name in listOf("Circuit", "Circuit1")) File(app.filesDir, "workspace/$name").apply { mkdirs(); File(this, "circuit").writeText(name) }
        val editor = copyVoltageDivider()
        // Circuit and Circuit1 are taken, so the copy takes the next free suffix: Circuit2.
        assertEquals("Circuit2", editor.intent.getParcelableExtra<WorkspaceItem>("circuit_name")!!.name)
        assertEquals("Circuit1", File(app.filesDir, "workspace/Circuit1/circuit").readText())
    }

    @Test
    fun theExamplesTheFirstLaunchOpensHaveTheirSearch() {
        PrivacyAgreeCache.getInstance().recordAgreement()
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Runs the main-thread tasks the start posted, so the pager position and the toolbar menu
        // have settled.
        shadowOf(Looper.getMainLooper()).idle()
        // Item 1 is the examples page.
        assertEquals(1, host.binding.hostPager.currentItem)
        assertTrue(host.findViewById<Toolbar>(R.id.rn)!!.menu.findItem(R.id.examples_search)?.isVisible == true)
    }

    @Test
    fun aSearchTypedQuicklyShowsEachMatchOnce() {
        PrivacyAgreeCache.getInstance().recordAgreement()
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val page = host.hostAdapter.pageAt(1) as ExamplesFragment
        // The examples must be loaded before the search, or the first search could race the
        // initial load.
        rows(page.binding.recyclerView, R.id.example_item_title)
        val search = host.findViewById<Toolbar>(R.id.rn)!!.menu.findItem(R.id.examples_search).actionView as SearchView
        // each letter and the submit start a search while the ones before may still run: not every time, so it is typed again
        repeat(50) {
            // Clearing the query first makes each round type from an empty field.
            search.setQuery("", false)
            // Types "d", "di" and so on up to "divider", one query per letter; only the seventh
            // call submits.
            for (n in 1..7) search.setQuery("divider".take(n), n == 7)
            // The search is done once the presenter's job has no child coroutines left.
            waitFor("the searches") { ExamplesFragment.getPresenter(page).job.children.none() }
            shadowOf(Looper.getMainLooper()).idle()
            // A duplicate match would show up as a second "Voltage divider" row.
            assertEquals(listOf("Voltage divider"), rows(page.binding.recyclerView, R.id.example_item_title))
        }
    }

    @Test
    fun renameAndCopyRefuseANameWithOtherCharacters() {
        val app = RuntimeEnvironment.getApplication()
        PrivacyAgreeCache.getInstance().recordAgreement()
        // A single folder, so the list has one row and child 0 is Amp.
        File(app.filesDir, "workspace/Amp").apply { mkdirs(); File(this, "circuit").writeText("circuit") }
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        host.findViewById<View>(R.id.nav_workspace)!!.performClick()
        val list = (host.hostAdapter.pageAt(0) as UserWorkspaceView).findViewById<RecyclerView>(R.id.workspace_list)!!
        rows(list, R.id.workspace_item_title)
        // The rename dialog opens from the edit button, and both dialogs must refuse the name in
        // the same way.
        for (button in listOf(R.id.workspace_item_edit, R.id.workspace_item_copy)) {
            list.getChildAt(0).findViewById<View>(button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
            // The '#' is the character the name check refuses.
            dialog.getInputField().setText("Amp#1")
            // Runs the posted validation, so the error and the button state are current before
            // they are checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(app.getString(R.string.user_workspace_name_character), dialog.getInputLayout().error)
            assertFalse(dialog.getActionButton(WhichButton.POSITIVE).isEnabled)
            dialog.dismiss()
        }
        // Amp is still the only folder, so neither dialog wrote anything to disk.
        assertEquals(listOf("Amp"), File(app.filesDir, "workspace").list()!!.toList())
    }

    @Test
    fun moreOnAProductOpensItsDetails() {
        PrivacyAgreeCache.getInstance().recordAgreement()
        digitalPackOnSale()
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        host.findViewById<View>(R.id.nav_store)!!.performClick()
        val list = (host.hostAdapter.pageAt(2) as IapShowroomView).binding.showroomList
        rows(list, R.id.iap_item_price)
        list.getChildAt(0).findViewById<View>(R.id.iap_more)!!.performClick()
        // The details activity is built from the exact intent the host started, so its extras are
        // the ones the store page put there.
        val details = Robolectric.buildActivity(IapDetailsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("$3.99", details.findViewById<TextView>(R.id.jg)!!.text.toString())
    }

    @Test
    fun aNewerVersionTheUpdateCheckSavedShowsTheUpdateItemThatOpensTheStore() {
        val app = RuntimeEnvironment.getApplication()
        PrivacyAgreeCache.getInstance().recordAgreement()
        // The controller is kept so that the same host can be paused and resumed later.
        val start = Robolectric.buildActivity(HostActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // the library's check saves a newer store version while the host shows: its next resume offers it
        VersionCheckManager.saveMarketVersion(AppUtils.getVersionCode(app) + 1)
        // Pausing and resuming makes the host read the saved version again on resume.
        val host = start.pause().resume().get()
        assertTrue(host.findViewById<Toolbar>(R.id.rn)!!.menu.findItem(R.id.ix).isVisible)
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(host).clickMenuItem(R.id.ix))
        // The item opens the store page for this app's own package.
        assertEquals("market://details?id=${app.packageName}", shadowOf(host).nextStartedActivity.dataString)
    }
}
