/*
 * Holds the settings screen's state as LiveData, filled from a preference store, a locale manager
 * and an extras checker as the observed lifecycle starts and resumes. onStart reads the current
 * locale and the system navigation mode through the weakly held context, and does neither once
 * that context is gone. onResume loads the language list and stored flags, writes defaults for
 * theme and time step when they are missing, then runs the extras check on the IO dispatcher. Each
 * mutable holder is read through a matching LiveData getter.
 */
package app.settings

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.check.CheckResult
import app.check.ExtrasChecker
import app.chart.ChartTheme
import app.locale.LocaleManager
import app.prefs.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * The context is held in a WeakReference, so this object does not keep it alive on its own.
 */
class AppSettingsViewModel(

    @JvmField val contextRef: WeakReference<Context>,

    @JvmField val prefs: PreferenceStore,

    @JvmField val localeSource: LocaleManager,

    private val statusChecker: ExtrasChecker

) : ViewModel(), DefaultLifecycleObserver {

    val localeData: LiveData<Locale> get() = locale

    @JvmField val locale = MutableLiveData<Locale>()

    val localesData: LiveData<List<Locale>> get() = availableLocales

    private val availableLocales = MutableLiveData<List<Locale>>()

    val autoSaveData: LiveData<Boolean> get() = autoSave

    @JvmField val autoSave = MutableLiveData<Boolean>()

    val fullscreenData: LiveData<Boolean> get() = fullscreen

    @JvmField val fullscreen = MutableLiveData<Boolean>()

    val themeData: LiveData<ChartTheme> get() = theme

    @JvmField val theme = MutableLiveData<ChartTheme>()

    val statusData: LiveData<Boolean> get() = statusOk

    private val statusOk = MutableLiveData<Boolean>()

    val timeStepData: LiveData<String> get() = timeStep

    private val timeStep = MutableLiveData<String>()

    val keepScreenData: LiveData<Boolean> get() = keepScreenOn

    private val keepScreenOn = MutableLiveData<Boolean>()

    private var navBarMode = NAV_BAR_MODE_3BUTTON

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Language codes become Locale objects after any code equal to "ru" is dropped; an empty
        // supported list gives an empty list.
        availableLocales.value = localeSource.getSupportedLanguages()
            .filterNot { it == "ru" }
            .map { Locale(it) }
        autoSave.value = prefs.getBoolean(KEY_AUTO_SAVE)
        fullscreen.value = prefs.getBoolean(KEY_FULLSCREEN)
        // With no stored theme, OCEAN is used and written back, so later resumes take the stored
        // branch; valueOf throws IllegalArgumentException if the stored name matches no ChartTheme
        // constant.
        theme.value = if (prefs.contains(KEY_DEFAULT_THEME)) {
            ChartTheme.valueOf(prefs.getString(KEY_DEFAULT_THEME))
        } else {
            ChartTheme.OCEAN.also {
                prefs.putString(KEY_DEFAULT_THEME, it.name)
            }
        }
        // Same write-back as the theme: the first resume stores TIME_STEP_VALUE_US.
        timeStep.value = if (prefs.contains(KEY_DEFAULT_TIME_STEP)) {
            prefs.getString(KEY_DEFAULT_TIME_STEP)
        } else {
            TIME_STEP_VALUE_US.also {
                prefs.putString(KEY_DEFAULT_TIME_STEP, TIME_STEP_VALUE_US)
            }
        }
        // The check runs off the main thread, so it must use postValue rather than setting value;
        // statusData stays unset until the check finishes, and viewModelScope cancels it when the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val extras = statusChecker.checkExtras() == CheckResult.OK
            statusOk.postValue(extras)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val context = contextRef.get() ?: return
        locale.value = localeSource.getLocale(context)
        // Navigation mode of the system bar (0 = three-button navigation)
        val resources = context.resources
        // getIdentifier returns 0 when the platform has no such resource, and the resId check then
        // falls back to the three-button value.
        val resId = resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
        navBarMode = if (resId > 0)
            resources.getInteger(resId)
        else
            NAV_BAR_MODE_3BUTTON
    }

    /**
     * Stop, pause and destroy need no work here.
     */
    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onPause(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) = Unit

    private companion object {
        const val KEY_AUTO_SAVE = "auto_save"
        const val KEY_FULLSCREEN = "fullscreen"
        const val KEY_DEFAULT_THEME = "default_theme"
        const val KEY_DEFAULT_TIME_STEP = "default_time_step"
        const val TIME_STEP_VALUE_US = "0.000005"
        const val NAV_BAR_MODE_3BUTTON = 0
    }

}
