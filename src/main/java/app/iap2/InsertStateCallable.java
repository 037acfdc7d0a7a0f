/*
 * Inserts or replaces one purchase state row through the state adapter held by IapDaoImpl. The
 * transaction commits only if the insert returns without throwing; the adapter's insert acquires,
 * binds and releases its own statement.
 */
package app.iap2;

import androidx.room.EntityInsertionAdapter;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertStateCallable implements Callable {
   public final IapDaoImpl dao;
   public final IapProductStateEntity entity;

   public InsertStateCallable(IapDaoImpl dao, IapProductStateEntity entity) {
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object call() {
      IapDaoImpl dao = this.dao;
      RoomDatabase database = dao.__db;
      database.assertNotMainThread();
      database.beginTransaction();
      try {
         EntityInsertionAdapter adapter = dao.__insertAdapterOfIapProductStateEntity;
         IapProductStateEntity entity = this.entity;
         // A row that conflicts on a unique key is replaced, per the INSERT OR REPLACE in the
         // adapter's query.
         adapter.insert(entity);
         database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
      }
   }
}
