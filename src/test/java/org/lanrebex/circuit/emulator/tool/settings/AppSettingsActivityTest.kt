package org.lanrebex.circuit.emulator.tool.settings

import android.app.Application
import android.content.Context
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.room.Room
import app.billing.IapRepository
import app.billing.ProductType
import app.check.ExtrasChecker
import app.locale.LegacyLocaleManager
import app.locale.LocaleManager
import app.prefs.PreferenceStore
import app.prefs.PreferencesWrapper
import app.settings.SettingsModuleKt
import net.sqlcipher.database.SupportFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import android.os.Looper
import org.robolectric.annotation.Config

/** App settings: each choice made on the screen is stored and shown again by the next screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppSettingsActivityTest {
    private lateinit var database: ProtoDatabaseEncrypted

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        database = Room.databaseBuilder(context, ProtoDatabaseEncrypted::class.java, "proto_db_enc")
            .openHelperFactory(SupportFactory("test".toByteArray())).build()
        val repository = IapRepository(context, mapOf("pack_bundle" to ProductType.BUNDLE_PACK), database.getIapDao())
        startKoin {
            modules(SettingsModuleKt.module, module {
                single<Context> { context }
                single<PreferenceStore> { PreferencesWrapper(context) }
                single<LocaleManager> { LegacyLocaleManager() }
                single { ExtrasChecker(repository) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        database.close()
    }

    @Test
    fun settingsAreSavedAndReadBack() {
        val context = RuntimeEnvironment.getApplication()
        var activity = Robolectric.buildActivity(AppSettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // first start: switches off, the default theme and time step are written
        assertFalse(activity.requireViewById<CompoundButton>(R.id.settings_auto_save).isChecked)
        assertEquals("0.000005", activity.requireViewById<EditText>(R.id.settings_time_step).text.toString())

        activity.requireViewById<CompoundButton>(R.id.settings_auto_save).performClick()
        activity.requireViewById<CompoundButton>(R.id.settings_fullscreen).performClick()
        val themes = activity.requireViewById<RadioGroup>(R.id.settings_themes)
        (0 until themes.childCount).map { themes.getChildAt(it) as RadioButton }.first { it.text == "Light" }.performClick()
        val timeStep = activity.requireViewById<EditText>(R.id.settings_time_step)
        timeStep.setText("-1")
        timeStep.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(context.getString(R.string.settings_time_step_invalid), timeStep.error)
        timeStep.setText("0.00002")
        timeStep.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val languages = activity.requireViewById<RadioGroup>(R.id.settings_languages)
        val labels = (0 until languages.childCount).map { (languages.getChildAt(it) as RadioButton).text.toString() }
        assertFalse("ru is never offered", labels.contains("русский"))
        (0 until languages.childCount).map { languages.getChildAt(it) as RadioButton }.first { it.text == "Deutsch" }.performClick()

        val prefs = PreferencesWrapper(context)
        assertTrue(prefs.getBoolean("auto_save"))
        assertTrue(prefs.getBoolean("fullscreen"))
        assertEquals("LIGHT", prefs.getString("default_theme"))
        assertEquals("0.00002", prefs.getString("default_time_step"))
        assertEquals("de", context.getSharedPreferences("locale_preferences", Context.MODE_PRIVATE).getString("locale_language", null))

        activity = Robolectric.buildActivity(AppSettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.requireViewById<CompoundButton>(R.id.settings_auto_save).isChecked)
        assertTrue(activity.requireViewById<CompoundButton>(R.id.settings_fullscreen).isChecked)
        val checked = activity.requireViewById<RadioGroup>(R.id.settings_themes).checkedRadioButtonId
        assertEquals("Light", activity.requireViewById<RadioButton>(checked).text)
        assertEquals("0.00002", activity.requireViewById<EditText>(R.id.settings_time_step).text.toString())
    }
}
