/*
 * Stateless dialog callback that dismisses whichever dialog it receives.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder

object DismissDialogAction : Function1<AlertDialogBuilder, Unit> {

    override fun invoke(p1: AlertDialogBuilder) {
        p1.dismiss()
    }
}
