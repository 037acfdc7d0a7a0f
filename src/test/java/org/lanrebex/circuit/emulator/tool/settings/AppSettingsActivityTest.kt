/*
 * Drives the real settings screen under the host runner. The first test opens it through the host
 * toolbar's home button. It edits the time step, auto-save, theme, fullscreen and language, then
 * builds a second screen to check that the stored values come back. The second test clicks the
 * feedback, about and rating rows and inspects the intents they start. Each test records the
 * privacy agreement before launch, and teardown resets the app locales, stops Koin and deletes the
 * Firebase app so that global state does not leak between tests.
 */
package org.lanrebex.circuit.emulator.tool.settings

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.os.LocaleListCompat
import app.prefs.PreferencesWrapper
import com.google.firebase.FirebaseApp
import com.pridelor.libbase.appbase.ui.web.BrowserActivity
import com.pridelor.libbase.cache.PrivacyAgreeCache
import com.pridelor.libbase.scafflibbase.ui.about.AboutActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.lanrebex.circuit.emulator.tool.AppLaunch
import org.lanrebex.circuit.emulator.tool.R
import org.lanrebex.circuit.emulator.tool.host.HostActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * App settings from the host's home button: the settings page (time step, theme, auto-save and its
 * feedback, rating and about entries) with fullscreen and language below it; each choice is stored
 * and shown again by the next screen.
 */
@RunWith(AppLaunch.Host::class)
class AppSettingsActivityTest {
    /**
     * Runs before each test, so the agreement is already recorded when any activity is built.
     */
    @Before
    fun setUp() {
        PrivacyAgreeCache.getInstance().recordAgreement()
    }

    @After
    fun tearDown() {
        // The first test switches the app-wide locales to de. Emptying them here keeps later tests
        // in the default language.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        // Koin and the Firebase app are process-wide, so they are torn down for the next launch to
        // start them again.
        GlobalContext.stopKoin()
        FirebaseApp.getInstance().delete()
    }

    /**
     * Runs every task queued on the main looper, so posted UI work such as dialogs and view
     * updates has happened before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Home on the host's toolbar, then the settings screen it starts. */
    private fun openFromHost(): AppSettingsActivity {
        // Setup takes the host through create, start and resume. The idle that follows lets its
        // toolbar finish before the home button is looked up.
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        idle()
        // The toolbar must have exactly one ImageButton child, taken as the home button; single()
        // fails the test if there are none or several.
        val toolbar = host.requireViewById<Toolbar>(R.id.rn)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton }.performClick()
        // Robolectric only records a started intent and launches nothing, so the settings screen
        // is built from that intent by hand.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(AppSettingsActivity::class.java.name, started.component!!.className)
        return settings(started)
    }

    /**
     * Used both for the intent the host starts and for a plain intent that must show what was
     * stored earlier.
     */
    private fun settings(intent: Intent): AppSettingsActivity =
        Robolectric.buildActivity(AppSettingsActivity::class.java, intent).setup().get().also { idle() }

    @Test
    fun settingsAreSavedAndReadBack() {
        val context = RuntimeEnvironment.getApplication()
        var activity = openFromHost()
        // first start: the default time step and theme are written, the switches are off
        val timeStep = activity.requireViewById<EditText>(R.id.v1)
        // On first start the screen writes its defaults to preferences: the field shows 0.000005,
        // the theme key holds OCEAN and fullscreen is unchecked.
        assertEquals("0.000005", timeStep.text.toString())
        assertFalse(activity.requireViewById<CompoundButton>(R.id.settings_fullscreen).isChecked)
        val prefs = PreferencesWrapper(context)
        assertEquals("OCEAN", prefs.getString("default_theme"))

        // Validation runs on every edit. An out-of-range 0.6 sets an error on the field, and
        // pressing done while that error is set leaves the stored step unchanged.
        timeStep.setText("0.6")
        assertEquals("输入的数字必须在 0.1 到 0.5 之间", timeStep.error)
        timeStep.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("0.000005", prefs.getString("default_time_step"))
        // Non-numeric text sets a different error. A valid 0.00002 clears the error, and done then
        // stores it exactly as typed.
        timeStep.setText("abc")
        assertEquals("请输入有效的数字", timeStep.error)
        timeStep.setText("0.00002")
        assertNull(timeStep.error)
        timeStep.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("0.00002", prefs.getString("default_time_step"))

        // A single click on R.id.afr is enough to store auto_save as true.
        activity.requireViewById<View>(R.id.afr).performClick()
        assertTrue(prefs.getBoolean("auto_save"))

        // the theme row opens the theme dialog; its pick is stored and shown on the row
        activity.requireViewById<View>(R.id.v6).performClick()
        // Idling lets the dialog show, so ShadowDialog returns it as the latest dialog.
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.wd)!!.performClick()
        idle()
        // One pick in the dialog has four effects: it stores LIGHT, recolours the row text to
        // #4D4D4D, swaps the R.id.wx image to R.drawable.a08, and closes the dialog.
        assertEquals("LIGHT", prefs.getString("default_theme"))
        assertEquals(Color.parseColor("#4D4D4D"), activity.requireViewById<TextView>(R.id.ak1).currentTextColor)
        assertEquals(R.drawable.a08, shadowOf(activity.requireViewById<ImageView>(R.id.wx).drawable).createdFromResId)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        activity.requireViewById<CompoundButton>(R.id.settings_fullscreen).performClick()
        val languages = activity.requireViewById<RadioGroup>(R.id.settings_languages)
        val labels = (0 until languages.childCount).map { (languages.getChildAt(it) as RadioButton).text.toString() }
        // The labels are read from every radio child of the language group, and none of them may
        // be the Russian one.
        assertFalse("ru is never offered", labels.contains("русский"))
        (0 until languages.childCount).map { languages.getChildAt(it) as RadioButton }.first { it.text == "Deutsch" }.performClick()
        // Choosing Deutsch sets the app-wide locales to exactly the single tag de.
        assertTrue(prefs.getBoolean("fullscreen"))
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())

        // A fresh screen from a plain intent, not the host, must show the stored step, the checked
        // fullscreen switch and R.drawable.w_ on R.id.vw.
        activity = settings(Intent(context, AppSettingsActivity::class.java))
        assertEquals("0.00002", activity.requireViewById<EditText>(R.id.v1).text.toString())
        assertEquals(R.drawable.w_, shadowOf(activity.requireViewById<ImageView>(R.id.vw).drawable).createdFromResId)
        assertTrue(activity.requireViewById<CompoundButton>(R.id.settings_fullscreen).isChecked)
    }

    @Test
    fun entriesOpenFeedbackAboutAndTheStore() {
        val activity = openFromHost()
        activity.requireViewById<View>(R.id.aft).performClick()
        val feedback = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, feedback.component!!.className)
        // Feedback opens the browser activity on a path ending in /feedback/common. The full data
        // string is the assertion message, so a wrong address shows in the failure.
        assertTrue(feedback.dataString, feedback.data!!.path!!.endsWith("/feedback/common"))

        activity.requireViewById<View>(R.id.afo).performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.requireViewById<View>(R.id.afq).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Rating starts a plain ACTION_VIEW on the store details scheme carrying this package's
        // own name, so the expected string follows the application id.
        assertEquals("market://details?id=" + activity.packageName, store.dataString)
    }
}
