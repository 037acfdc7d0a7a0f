/*
 * Assembles a SQLCipher-encrypted ProtoDatabaseEncrypted by hand for Koin, following the steps
 * Room's database builder takes. It resolves the Context and passphrase from the scope, wraps the
 * passphrase bytes in a SupportFactory, and packs them into a DatabaseConfiguration along with
 * empty callback, converter and migration collections. It then loads the generated _Impl class by
 * reflection, instantiates it and initializes it with that configuration. Each call returns a new
 * instance, and parameters is not used.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import android.app.ActivityManager
import android.content.Context
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import net.sqlcipher.database.SupportFactory
import org.lanrebex.circuit.emulator.tool.storage.ProtoDatabaseEncrypted
import java.util.ArrayList
import java.util.BitSet
import java.util.LinkedHashSet
import java.util.TreeMap

object EncryptedDatabaseFactory : Function2<Scope, ParametersHolder, ProtoDatabaseEncrypted> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ProtoDatabaseEncrypted {
        val container: Context = scope.get(Context::class, null, null)

        // Resolved by type with no qualifier, so the scope's unqualified String definition becomes
        // the key.
        val passphrase: String = scope.get(String::class, null, null)

        // The key is the passphrase encoded as UTF-8 bytes.
        val factory = SupportFactory(passphrase.toByteArray(Charsets.UTF_8))

        val name = "proto_db_enc"
        require(name.isNotBlank()) {
            "Cannot build a database with null or empty name. " +
                "If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
        }
        // Nothing is ever added to these collections, so no callbacks, type converters or
        // migrations are registered.
        val callbacks = ArrayList<RoomDatabase.Callback>()
        val typeConverters = ArrayList<Any>()
        val autoMigrationSpecs = ArrayList<AutoMigrationSpec>()
        val migrationContainer = RoomDatabase.MigrationContainer()
        val migrationsNotRequiredFrom = LinkedHashSet<Int>()
        val queryExecutor = ArchTaskExecutor.getIOThreadExecutor()

        // Write-ahead logging unless the device reports low RAM or has no ActivityManager.
        val activityManager = container.getSystemService("activity") as? ActivityManager
        val journalMode = if (activityManager != null && !activityManager.isLowRamDevice) {
            RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING
        } else {
            RoomDatabase.JournalMode.TRUNCATE
        }

        // After journal mode, the positional arguments mean the following: the IO executor serves
        // both queries and transactions, there is no multi-instance invalidation intent, migration
        // is required, destructive downgrade is off, and there is no prepackaged source.
        // Main-thread queries are disallowed. Because migration is required and none are
        // registered, a schema version change makes opening fail.
        val configuration = DatabaseConfiguration(
            container,
            name,
            factory,
            migrationContainer,
            callbacks,
            false,
            journalMode,
            queryExecutor,
            queryExecutor,
            null,
            true,
            false,
            migrationsNotRequiredFrom,
            null,
            null,
            null,
            null,
            typeConverters,
            autoMigrationSpecs
        )

        // Obtain the generated implementation class: the nested name with '.' replaced by '_', plus "_Impl".
        val wrapperClass = ProtoDatabaseEncrypted::class.java
        val pkgName = wrapperClass.`package`.name
        // For example, canonical name a.b.Outer.Db in package a.b becomes Outer.Db, then
        // Outer_Db_Impl, and is loaded as a.b.Outer_Db_Impl.
        val fullClassName = wrapperClass.canonicalName.run {
            if (pkgName.isNotEmpty()) substring(pkgName.length + 1) else this
        }
        val implName = fullClassName.replace('.', '_') + "_Impl"
        val impl: ProtoDatabaseEncrypted = try {
            val cls = Class.forName(
                if (pkgName.isEmpty()) implName else "$pkgName.$implName", true,
                wrapperClass.classLoader
            )
            @Suppress("UNCHECKED_CAST")
            cls.getDeclaredConstructor().newInstance() as ProtoDatabaseEncrypted
        } catch (e: ClassNotFoundException) {
            // Caught errors are rethrown with a message only. NoSuchMethodException from
            // getDeclaredConstructor and exceptions thrown inside the constructor are not caught
            // and propagate.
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

        // Open helper, auto migrations, invalidation tracker and type converters, as Room's builder does.
        impl.init(configuration)
        return impl
    }
}
