/*
 * Room insertion adapter for product rows. createQuery supplies the INSERT OR REPLACE statement,
 * and bind fills its six placeholders from one IapProductEntity. InsertProductsCallable binds and
 * executes it once per product.
 */
package app.iap2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProductInsertAdapter extends EntityInsertionAdapter {
  public ProductInsertAdapter(RoomDatabase db, int variant) {
    super(db);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `iap_products` (`iap_id`,`title`,`description`,`price`,`code`,`last_update_time`) VALUES (?,?,?,?,?,?)";
  }

  /**
   * The cast throws ClassCastException for anything that is not an IapProductEntity. Positions 1
   * to 6 follow the column order in createQuery.
   */
  public final void bind(SupportSQLiteStatement statement, Object obj) {
    final IapProductEntity entity = (IapProductEntity) obj;
    statement.bindString(1, entity.iapId);
    statement.bindString(2, entity.title);
    statement.bindString(3, entity.description);
    statement.bindString(4, entity.price);
    statement.bindString(5, entity.code);
    statement.bindLong(6, entity.lastUpdateTime);
  }
}
