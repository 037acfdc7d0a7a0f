package app.iap2;

import android.database.Cursor;

import converters.IapConverters;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

import y4.k_2;

public final class AllStatesCallable implements Callable {
   public final IapDaoImpl dao;
   public final k_2 statement;

   public AllStatesCallable(IapDaoImpl dao, k_2 statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      IapDaoImpl dao = this.dao;
      y4.i_2 database = dao.__db;
      IapConverters converters = dao.__converters;
      k_2 statement = this.statement;
      Cursor cursor = a5.b_2.a(database, statement);
      ArrayList list;
      try {
         int orderIdIndex = a5.a_2.a(cursor, "order_id");
         int tokenIndex = a5.a_2.a(cursor, "token");
         int skuIndex = a5.a_2.a(cursor, "");
         int stateIndex = a5.a_2.a(cursor, "state");
         int acknowledgedIndex = a5.a_2.a(cursor, "acknowledged");
         int purchaseTimeIndex = a5.a_2.a(cursor, "purchase_time");
         int syncTimeIndex = a5.a_2.a(cursor, "sync_time");
         int deviceIdIndex = a5.a_2.a(cursor, "device_id");
         int tokenStateIndex = a5.a_2.a(cursor, "token_state");
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String orderId = cursor.getString(orderIdIndex);
            String token = cursor.getString(tokenIndex);
            String sku = cursor.getString(skuIndex);
            String stateName = cursor.getString(stateIndex);
            converters.getClass();
            Intrinsics.checkNotNullParameter(stateName, "name");
            PurchaseState state = PurchaseState.valueOf(stateName);
            boolean acknowledged = cursor.getInt(acknowledgedIndex) != 0;
            long purchaseTime = cursor.getLong(purchaseTimeIndex);
            long syncTime = cursor.getLong(syncTimeIndex);
            String deviceId = cursor.getString(deviceIdIndex);
            String tokenStateName = cursor.getString(tokenStateIndex);
            Intrinsics.checkNotNullParameter(tokenStateName, "name");
            TokenState tokenState = TokenState.valueOf(tokenStateName);
            list.add(new IapProductStateEntity(orderId, token, sku, state, acknowledged, purchaseTime, syncTime, deviceId, tokenState));
         }
      } finally {
         cursor.close();
         statement.l();
      }
      return list;
   }
}
