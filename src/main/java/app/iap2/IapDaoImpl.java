/*
 * Implements IapDao on Room. The constructor builds one statement adapter per write operation.
 * Each DAO method hands a Callable to CoroutinesRoom.execute, which runs it off the caller's
 * thread and resumes the continuation with the result. Writes pass true as the transaction flag
 * and delegate to separate Callable classes that read the adapters and converter from this
 * object's public fields. Reads acquire a pooled RoomSQLiteQuery here and pass it, with a
 * CancellationSignal, to a Callable that releases the query after use.
 */
package app.iap2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import android.database.Cursor;
import android.os.CancellationSignal;

import converters.IapConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class IapDaoImpl implements IapDao {
  public final RoomDatabase __db;
  public final ProductInsertAdapter __insertAdapterOfIapProductEntity;
  public final EntityInsertionAdapter __insertAdapterOfIapProductStateEntity;
  public final StateDeleteAdapter __deleteAdapterOfIapProductStateEntity;
  public final IapConverters __converters;

  public IapDaoImpl(final RoomDatabase __db) {
    this.__converters = new IapConverters();
    this.__db = __db;
    this.__insertAdapterOfIapProductEntity = new ProductInsertAdapter(__db, 1);
    // Writes one purchase state row; INSERT OR REPLACE overwrites a row that conflicts on a unique
    // key instead of failing the insert.
    this.__insertAdapterOfIapProductStateEntity = new EntityInsertionAdapter(__db) {
      @Override
      public final String createQuery() {
        return "INSERT OR REPLACE INTO `iap_state` (`order_id`,`token`,`sku`,`state`,`acknowledged`,`purchase_time`,`sync_time`,`device_id`,`token_state`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 9 in the column order of createQuery. Enums are stored by name()
      // and acknowledged as 1 or 0, the forms that AllStatesCallable and getStateBySku read back.
      public final void bind(SupportSQLiteStatement statement, Object obj) {
        final IapProductStateEntity entity = (IapProductStateEntity) obj;
        statement.bindString(1, entity.orderId);
        statement.bindString(2, entity.token);
        statement.bindString(3, entity.sku);
        // getClass here only dereferences the converter, throwing if it is null; the enum
        // conversion itself is done inline with name().
        IapDaoImpl.this.__converters.getClass();
        final PurchaseState _tmp = entity.state;
        Intrinsics.checkNotNullParameter(_tmp, "state");
        statement.bindString(4, _tmp.name());
        final int _tmp_1 = entity.acknowledged ? 1 : 0;
        statement.bindLong(5, (long) _tmp_1);
        statement.bindLong(6, entity.purchaseTime);
        statement.bindLong(7, entity.syncTime);
        statement.bindString(8, entity.deviceId);
        IapDaoImpl.this.__converters.getClass();
        final TokenState _tmp_2 = entity.tokenState;
        Intrinsics.checkNotNullParameter(_tmp_2, "state");
        statement.bindString(9, _tmp_2.name());
      }
    };
    this.__deleteAdapterOfIapProductStateEntity = new StateDeleteAdapter(__db, 0);
    // The clear-table statements are created but not kept.
    new ProductDeleteAllQuery(__db);
    new StateDeleteAllQuery(__db);
  }

  @Override
  public final Object insertProducts(final ArrayList entities, final Continuation p1) {
    // The true flag marks this as a write transaction for Room; InsertProductsCallable also opens
    // its own transaction around the batch.
    return CoroutinesRoom.execute(this.__db, true, new InsertProductsCallable(this, entities), p1);
  }

  @Override
  public final Object insertState(final IapProductStateEntity entity, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(this.__db, true, new InsertStateCallable(this, entity), p1);
  }

  @Override
  public final Object deleteStates(final List entities, final Continuation p1) {
    return CoroutinesRoom.execute(this.__db, true, new DeleteStatesCallable(this, entities), p1);
  }

  @Override
  public final Object getAllStates(final Continuation<? super List<IapProductStateEntity>> p0) {
    // Takes zero bound arguments. The query comes from Room's pool and AllStatesCallable releases
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM iap_state", 0);
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new AllStatesCallable(this, _statement), p0);
  }

  @Override
  public final Object getStateBySku(final String sku, final Continuation<? super IapProductStateEntity> p1) {
    // LIKE applies SQL pattern rules, so % and _ in the argument act as wildcards, and SQLite
    // matches ASCII letters case-insensitively by default. For example, the argument "gold%"
    // matches a row whose sku is "Gold_Pack".
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM iap_state WHERE sku LIKE ?", 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sku);
    final CancellationSignal cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<IapProductStateEntity>() {
      @Override
      public IapProductStateEntity call() {
        final Cursor _cursor = DBUtil.query(IapDaoImpl.this.__db, _statement, false, null);
        try {
          // No index is looked up for the sku column; the entity's sku is filled from the method
          // argument further down.
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "acknowledged");
          final int _cursorIndexOfPurchaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_time");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfTokenState = CursorUtil.getColumnIndexOrThrow(_cursor, "token_state");
          final IapProductStateEntity _result;
          // Reads only the first row, ignoring any other rows that match the pattern; if nothing
          // matches, the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpOrderId;
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final String _tmpToken;
            _tmpToken = _cursor.getString(_cursorIndexOfToken);
            final String _tmpSku;
            _tmpSku = sku;
            final PurchaseState _tmpState;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfState);
            IapDaoImpl.this.__converters.getClass();
            Intrinsics.checkNotNullParameter(_tmp, "name");
            // Throws if the stored text is not a PurchaseState constant name; the finally block
            // still closes the cursor and releases the query.
            _tmpState = PurchaseState.valueOf(_tmp);
            final boolean _tmpAcknowledged;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAcknowledged);
            _tmpAcknowledged = _tmp_1 != 0;
            final long _tmpPurchaseTime;
            _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final TokenState _tmpTokenState;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTokenState);
            Intrinsics.checkNotNullParameter(_tmp_2, "name");
            _tmpTokenState = TokenState.valueOf(_tmp_2);
            _result = new IapProductStateEntity(_tmpOrderId, _tmpToken, _tmpSku, _tmpState, _tmpAcknowledged, _tmpPurchaseTime, _tmpSyncTime, _tmpDeviceId, _tmpTokenState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // After release, the pooled query may be handed to another caller, so this Callable must
          // not run twice.
          _statement.release();
        }
      }
    }, p1);
  }
}
