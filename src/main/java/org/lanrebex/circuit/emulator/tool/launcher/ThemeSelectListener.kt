/*
 * Theme picker handler that logs and applies a newly chosen ChartTheme and closes the dialog in
 * either case.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder
import app.chart.ChartTheme

class ThemeSelectListener(private val currentTheme: ChartTheme, private val activity: LauncherActivity, private val dialog: AlertDialogBuilder) : Function1<ChartTheme, Unit> {

    override fun invoke(p1: ChartTheme) {
        // Choosing the current theme again skips both the event and the change.
        if (p1 != currentTheme) {
            activity.analytics.logEvent("select_theme_${p1.name}")
            activity.viewModel.changeTheme(p1)
        }
        dialog.dismiss()
    }
}
