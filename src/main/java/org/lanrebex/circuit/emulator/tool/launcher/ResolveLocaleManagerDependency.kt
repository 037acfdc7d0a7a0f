/*
 * Resolves the LocaleManager from the Koin scope of the given ComponentCallbacks, with no
 * qualifier or parameters, and returns it typed as Any.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package org.lanrebex.circuit.emulator.tool.launcher

import android.content.ComponentCallbacks
import app.locale.LocaleManager
import org.koin.android.ext.android.getKoinScope

class ResolveLocaleManagerDependency(private val callbacks: ComponentCallbacks) : Function0<Any> {
    override fun invoke(): Any = callbacks.getKoinScope().get(LocaleManager::class, null, null)
}
