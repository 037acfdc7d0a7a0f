/*
 * Declares three callbacks: purchase refresh, stop, and registration of an IapBuyError.
 */
package app.billing;

public interface IapListener {

    void onPurchasesRefresh();

    void onStop();

    void register(IapBuyError iapBuyError);
}
