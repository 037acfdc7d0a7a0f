/*
 * Room database implementation for two tables at schema version 1: iap_products keyed by iap_id
 * and iap_state keyed by order_id. createOpenHelper supplies a delegate that creates, drops and
 * validates both tables and starts invalidation tracking when the database opens, and the
 * configuration's factory builds the actual helper. The same two table names appear in the
 * invalidation tracker, the DDL, the schema check and clearAllTables, so a table added in one
 * place must be added in all. getIapDao hands out one lazily built DAO bound to this database.
 */
package org.lanrebex.circuit.emulator.tool.storage;

import android.content.Context;

import app.iap2.IapDao;
import app.iap2.IapDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class ProtoDatabaseEncrypted_Impl extends ProtoDatabaseEncrypted {

    /**
     * Volatile so that the unsynchronized first read in getIapDao sees a fully constructed DAO
     * published by another thread.
     */
    public volatile IapDaoImpl iapDao;

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTables = new HashMap(0);
        // Both maps are empty, so no shadow tables or views are tracked; observers are notified
        // only for changes to these two tables.
        return new InvalidationTracker(this, shadowTables, new HashMap(0), new String[]{"iap_products", "iap_state"});
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to the delegate is the schema version; raising it without a migration makes
        // Room reject the existing file.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets this run against a file where a table already exists without
                // failing.
                db.execSQL("CREATE TABLE IF NOT EXISTS `iap_products` (`iap_id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `price` TEXT NOT NULL, `code` TEXT NOT NULL, `last_update_time` INTEGER NOT NULL, PRIMARY KEY(`iap_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `iap_state` (`order_id` TEXT NOT NULL, `token` TEXT NOT NULL, `sku` TEXT NOT NULL, `state` TEXT NOT NULL, `acknowledged` INTEGER NOT NULL, `purchase_time` INTEGER NOT NULL, `sync_time` INTEGER NOT NULL, `device_id` TEXT NOT NULL, `token_state` TEXT NOT NULL, PRIMARY KEY(`order_id`))");
            }

            @Override
            public final void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `iap_products`");
                db.execSQL("DROP TABLE IF EXISTS `iap_state`");
            }

            @Override
            public final void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public final void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Invalidation tracking must start on every open, not only on creation, or
                // observers would miss changes after a reopen.
                internalInitInvalidationTracker(db);
            }

            @Override
            public final void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            // compares the expected schema of both tables with the one found in the database
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase database) {
                // Each Column takes name, type, not-null flag, primary key position (1 for the key
                // column, 0 otherwise), default value and a created-from value; the whole
                // TableInfo must equal what TableInfo.read finds.
                HashMap productColumns = new HashMap(6);
                productColumns.put("iap_id", new TableInfo.Column("iap_id", "TEXT", true, 1, null, 1));
                productColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                productColumns.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                productColumns.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, 1));
                productColumns.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
                productColumns.put("last_update_time", new TableInfo.Column("last_update_time", "INTEGER", true, 0, null, 1));
                HashSet productForeignKeys = new HashSet(0);
                HashSet productIndices = new HashSet(0);
                TableInfo expectedProducts = new TableInfo("iap_products", productColumns, productForeignKeys, productIndices);
                TableInfo existingProducts = TableInfo.read(database, "iap_products");
                // On a mismatch the check returns at once with the expected and found layouts, so
                // iap_state is not checked while iap_products is wrong.
                if(!expectedProducts.equals(existingProducts)) {
                    return new RoomOpenHelper.ValidationResult(false, "iap_products(org.lanrebex.circuit.emulator.tool.iap.storage.room.IapProductEntity).\n Expected:\n" + expectedProducts + "\n Found:\n" + existingProducts);
                }
                HashMap stateColumns = new HashMap(9);
                stateColumns.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 1, null, 1));
                stateColumns.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
                stateColumns.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, 1));
                stateColumns.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
                stateColumns.put("acknowledged", new TableInfo.Column("acknowledged", "INTEGER", true, 0, null, 1));
                stateColumns.put("purchase_time", new TableInfo.Column("purchase_time", "INTEGER", true, 0, null, 1));
                stateColumns.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, 1));
                stateColumns.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, 1));
                stateColumns.put("token_state", new TableInfo.Column("token_state", "TEXT", true, 0, null, 1));
                HashSet stateForeignKeys = new HashSet(0);
                HashSet stateIndices = new HashSet(0);
                TableInfo expectedState = new TableInfo("iap_state", stateColumns, stateForeignKeys, stateIndices);
                TableInfo existingState = TableInfo.read(database, "iap_state");
                if(!expectedState.equals(existingState)) {
                    return new RoomOpenHelper.ValidationResult(false, "iap_state(org.lanrebex.circuit.emulator.tool.iap.storage.room.IapProductStateEntity).\n Expected:\n" + expectedState + "\n Found:\n" + existingState);
                }
                // Reached only when both tables match, with no error message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "proto_db_enc_1", "proto_db_enc_1");
        Context context = config.context;
        // The file name comes from the Room configuration and the RoomOpenHelper is the callback,
        // so create, open and validate all run through the delegate above.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(config.name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final List getAutoMigrations(Map map) {
        // No auto migrations: a new empty list each call.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // IapDao is registered with an empty list, so it needs no type converters.
        HashMap typeConverters = new HashMap();
        typeConverters.put(IapDao.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    public final void clearAllTables() {
        // Fails fast when called on the main thread, since the deletes block on disk.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction; if either throws, setTransactionSuccessful is
            // skipped and endTransaction in finally rolls back both, so the tables never end up
            // half cleared.
            super.beginTransaction();
            db.execSQL("DELETE FROM `iap_products`");
            db.execSQL("DELETE FROM `iap_state`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public final IapDao getIapDao() {
        // Double-checked locking: the fast path avoids the lock once the DAO exists, and the check
        // inside the lock keeps two threads from each building one.
        if (this.iapDao != null) {
            return this.iapDao;
        }
        IapDaoImpl dao;
        synchronized (this) {
            if (this.iapDao == null) {
                this.iapDao = new IapDaoImpl(this);
            }
            dao = this.iapDao;
        }
        return dao;
    }
}
