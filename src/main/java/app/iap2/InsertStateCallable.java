package app.iap2;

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
         y4.g_2 adapter = dao.__insertAdapterOfIapProductStateEntity;
         IapProductStateEntity entity = this.entity;
         c5.f_2 statement = adapter.a();
         try {
            adapter.e(statement, entity);
            statement.executeInsert();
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
