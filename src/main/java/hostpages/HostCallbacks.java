package hostpages;

import app.billing.ProductType;

/** What the host view model and pages ask of the host activity. */
public interface HostCallbacks {
    /** A pack became available: pages that show locks are rebuilt. */
    void onPageReady(ProductType productType);

    void setUpdateButtonVisible(boolean visible);

    /** Shows or counts up the badge of the first tab. */
    void highlightBottomNavItem();

    void onHostFocusChanged(boolean hasFocus);
}
