/*
 * Holds one iap_state row: a purchase keyed by its order id, with token, sku, purchase and token
 * states, acknowledgement flag, timestamps and device id. Every field except syncTime is final,
 * and the constructor rejects null for every reference field. Identity is the order id alone,
 * since equals and hashCode look at nothing else. So two objects with the same order id but
 * different states compare equal, just as StateDeleteAdapter treats them as the same row.
 */
package app.iap2;

import kotlin.jvm.internal.Intrinsics;

public final class IapProductStateEntity {
   public final String orderId;
   public final String token;
   public final String sku;
   public final PurchaseState state;
   public final boolean acknowledged;
   public final long purchaseTime;
   /**
    * The only mutable field. Because equals and hashCode ignore it, changing it does not disturb
    * the object's place in a HashSet or HashMap.
    */
   public long syncTime;
   public final String deviceId;
   public final TokenState tokenState;

   public IapProductStateEntity(String orderId, String token, String sku, PurchaseState state, boolean acknowledged, long purchaseTime, long syncTime, String deviceId, TokenState tokenState) {
      // Each check throws, naming the parameter, so a null from the database or a caller fails at
      // construction.
      Intrinsics.checkNotNullParameter(orderId, "orderId");
      Intrinsics.checkNotNullParameter(token, "token");
      Intrinsics.checkNotNullParameter(sku, "");
      Intrinsics.checkNotNullParameter(state, "state");
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      Intrinsics.checkNotNullParameter(tokenState, "tokenState");
      this.orderId = orderId;
      this.token = token;
      this.sku = sku;
      this.state = state;
      this.acknowledged = acknowledged;
      this.purchaseTime = purchaseTime;
      this.syncTime = syncTime;
      this.deviceId = deviceId;
      this.tokenState = tokenState;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         boolean isEntity = other instanceof IapProductStateEntity;
         result = false;
         if (!isEntity) {
            return result;
         }

         // Entities with the same orderId reach result = true even when every other field differs.
         if (!Intrinsics.areEqual(this.orderId, ((IapProductStateEntity)other).orderId)) {
            return result;
         }

         result = true;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Consistent with equals: entities that are equal share an order id and therefore share a
      // hash.
      return this.orderId.hashCode();
   }

   @Override
   public final String toString() {
      // Lists every field, the token and device id included, with string values wrapped in single
      // quotes.
      String orderId = this.orderId;
      String token = this.token;
      String sku = this.sku;
      PurchaseState state = this.state;
      boolean acknowledged = this.acknowledged;
      long purchaseTime = this.purchaseTime;
      long syncTime = this.syncTime;
      String deviceId = this.deviceId;
      TokenState tokenState = this.tokenState;
      StringBuilder builder = new StringBuilder("IapProductStateEntity(orderId='");
      builder.append(orderId);
      builder.append("', token='");
      builder.append(token);
      builder.append("");
      builder.append(sku);
      builder.append("', state=");
      builder.append(state);
      builder.append(", acknowledged=");
      builder.append(acknowledged);
      builder.append(", purchaseTime=");
      builder.append(purchaseTime);
      builder.append(", syncTime=");
      builder.append(syncTime);
      builder.append(", deviceId='");
      builder.append(deviceId);
      builder.append("', tokenState=");
      builder.append(tokenState);
      builder.append(")");
      return builder.toString();
   }
}
