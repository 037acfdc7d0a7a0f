/*
 * Starts a coroutine in the given scope that updates the store's key, returning immediately.
 */
package org.lanrebex.circuit.emulator.tool.settings

import app.state.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun SettingsLaunchLambda(
    scope: CoroutineScope,
    store: SettingsStore,
    key: String
) {
    scope.launch {
        store.update(key)
    }
}
