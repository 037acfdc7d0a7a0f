/*
 * Builds the Koin parameters for the LauncherViewModel from the activity's intent extras, name
 * first and isNew second.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import android.os.Parcelable
import org.koin.core.parameter.ParametersHolder

class IntentArgsProvider(private val activity: LauncherActivity) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        // The extra circuit_name must be present, or the non-null assertion throws.
        val name = activity.intent.getParcelableExtra<Parcelable?>("circuit_name")!!
        // A missing circuit_is_new extra counts as true.
        val isNew = activity.intent.getBooleanExtra("circuit_is_new", true)
        return ParametersHolder(arrayOf<Any?>(name, isNew).toMutableList())
    }
}
