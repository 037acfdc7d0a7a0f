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

import y4.e_2;
import y4.j_2;

/**
 * Database implementation for the two purchase tables; it checks the schema on open and hands out
 * a single DAO.
 */
public final class ProtoDatabaseEncrypted_Impl extends ProtoDatabaseEncrypted {

    public volatile IapDaoImpl iapDao;

    @Override
    public final androidx.room.c_2 b() {
        HashMap shadowTables = new HashMap(0);
        // No shadow tables or views; these two table names are the ones the invalidation tracker
        // observes.
        return new androidx.room.c_2(this, shadowTables, new HashMap(0), new String[]{"iap_products", "iap_state"});
    }

    @Override
    public final c5.c_2 c(e_2 config) {
        // The callback checks the schema; if a table does not match, the "false" result makes
        // opening fail with the Expected/Found text.
        j_2 openHelper = new j_2(config, new j_2.a_2() {
            // compares the expected schema of both tables with the one found in the database
            @Override
            public final j_2.b_2 a(c5.b_2 database) {
                HashMap productColumns = new HashMap(6);
                // Primary key position 1 makes iap_id the only key column; the other columns have
                // 0 and are not part of the key.
                productColumns.put("iap_id", new a5.c_2.a_2("iap_id", "TEXT", true, 1, null, 1));
                productColumns.put("title", new a5.c_2.a_2("title", "TEXT", true, 0, null, 1));
                productColumns.put("description", new a5.c_2.a_2("description", "TEXT", true, 0, null, 1));
                productColumns.put("price", new a5.c_2.a_2("price", "TEXT", true, 0, null, 1));
                productColumns.put("code", new a5.c_2.a_2("code", "TEXT", true, 0, null, 1));
                productColumns.put("last_update_time", new a5.c_2.a_2("last_update_time", "INTEGER", true, 0, null, 1));
                HashSet productForeignKeys = new HashSet(0);
                HashSet productIndices = new HashSet(0);
                a5.c_2 expectedProducts = new a5.c_2("iap_products", productColumns, productForeignKeys, productIndices);
                a5.c_2 existingProducts = a5.c_2.a(database, "iap_products");
                // Only iap_products is checked at this point; iap_state is checked only after it
                // matches.
                if(!expectedProducts.equals(existingProducts)) {
                    return new j_2.b_2("iap_products(org.lanrebex.circuit.emulator.tool.iap.storage.room.IapProductEntity).\n Expected:\n" + expectedProducts + "\n Found:\n" + existingProducts, false);
                }
                HashMap stateColumns = new HashMap(9);
                // order_id is the only primary key column of iap_state.
                stateColumns.put("order_id", new a5.c_2.a_2("order_id", "TEXT", true, 1, null, 1));
                stateColumns.put("token", new a5.c_2.a_2("token", "TEXT", true, 0, null, 1));
                stateColumns.put("sku", new a5.c_2.a_2("sku", "TEXT", true, 0, null, 1));
                stateColumns.put("state", new a5.c_2.a_2("state", "TEXT", true, 0, null, 1));
                stateColumns.put("acknowledged", new a5.c_2.a_2("acknowledged", "INTEGER", true, 0, null, 1));
                stateColumns.put("purchase_time", new a5.c_2.a_2("purchase_time", "INTEGER", true, 0, null, 1));
                stateColumns.put("sync_time", new a5.c_2.a_2("sync_time", "INTEGER", true, 0, null, 1));
                stateColumns.put("device_id", new a5.c_2.a_2("device_id", "TEXT", true, 0, null, 1));
                stateColumns.put("token_state", new a5.c_2.a_2("token_state", "TEXT", true, 0, null, 1));
                HashSet stateForeignKeys = new HashSet(0);
                HashSet stateIndices = new HashSet(0);
                a5.c_2 expectedState = new a5.c_2("iap_state", stateColumns, stateForeignKeys, stateIndices);
                a5.c_2 existingState = a5.c_2.a(database, "iap_state");
                if(!expectedState.equals(existingState)) {
                    return new j_2.b_2("iap_state(org.lanrebex.circuit.emulator.tool.iap.storage.room.IapProductStateEntity).\n Expected:\n" + expectedState + "\n Found:\n" + existingState, false);
                }
                // A null message with true means both tables match.
                return new j_2.b_2(null, true);
            }
        });
        Context context = config.a;
        c5.c_2.b_2 configuration = new c5.c_2.b_2(context, config.b, openHelper);
        return config.c.create(configuration);
    }

    @Override
    public final List d(LinkedHashMap map) {
        // No automatic migrations are provided.
        return new ArrayList();
    }

    @Override
    public final Set<Class<Object>> f() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> g() {
        HashMap typeConverters = new HashMap();
        // The DAO needs no type converters.
        typeConverters.put(IapDao.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    public final IapDao getIapDao() {
        // The volatile read lets calls after the first return without locking.
        if (this.iapDao != null) {
            return this.iapDao;
        }
        IapDaoImpl dao;
        synchronized (this) {
            // The second check under the lock keeps racing callers from creating two DAOs.
            if (this.iapDao == null) {
                this.iapDao = new IapDaoImpl(this);
            }
            dao = this.iapDao;
        }
        return dao;
    }
}
