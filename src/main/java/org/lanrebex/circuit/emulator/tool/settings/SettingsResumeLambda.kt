/*
 * Suspends the caller until the store finishes updating the key.
 */
package org.lanrebex.circuit.emulator.tool.settings

import app.state.SettingsStore

suspend fun SettingsResumeLambda(
    store: SettingsStore,
    key: String
) {
    store.update(key)
}
