package app.iap2;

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
      y4.i_2 database = dao.__db;
      database.a();
      database.a();
      c5.b_2 writableDatabase = database.e().getWritableDatabase();
      database.e.d(writableDatabase);
      if (writableDatabase.isWriteAheadLoggingEnabled()) {
         writableDatabase.beginTransactionNonExclusive();
      } else {
         writableDatabase.beginTransaction();
      }
      try {
         StateDeleteAdapter adapter = dao.__deleteAdapterOfIapProductStateEntity;
         Iterable entities = this.entities;
         adapter.getClass();
         Intrinsics.checkNotNullParameter(entities, "entities");
         c5.f_2 statement = adapter.a();
         try {
            for (Object entity : entities) {
               adapter.e(statement, entity);
               statement.executeUpdateDelete();
            }
         } finally {
            adapter.d(statement);
         }
         database.e().getWritableDatabase().setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         database.h();
      }
   }
}
