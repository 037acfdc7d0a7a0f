package app.iap2;

/** State of a purchase as stored in iap_state: NEW (not completed yet), PENDING, PURCHASED. */
public enum PurchaseState {
    NEW,
    PENDING,
    PURCHASED
}
