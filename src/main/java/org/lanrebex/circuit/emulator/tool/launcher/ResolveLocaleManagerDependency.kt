package org.lanrebex.circuit.emulator.tool.launcher

import android.content.ComponentCallbacks
import app.locale.LocaleManager
import di.getScope

/**
 * Looks up LocaleManager from the scope with no qualifier and no parameters.
 */
class ResolveLocaleManagerDependency(private val callbacks: ComponentCallbacks) : Function0<Any> {
    override fun invoke(): Any = getScope(callbacks).get(null, LocaleManager::class, null)
}
