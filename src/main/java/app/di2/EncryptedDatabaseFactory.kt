package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import net.sqlcipher.database.SupportFactory
import org.lanrebex.circuit.emulator.tool.storage.ProtoDatabaseEncrypted
import java.util.ArrayList
import java.util.BitSet
import java.util.LinkedHashSet
import java.util.TreeMap

/**
 * Builds a new encrypted database instance on every call, using the Context and passphrase
 * resolved from scope.
 */
object EncryptedDatabaseFactory : Function2<Scope, ParametersHolder, ProtoDatabaseEncrypted> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ProtoDatabaseEncrypted {
        val container: Context = scope.get(Context::class, null, null)

        val passphrase: String = scope.get(String::class, null, null)

        // The passphrase is encoded as UTF-8, so switching charsets would give different key bytes
        // for non-ASCII passphrases and no longer open an existing file.
        val factory = SupportFactory(passphrase.toByteArray(Charsets.UTF_8))

        val name = "proto_db_enc"
        // The name is a fixed non-blank literal, so this check always passes.
        require(name.isNotBlank()) {
            "Cannot build a database with null or empty name. " +
                "If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
        }
        val callbacks = ArrayList<Any>()
        val typeConverters = ArrayList<Any>()
        val autoMigrationSpecs = ArrayList<Any>()
        val migrationContainer = y4.i_2.c_2()
        val migrationsNotRequiredFrom = LinkedHashSet<Int>()
        val queryExecutor = o.c_2.E

        // Write-ahead logging unless the device reports low RAM or has no ActivityManager.
        val activityManager = container.getSystemService("activity") as? ActivityManager
        val journalMode = if (activityManager != null && !activityManager.isLowRamDevice) {
            y4.i_2.b_2.WRITE_AHEAD_LOGGING
        } else {
            y4.i_2.b_2.TRUNCATE
        }

        val configuration = y4.e_2(
            container,
            name,
            factory,
            migrationContainer,
            callbacks,
            journalMode,
            queryExecutor,
            queryExecutor,
            true,
            migrationsNotRequiredFrom,
            typeConverters,
            autoMigrationSpecs
        )

        // Obtain the generated implementation class: the nested name with '.' replaced by '_', plus "_Impl".
        val wrapperClass = ProtoDatabaseEncrypted::class.java
        val pkgName = wrapperClass.`package`.name
        // Strips the package and its dot. For a top-level class this leaves
        // "ProtoDatabaseEncrypted", giving "ProtoDatabaseEncrypted_Impl"; a nested Outer.Inner
        // would give "Outer_Inner_Impl".
        val fullClassName = wrapperClass.canonicalName.run {
            if (pkgName.isNotEmpty()) substring(pkgName.length + 1) else this
        }
        val implName = fullClassName.replace('.', '_') + "_Impl"
        // Only these three reflection failures are rewrapped; any other failure from the lookup or
        // constructor propagates as thrown.
        val impl: ProtoDatabaseEncrypted = try {
            val cls = Class.forName(
                if (pkgName.isEmpty()) implName else "$pkgName.$implName", true,
                wrapperClass.classLoader
            )
            @Suppress("UNCHECKED_CAST")
            cls.getDeclaredConstructor().newInstance() as ProtoDatabaseEncrypted
        } catch (e: ClassNotFoundException) {
            throw RuntimeException(
                "Cannot find implementation for ${wrapperClass.canonicalName}. $implName does not exist"
            )
        } catch (e: IllegalAccessException) {
            throw RuntimeException(
                "Cannot access the constructor ${wrapperClass.canonicalName}"
            )
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to create an instance of ${wrapperClass.canonicalName}"
            )
        }

        // Match auto migration specs.
        impl.d = impl.c(configuration)
        val builder = impl.f()
        val usedAutoMigrationSpecs = BitSet()
        // Every spec class returned by impl.f() must match an entry of configuration.o. The search
        // runs from the end, so the last assignable entry wins.
        for (klass in builder) {
            var index = -1
            for (i in configuration.o.indices.reversed()) {
                val migrationSpec = configuration.o[i]
                if (klass.isAssignableFrom(migrationSpec.javaClass)) {
                    index = i
                    break
                }
            }
            if (index < 0) {
                throw IllegalArgumentException(
                    "A required auto migration spec (${klass.canonicalName}) is missing in the" +
                        " database configuration."
                )
            } else {
                val migrationSpec = configuration.o[index]
                impl.h[klass] = migrationSpec
                usedAutoMigrationSpecs.set(index)
            }
        }
        // Every entry of configuration.o must have been matched. For example, entries [A, B] with
        // only A required fail on B.
        for (i in configuration.o.indices.reversed()) {
            if (!usedAutoMigrationSpecs[i]) {
                throw IllegalArgumentException(
                    "Unexpected auto migration specs found. Annotate AutoMigrationSpec" +
                        " implementation with @ProvidedAutoMigrationSpec annotation or remove this" +
                        " spec from the builder."
                )
            }
        }
        // Auto migrations are registered under start and end version 0 unless one is already there.
        val autoMigrations = impl.d(impl.h)
        for (autoMigration in autoMigrations) {
            val migrations = configuration.d.a
            if (migrations.containsKey(0)) {
                val existing = migrations[0] ?: emptyMap()
                if (existing.containsKey(0)) {
                    continue
                }
            }
            val targets = configuration.d.a.getOrPut(0) { TreeMap() }
            if (targets.containsKey(0)) {
                Log.w("ROOM", "Overriding migration ${targets[0]} with $autoMigration")
            }
            targets[0] = autoMigration
        }

        val copyOpenHelper = y4.i_2.k(y4.l_2::class.java, impl.e()) as y4.l_2?
        if (copyOpenHelper != null) {
            copyOpenHelper.s = configuration
        }

        val autoClosingHelper = y4.i_2.k(y4.a_2::class.java, impl.e()) as y4.a_2?
        val invalidationTracker = impl.e
        if (autoClosingHelper != null) {
            // No auto closer is configured, so an auto-closing open helper is rejected.
            throw NullPointerException("Parameter specified as non-null is null: parameter autoCloser")
        }

        impl.e().setWriteAheadLoggingEnabled(
            configuration.g == y4.i_2.b_2.WRITE_AHEAD_LOGGING
        )
        impl.g = configuration.e
        impl.b = configuration.h
        impl.c = y4.o_2(configuration.i)
        impl.f = configuration.f

        configuration.j?.let {
            // A non-null configuration.j with a null configuration.b fails here with
            // IllegalArgumentException.
            val databaseName = requireNotNull(configuration.b) { "Required value was null." }
            // Multi-instance invalidation client; the instance is not kept.
            androidx.room.e_2(
                configuration.a, databaseName, it,
                invalidationTracker, invalidationTracker.a.b
            )
        }

        val iByClass = impl.g()
        val skipStartVersionChecks = BitSet()
        // Same rule as for the specs: each converter class that impl.g() requires must match an
        // entry of configuration.n, searched from the end.
        for ((klass, requiredTypeConverters) in iByClass) {
            for (typeConverter in requiredTypeConverters) {
                var index = -1
                for (i in configuration.n.indices.reversed()) {
                    val converter = configuration.n[i]
                    if (typeConverter.isAssignableFrom(converter.javaClass)) {
                        index = i
                        break
                    }
                }
                if (index < 0) {
                    throw IllegalArgumentException(
                        "A required type converter ($typeConverter) for" +
                            " ${klass.canonicalName} is missing in the database configuration."
                    )
                } else {
                    impl.l[typeConverter] = configuration.n[index]
                    // Despite its name, skipStartVersionChecks only records which configuration.n
                    // entries were matched.
                    skipStartVersionChecks.set(index)
                }
            }
        }
        // Any configuration.n entry that nothing required is rejected.
        for (i in configuration.n.indices.reversed()) {
            if (!skipStartVersionChecks[i]) {
                throw IllegalArgumentException(
                    "Unexpected type converter ${configuration.n[i]}. " +
                        "Annotate TypeConverter class with @ProvidedTypeConverter annotation " +
                        "or remove this converter from the builder."
                )
            }
        }
        return impl
    }
}
