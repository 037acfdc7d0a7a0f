package app.iap2;

public final class StateDeleteAdapter extends y4.g_2 {
  public StateDeleteAdapter(y4.i_2 db, int variant) {
    super(db, variant);
  }

  @Override
  public final String c() {
    return "DELETE FROM `iap_state` WHERE `order_id` = ?";
  }

  public final void e(c5.f_2 statement, Object obj) {
    statement.bindString(1, ((IapProductStateEntity) obj).orderId);
  }
}
