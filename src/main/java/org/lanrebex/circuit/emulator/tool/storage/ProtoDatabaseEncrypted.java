package org.lanrebex.circuit.emulator.tool.storage;

import androidx.room.RoomDatabase;

import app.iap2.IapDao;

/** The app's Room database (file proto_db_enc): store products and purchase states. */
public abstract class ProtoDatabaseEncrypted extends RoomDatabase {
    public abstract IapDao getIapDao();
}
