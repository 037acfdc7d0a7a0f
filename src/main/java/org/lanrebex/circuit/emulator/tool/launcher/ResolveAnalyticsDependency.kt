package org.lanrebex.circuit.emulator.tool.launcher

import android.content.ComponentCallbacks
import analytics.Analytics
import di.getScope

/**
 * Looks up Analytics from the scope with no qualifier and no parameters.
 */
class ResolveAnalyticsDependency(private val callbacks: ComponentCallbacks) : Function0<Any> {
    override fun invoke(): Any = getScope(callbacks).get(null, Analytics::class, null)
}
