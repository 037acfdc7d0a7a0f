/*
 * Runs the extras check on the IO dispatcher and keeps the screen on only when the check returns
 * exactly CheckResult.OK.
 */
package launcher

import app.check.CheckResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitExtrasCoroutine(private val presenter: LauncherViewModel) {

    suspend fun run() {
        val pack = withContext(Dispatchers.IO) {
            presenter.extrasChecker.checkExtras() === CheckResult.OK
        }
        presenter.view?.setKeepScreenOn(pack)
    }
}
