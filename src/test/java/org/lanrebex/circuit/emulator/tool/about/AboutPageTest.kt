/*
 * Launches AboutActivity under Robolectric with a Koin that holds only an AboutViewModel built on
 * the Application. It clicks each row and reads the intents the shadow activity records. Koin is
 * started before and stopped after each test, so the activity can resolve its view model and the
 * global container is free again for the next test.
 */
package org.lanrebex.circuit.emulator.tool.about

import aboutpage.AboutViewModel
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.yanme.electricbyroadin.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The app's own about page: version with its what's-new link, website, privacy policy, feedback mail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AboutPageTest {
    @Before
    fun setUp() {
        startKoin { modules(module { single { AboutViewModel(RuntimeEnvironment.getApplication()) } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun rowsOpenTheirLinksTheFeedbackMailAndWhatIsNew() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        activity.setTheme(org.lanrebex.circuit.emulator.tool.R.style.AppTheme)
        val whatsNew = activity.findViewById<TextView>(R.id.about_github)!!
        // The row shows the a_ string formatted with 1.31.0, so this assertion pins the version
        // the build carries.
        assertEquals(activity.getString(org.lanrebex.circuit.emulator.tool.R.string.a_, "1.31.0"), whatsNew.text.toString())

        activity.findViewById<TextView>(R.id.about_website)!!.performClick()
        // nextStartedActivity removes and returns the oldest recorded intent, so each click is
        // checked right after it is made.
        assertEquals(activity.getString(R.string.about_website_url), shadowOf(activity).nextStartedActivity.dataString)
        activity.findViewById<TextView>(R.id.about_privacy_policy)!!.performClick()
        assertEquals(activity.getString(R.string.about_privacy_url), shadowOf(activity).nextStartedActivity.dataString)

        activity.findViewById<TextView>(R.id.about_contact_email)!!.performClick()
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does, so the
        // mail details are read from that inner intent.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        // EXTRA_EMAIL holds a string array, turned into a list so it can be compared with exactly
        // one address.
        assertEquals(listOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        whatsNew.performClick()
        // Runs the work posted to the main thread, so the dialog opened by the click exists before
        // the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog() is MaterialDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
