/*
 * Deletes each given state entity from iap_state by its order id inside one transaction, so either
 * every listed row goes or, on an exception, none do. One pooled statement from StateDeleteAdapter
 * is reused for every entity: it is bound, executed, and released once the loop ends.
 */
package app.iap2;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteStatesCallable implements Callable {
   public final IapDaoImpl dao;
   public final List entities;

   public DeleteStatesCallable(IapDaoImpl dao, List entities) {
      this.dao = dao;
      this.entities = entities;
   }

   @Override
   public final Object call() {
      IapDaoImpl dao = this.dao;
      RoomDatabase database = dao.__db;
      // Throws if called on the main thread; CoroutinesRoom runs it on a background executor.
      database.assertNotMainThread();
      database.beginTransaction();
      try {
         StateDeleteAdapter adapter = dao.__deleteAdapterOfIapProductStateEntity;
         Iterable entities = this.entities;
         adapter.getClass();
         Intrinsics.checkNotNullParameter(entities, "entities");
         SupportSQLiteStatement statement = adapter.acquire();
         try {
            for (Object entity : entities) {
               adapter.bind(statement, entity);
               // An entity whose order id matches no row deletes nothing and is not treated as an
               // error.
               statement.executeUpdateDelete();
            }
         } finally {
            adapter.release(statement);
         }
         // Reached only when every delete succeeded; without it, endTransaction rolls everything
         // back.
         database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
      }
   }
}
