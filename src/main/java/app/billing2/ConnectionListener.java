package app.billing2;

/**
 * Callback for a billing connection: a result response, and a separate completion signal.
 */
public interface ConnectionListener {
    void onResponse(com.android.billingclient.api.a_2 result);

    void onComplete();
}
