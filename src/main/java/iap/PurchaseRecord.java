/*
 * Mutable holder for one purchase: order id, SKU, token, device id, purchase and sync times,
 * acknowledgement, purchase and token states and a privilege number. Each has a plain getter and
 * setter with no checks, so any value, including null, is stored as given. Defaults mean a fresh
 * record returns empty strings, -1 times, NEW and UNKNOWN states and false acknowledgement rather
 * than nulls until a setter replaces them.
 */
package iap;

import app.iap2.PurchaseState;
import app.iap2.TokenState;

public final class PurchaseRecord {

    private boolean acknowledged;
    private String deviceId = "";
    private String orderId = "";
    private int privilege = 777;
    /**
     * -1 marks a time that has not been set; setters accept any long, so callers must test for -1
     * themselves.
     */
    private long purchaseTime = -1;
    private String sku = "";
    private PurchaseState state = PurchaseState.NEW;
    /**
     * Same -1 convention as purchaseTime, for the sync time.
     */
    private long syncTime = -1;
    private String token = "";
    private TokenState tokenState = TokenState.UNKNOWN;

    public PurchaseRecord() {
    }

    public final boolean getAcknowledged() {
        return this.acknowledged;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final int getPrivilege() {
        return this.privilege;
    }

    public final long getPurchaseTime() {
        return this.purchaseTime;
    }

    public final String getSku() {
        return this.sku;
    }

    public final PurchaseState getState() {
        return this.state;
    }

    public final long getSyncTime() {
        return this.syncTime;
    }

    public final String getToken() {
        return this.token;
    }

    public final TokenState getTokenState() {
        return this.tokenState;
    }

    public final void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final void setPrivilege(int privilege) {
        this.privilege = privilege;
    }

    public final void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public final void setSku(String sku) {
        this.sku = sku;
    }

    public final void setState(PurchaseState state) {
        this.state = state;
    }

    public final void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setTokenState(TokenState tokenState) {
        this.tokenState = tokenState;
    }
}
