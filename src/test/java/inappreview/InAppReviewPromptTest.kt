/*
 * Drives InAppReviewManager under Robolectric with the real preferences wrapper and the shared
 * FirebaseRemoteConfig instance. The tests count tries and check whether showIfNeeded reports that
 * the prompt was shown. tearDown clears the remote defaults, so a limit set by one test does not
 * carry over into the next.
 */
package inappreview

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.prefs.PreferencesWrapper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The review prompt's limits: tries counted per host start, limit from remote config (10 when unset), never after a completed review. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InAppReviewPromptTest {
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = PreferencesWrapper(context)
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    private fun prompt() = InAppReviewManager(context, preferences, FirebaseRemoteConfig.getInstance())

    @Test
    fun showsAfterTenTriesWhenRemoteConfigSetsNoLimit() {
        val prompt = prompt()
        // Ten tries equal the default limit and do not show the prompt; the eleventh goes past the
        // limit and does.
        repeat(10) { prompt.incrementTries() }
        assertFalse(prompt.showIfNeeded(activity, false))
        prompt.incrementTries()
        assertTrue(prompt.showIfNeeded(activity, false))
        // Runs the posted main-thread work, after which the tries count has been reset to 0 and
        // the prompt stops showing.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, preferences.inAppReviewTriesCount)
        assertFalse(prompt.showIfNeeded(activity, false))
    }

    @Test
    fun theRemoteLimitAndForceAreHonouredButAVisitedReviewIsNeverAskedAgain() {
        // With a limit of 2, three tries go past it, so both the normal call and the forced call
        // show; once the visited flag is set, even a forced call returns false.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("in_app_review_tries_count_limit" to 2L))
        val prompt = prompt()
        repeat(3) { prompt.incrementTries() }
        assertTrue(prompt.showIfNeeded(activity, false))
        assertTrue(prompt.showIfNeeded(activity, true))
        preferences.putBoolean("in_app_review_visited", true)
        assertFalse(prompt.showIfNeeded(activity, true))
    }
}
