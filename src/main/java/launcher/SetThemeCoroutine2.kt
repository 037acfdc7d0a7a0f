/*
 * Runs the extras check on the IO dispatcher. When it fails and both system and dynamic theming
 * are on, the stored default theme is applied unless it is DARK. When it fails and the flags are
 * not both set, it only switches to the main thread if the scope settings' theme is not DARK.
 */
package launcher

import app.check.CheckResult
import app.chart.ChartTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import scope.ScopeMiscSettings

internal class SetThemeCoroutine2(
    private val systemTheme: Boolean,
    private val dynamicTheme: Boolean,
    private val presenter: LauncherViewModel,
    private val settings: ScopeMiscSettings
) {

    suspend fun run() {
        val extras = withContext(Dispatchers.IO) {
            presenter.extrasChecker.checkExtras() === CheckResult.OK
        }
        if (!extras && systemTheme && dynamicTheme) {
            val theme = with(presenter.preferences) {
                if (contains("default_theme")) {
                    // valueOf throws if the stored name matches no ChartTheme constant, and the
                    // non-null assertion throws if the stored value is null.
                    ChartTheme.valueOf(getString("default_theme")!!)
                } else {
                    ChartTheme.OCEAN
                }
            }
            // For example, a stored "DARK" leaves the theme unchanged, while a missing key applies
            // OCEAN.
            if (theme !== ChartTheme.DARK) {
                presenter.changeTheme(theme)
            }
        } else if (!extras && settings.theme !== ChartTheme.DARK) {
            // Only switches to the main thread; nothing is done there.
            withContext(Dispatchers.Main) { }
        }
    }
}
