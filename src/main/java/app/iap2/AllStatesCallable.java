/*
 * Reads every row of the iap_state table into a list of IapProductStateEntity objects, for
 * IapDaoImpl.getAllStates. The callable is run through Room's coroutine executor. It looks up the
 * column indexes once, then walks the cursor row by row, turning stored enum names back into
 * PurchaseState and TokenState values and the integer acknowledged flag into a boolean. The cursor
 * is closed and the query released in a finally block. Because the query goes back to Room's pool
 * after the first call, an instance is meant for a single call.
 */
package app.iap2;

import android.database.Cursor;

import converters.IapConverters;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class AllStatesCallable implements Callable {
   public final IapDaoImpl dao;
   public final RoomSQLiteQuery statement;

   public AllStatesCallable(IapDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      IapDaoImpl dao = this.dao;
      RoomDatabase database = dao.__db;
      IapConverters converters = dao.__converters;
      RoomSQLiteQuery statement = this.statement;
      // Runs the query without copying the cursor and without a cancellation signal; the cursor
      // stays open until the finally block closes it.
      Cursor cursor = DBUtil.query(database, statement, false, null);
      ArrayList list;
      try {
         // Indexes are resolved by name once, before the loop. getColumnIndexOrThrow throws if a
         // column is absent, so a schema mismatch fails here instead of producing partial rows.
         int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_id");
         int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
         int skuIndex = CursorUtil.getColumnIndexOrThrow(cursor, "");
         int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
         int acknowledgedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "acknowledged");
         int purchaseTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchase_time");
         int syncTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_time");
         int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
         int tokenStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token_state");
         // Sizing the list by the row count avoids regrowth; an empty table yields an empty list,
         // never null.
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String orderId = cursor.getString(orderIdIndex);
            String token = cursor.getString(tokenIndex);
            String sku = cursor.getString(skuIndex);
            String stateName = cursor.getString(stateIndex);
            converters.getClass();
            Intrinsics.checkNotNullParameter(stateName, "name");
            // valueOf throws IllegalArgumentException unless the stored text is exactly a constant
            // name. That aborts the whole read, and the finally block still cleans up.
            PurchaseState state = PurchaseState.valueOf(stateName);
            // Any non-zero integer reads as true, matching the 1 or 0 that the state insert
            // adapter writes.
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
         // Returns the query to Room's shared pool, so it must not be touched after this.
         statement.release();
      }
      return list;
   }
}
