package hostpages

import android.content.Context
import app.billing.IapRepository
import app.prefs.PreferenceStore
import inappreview.InAppReviewPrompt
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/** The host activity's state: startup work, update check, review prompt, preferences. */
class HostViewModel(
    val context: Context,
    val preferences: PreferenceStore,
    val iapRepository: IapRepository,
    val inAppReview: InAppReviewPrompt,
) : CoroutineScope {
    var host: HostCallbacks? = null
    var job: Job = Job()
    val updateChecker = UpdateChecker(context, preferences)

    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    /** Re-reads what the host shows from the preferences (after what's new was seen). */
    fun refresh() {
        updateChecker.check(ResumeCallback(this))
    }
}
