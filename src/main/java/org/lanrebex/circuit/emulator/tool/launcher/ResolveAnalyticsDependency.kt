/*
 * Resolves the Analytics instance from the Koin scope of the given ComponentCallbacks, with no
 * qualifier or parameters, and returns it as Any.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package org.lanrebex.circuit.emulator.tool.launcher

import android.content.ComponentCallbacks
import analytics.Analytics
import org.koin.android.ext.android.getKoinScope

class ResolveAnalyticsDependency(private val callbacks: ComponentCallbacks) : Function0<Any> {
    override fun invoke(): Any = callbacks.getKoinScope().get(Analytics::class, null, null)
}
