package app.iap2;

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
         ProductInsertAdapter adapter = dao.__insertAdapterOfIapProductEntity;
         Iterable entities = this.entities;
         adapter.getClass();
         Intrinsics.checkNotNullParameter(entities, "entities");
         c5.f_2 statement = adapter.a();
         try {
            for (Object entity : entities) {
               adapter.e(statement, entity);
               statement.executeInsert();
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
