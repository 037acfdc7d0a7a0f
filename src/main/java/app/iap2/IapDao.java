package app.iap2;

import java.util.ArrayList;
import java.util.List;

public interface IapDao {
  Object insertProducts(ArrayList entities, ni.d_2 continuation);

  Object insertState(IapProductStateEntity entity, ni.d_2<? super ji.p_2> continuation);

  Object deleteStates(List entities, pi.c_2 continuation);

  Object getAllStates(ni.d_2<? super List<IapProductStateEntity>> continuation);

  Object getStateBySku(String sku, ni.d_2<? super IapProductStateEntity> continuation);
}
