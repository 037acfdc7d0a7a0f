/*
 * Room deletion adapter that removes a purchase state row by its order id, the same field
 * IapProductStateEntity uses for equality. DeleteStatesCallable binds and executes it once per
 * entity.
 */
package app.iap2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StateDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public StateDeleteAdapter(RoomDatabase db, int variant) {
    super(db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `iap_state` WHERE `order_id` = ?";
  }

  public final void bind(SupportSQLiteStatement statement, Object obj) {
    // Only the order id is bound, so the entity's other fields play no part in choosing the row.
    statement.bindString(1, ((IapProductStateEntity) obj).orderId);
  }
}
