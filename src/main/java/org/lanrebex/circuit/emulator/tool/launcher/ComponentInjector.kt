/*
 * Supplies a LauncherViewModel from the Koin scope of the given ComponentCallbacks, passing the
 * parameters built by IntentArgsProvider; the opt-in is needed for getKoinScope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package org.lanrebex.circuit.emulator.tool.launcher

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import launcher.LauncherViewModel

class ComponentInjector(private val callbacks: ComponentCallbacks, private val p: IntentArgsProvider) : Function0<Any> {
    override fun invoke(): Any = callbacks.getKoinScope().get(LauncherViewModel::class, null, p)
}
