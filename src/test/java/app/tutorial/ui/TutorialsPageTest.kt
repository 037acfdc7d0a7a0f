/*
 * Robolectric tests of TutorialsPage. setUp builds a ProjectManager, lets Koin create a
 * TutorialViewModel over it, sets the page as content and runs the main looper until the list
 * adapter has items, then lays the list out. The tests read rows, tap them and check the started
 * intent or the snackbar.
 */
package app.tutorial.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.locale.LegacyLocaleManager
import app.prefs.PreferencesWrapper
import com.squareup.moshi.Moshi
import com.yanme.electricbyroadin.R
import data.ProjectManager
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The tutorials page: the list from assets/tutorials.json; a tap opens the video, or says that no browser is there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TutorialsPageTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var page: TutorialsPage

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(org.lanrebex.circuit.emulator.tool.R.style.AppTheme)
        val repository = ProjectManager(activity, Moshi.Builder().build(), LegacyLocaleManager(), PreferencesWrapper(activity))
        // A factory, not a single, so each resolution builds a new TutorialViewModel over the same
        // repository.
        startKoin { modules(module { factory { TutorialViewModel(repository) } }) }
        page = TutorialsPage(activity)
        activity.setContentView(page)
        val end = System.currentTimeMillis() + 10_000
        // Loading is asynchronous, so the loop runs the main looper in 50 ms slices until items
        // arrive. It fails after 10 s of wall-clock time.
        while (list().adapter!!.itemCount == 0) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the tutorials" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        // A 20000-pixel-tall layout lets the RecyclerView create children well past one screen, so
        // row(i) can reach rows by position.
        list().measure(0, 0); list().layout(0, 0, 1080, 20000)
    }

    @After
    fun tearDown() = stopKoin()

    private fun list() = page.findViewById<RecyclerView>(R.id.tutorials_list)!!

    private fun row(i: Int) = list().getChildAt(i)

    /**
     * Null while no snackbar is in the window.
     */
    private fun snackbar(): String? =
        activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun listsTheTutorialsByRankAndATapOpensTheVideo() {
        assertEquals(9, list().adapter!!.itemCount)
        assertEquals("Basics: build and run a circuit", row(0).findViewById<TextView>(R.id.tutorial_title)!!.text.toString())
        assertEquals("3:12", row(0).findViewById<TextView>(R.id.tutorial_duration)!!.text.toString())

        // Taps the third row. The intent must be the only outcome, with no snackbar.
        row(2).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://tutorials.example/videos/oscilloscope", started.dataString)
        assertNull(snackbar())
    }

    @Test
    fun withoutABrowserATapShowsTheSnackbar() {
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that nothing resolves, which is the no-browser case.
        shadowOf(activity.application).checkActivities(true)
        row(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing was started, and the page answered with the missing-browser snackbar.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(R.string.about_missing_web_browser), snackbar())
    }
}
