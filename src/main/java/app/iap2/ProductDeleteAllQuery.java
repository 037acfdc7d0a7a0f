package app.iap2;

import y4.m_2;

public final class ProductDeleteAllQuery extends m_2 {
  public ProductDeleteAllQuery(y4.i_2 db) {
    super(db);
  }

  @Override
  public final String c() {
    return "DELETE FROM iap_products";
  }
}
