package org.lanrebex.circuit.emulator.tool.settings

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import app.chart.ChartTheme
import app.settings.AppSettingsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.lanrebex.circuit.emulator.tool.R
import themes.ThemeItem
import java.util.Locale

/**
 * The app's settings, opened from the host toolbar: auto-save, fullscreen, language, theme and the
 * default time step. Values come from the settings view model (read on resume) and each change
 * goes through the settings handlers, which store it.
 */
class AppSettingsActivity : AppCompatActivity() {
    val viewModel: AppSettingsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        lifecycle.addObserver(viewModel)

        val autoSave = requireViewById<CompoundButton>(R.id.settings_auto_save)
        val fullscreen = requireViewById<CompoundButton>(R.id.settings_fullscreen)
        val languages = requireViewById<RadioGroup>(R.id.settings_languages)
        val themes = requireViewById<RadioGroup>(R.id.settings_themes)
        val timeStep = requireViewById<EditText>(R.id.settings_time_step)

        viewModel.autoSaveData.observe(this) { autoSave.isChecked = it }
        viewModel.fullscreenData.observe(this) { fullscreen.isChecked = it }
        autoSave.setOnCheckedChangeListener { _, checked ->
            if (checked != viewModel.autoSaveData.value) AutoSaveToggleHandler(viewModel).invoke(checked)
        }
        fullscreen.setOnCheckedChangeListener { _, checked ->
            if (checked != viewModel.fullscreenData.value) FullscreenToggleHandler(viewModel).invoke(checked)
        }

        ChartTheme.values().forEach { theme ->
            themes.addView(RadioButton(this).apply {
                id = 1000 + theme.ordinal
                text = theme.name.lowercase().replaceFirstChar { it.uppercase() }
                setOnClickListener { ThemeSelectHandler(viewModel, mutableStateOf(true)).invoke(ThemeItem(theme)) }
            })
        }
        viewModel.themeData.observe(this) { themes.check(1000 + it.ordinal) }

        viewModel.localesData.observe(this) { locales ->
            languages.removeAllViews()
            locales.forEachIndexed { index, locale ->
                languages.addView(RadioButton(this).apply {
                    id = 2000 + index
                    tag = locale
                    text = locale.getDisplayLanguage(locale)
                    setOnClickListener { LocaleChangeHandler(viewModel, mutableStateOf(true)).invoke(locale) }
                })
            }
            viewModel.localeData.value?.let { checkLocale(languages, it) }
        }
        viewModel.localeData.observe(this) { checkLocale(languages, it) }

        viewModel.timeStepData.observe(this) { if (timeStep.text.toString() != it) timeStep.setText(it) }
        timeStep.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) saveTimeStep(view) else false
        }
    }

    private fun checkLocale(languages: RadioGroup, locale: Locale) {
        for (i in 0 until languages.childCount) {
            val button = languages.getChildAt(i)
            if ((button.tag as? Locale)?.language == locale.language) languages.check(button.id)
        }
    }

    /** Stores the default time step (seconds) when it is a positive number; else says why not. */
    private fun saveTimeStep(view: TextView): Boolean {
        val step = view.text.toString().trim().toDoubleOrNull()
        if (step == null || step <= 0.0) {
            view.error = getString(R.string.settings_time_step_invalid)
            return true
        }
        viewModel.prefs.putString("default_time_step", view.text.toString().trim())
        return false
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
