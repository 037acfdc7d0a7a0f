/*
 * Shared Room statement that removes every row of the iap_products table when executed, with
 * nothing to bind.
 */
package app.iap2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ProductDeleteAllQuery extends SharedSQLiteStatement {
  public ProductDeleteAllQuery(RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM iap_products";
  }
}
