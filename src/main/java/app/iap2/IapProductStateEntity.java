package app.iap2;

import xi.l_2;

public final class IapProductStateEntity {
   public final String orderId;
   public final String token;
   public final String sku;
   public final PurchaseState state;
   public final boolean acknowledged;
   public final long purchaseTime;
   public long syncTime;
   public final String deviceId;
   public final TokenState tokenState;

   public IapProductStateEntity(String orderId, String token, String sku, PurchaseState state, boolean acknowledged, long purchaseTime, long syncTime, String deviceId, TokenState tokenState) {
      l_2.f("orderId", orderId);
      l_2.f("token", token);
      l_2.f("", sku);
      l_2.f("state", state);
      l_2.f("deviceId", deviceId);
      l_2.f("tokenState", tokenState);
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

         if (!l_2.a(this.orderId, ((IapProductStateEntity)other).orderId)) {
            return result;
         }

         result = true;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.orderId.hashCode();
   }

   @Override
   public final String toString() {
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
