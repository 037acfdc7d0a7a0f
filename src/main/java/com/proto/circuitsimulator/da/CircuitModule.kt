/*
 * Declares the Koin bindings of the circuit codec. Each provider object is cast into a Koin
 * definition by def. The DES key config is a single shared instance, while ciphers, helpers and
 * the String value are created fresh on each request. Same-typed bindings are told apart by
 * qualifier: CryptoHelper unqualified versus "alt".
 */
package com.proto.circuitsimulator.da

import crypto.CryptoHelper
import crypto.DesKeyConfig
import crypto.KeyCipher
import crypto.WrappedKeyCipher
import app.keys.KeyPurpose
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.lanrebex.circuit.emulator.tool.da.AltHelperProvider
import org.lanrebex.circuit.emulator.tool.da.DataProvider
import org.lanrebex.circuit.emulator.tool.da.DesKeyProvider
import org.lanrebex.circuit.emulator.tool.da.HelperProvider
import org.lanrebex.circuit.emulator.tool.da.KeyProvider
import org.lanrebex.circuit.emulator.tool.da.WrappedKeyProvider

/**
 * The cast is unchecked against the generic type. A provider that is not a two-argument function
 * fails when this module's block runs.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> def(provider: Any): Scope.(ParametersHolder) -> T = provider as Scope.(ParametersHolder) -> T

/** The circuit files' codec: the DES key from AKt, the ciphers and helpers built on it, and the database passphrase. */
@JvmField
val circuitModule: Module = module {
    // single: every consumer shares one DesKeyConfig, while the factories below build a new object
    // each time.
    single<DesKeyConfig>(definition = def(DesKeyProvider.INSTANCE))
    factory<KeyCipher>(named(KeyPurpose.RELEASE_ENCRYPT), def(KeyProvider.INSTANCE))
    factory<WrappedKeyCipher>(named(KeyPurpose.RELEASE_DECRYPT), def(WrappedKeyProvider.INSTANCE))
    factory<CryptoHelper>(definition = def(HelperProvider.INSTANCE))
    factory<CryptoHelper>(named("alt"), def(AltHelperProvider.INSTANCE))
    // An unqualified String binding: any injection of a plain String from this module resolves to
    // this value.
    factory<String>(definition = def(DataProvider.INSTANCE))
}
