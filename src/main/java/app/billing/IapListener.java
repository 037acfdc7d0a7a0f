package app.billing;

public interface IapListener {

    void onStart();

    void onStop();

    void register(IapBuyError iapBuyError);
}
