package app.iap2;

/** Server verification state of a purchase token. */
public enum TokenState {
    UNKNOWN,
    VERIFIED
}
