package org.lanrebex.circuit.emulator.tool.settings

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import app.settings.AppSettingsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.lanrebex.circuit.emulator.tool.R
import java.util.Locale

/**
 * The app's settings, opened from the host toolbar: the settings page (time step, theme, auto-save,
 * feedback, rating, about) and below it fullscreen and language, which the page lacks. Those two
 * come from the settings view model (read on resume) and each change goes through the settings
 * handlers, which store it.
 */
class AppSettingsActivity : AppCompatActivity() {
    val viewModel: AppSettingsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        lifecycle.addObserver(viewModel)
        requireViewById<LinearLayout>(R.id.settings_content).addView(AppSettingsPage(this), 0)

        val fullscreen = requireViewById<CompoundButton>(R.id.settings_fullscreen)
        val languages = requireViewById<RadioGroup>(R.id.settings_languages)

        viewModel.fullscreenData.observe(this) { fullscreen.isChecked = it }
        fullscreen.setOnCheckedChangeListener { _, checked ->
            if (checked != viewModel.fullscreenData.value) FullscreenToggleHandler(viewModel).invoke(checked)
        }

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
    }

    private fun checkLocale(languages: RadioGroup, locale: Locale) {
        for (i in 0 until languages.childCount) {
            val button = languages.getChildAt(i)
            if ((button.tag as? Locale)?.language == locale.language) languages.check(button.id)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
