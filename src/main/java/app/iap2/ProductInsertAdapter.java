package app.iap2;

public final class ProductInsertAdapter extends y4.g_2 {
  public ProductInsertAdapter(y4.i_2 db, int variant) {
    super(db, variant);
  }

  @Override
  public final String c() {
    return "INSERT OR REPLACE INTO `iap_products` (`iap_id`,`title`,`description`,`price`,`code`,`last_update_time`) VALUES (?,?,?,?,?,?)";
  }

  public final void e(c5.f_2 statement, Object obj) {
    final IapProductEntity entity = (IapProductEntity) obj;
    statement.bindString(1, entity.iapId);
    statement.bindString(2, entity.title);
    statement.bindString(3, entity.description);
    statement.bindString(4, entity.price);
    statement.bindString(5, entity.code);
    statement.bindLong(6, entity.lastUpdateTime);
  }
}
