package app.iap2;

import y4.m_2;

public final class StateDeleteAllQuery extends m_2 {
  public StateDeleteAllQuery(y4.i_2 db) {
    super(db);
  }

  @Override
  public final String c() {
    return "DELETE FROM iap_state";
  }
}
