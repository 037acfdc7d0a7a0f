/*
 * Declares the suspending database operations for purchase data: inserting products, inserting,
 * deleting and listing purchase states, and looking one state up by sku. Each method takes a
 * Kotlin Continuation and returns either its result or a suspension marker.
 */
package app.iap2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.List;

public interface IapDao {
  Object insertProducts(ArrayList entities, Continuation continuation);

  Object insertState(IapProductStateEntity entity, Continuation<? super Unit> continuation);

  Object deleteStates(List entities, Continuation continuation);

  Object getAllStates(Continuation<? super List<IapProductStateEntity>> continuation);

  Object getStateBySku(String sku, Continuation<? super IapProductStateEntity> continuation);
}
