/*
 * One shared instance stores the application, product id, channel and debug flag it is given.
 */
package qcom.common;

import android.app.Application;

/**
 * 通用sdk: started after consent with the product id and the channel.
 */
public final class QCommonSdk {
    private static final QCommonSdk INSTANCE = new QCommonSdk();

    private Application application;
    private String productId;
    private String channel;
    private boolean debug;

    private QCommonSdk() {
    }

    public static QCommonSdk getInstance() {
        return INSTANCE;
    }

    /**
     * Each call replaces all three values. setDebug is set apart from this, so it may come before
     * or after init.
     */
    public void init(Application application, String productId, String channel) {
        this.application = application;
        this.productId = productId;
        this.channel = channel;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
