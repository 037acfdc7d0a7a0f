/*
 * Writes a batch of product entities into iap_products inside one transaction. One pooled insert
 * statement from ProductInsertAdapter is reused for every element: bind, execute, repeat, then
 * release. Either all inserts commit, or an exception rolls back the whole batch; an empty list
 * commits an empty transaction.
 */
package app.iap2;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class InsertProductsCallable implements Callable {
   public final IapDaoImpl dao;
   public final List entities;

   public InsertProductsCallable(IapDaoImpl dao, ArrayList entities) {
      this.dao = dao;
      this.entities = entities;
   }

   @Override
   public final Object call() {
      IapDaoImpl dao = this.dao;
      RoomDatabase database = dao.__db;
      database.assertNotMainThread();
      database.beginTransaction();
      try {
         ProductInsertAdapter adapter = dao.__insertAdapterOfIapProductEntity;
         Iterable entities = this.entities;
         adapter.getClass();
         Intrinsics.checkNotNullParameter(entities, "entities");
         SupportSQLiteStatement statement = adapter.acquire();
         try {
            for (Object entity : entities) {
               adapter.bind(statement, entity);
               // The returned row id is not used. INSERT OR REPLACE overwrites any conflicting
               // row.
               statement.executeInsert();
            }
         } finally {
            // Released even on failure, so the next caller can acquire the shared statement.
            adapter.release(statement);
         }
         database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
      }
   }
}
