/*
 * Holds a fifteen-minute cache lifetime in milliseconds, computed once at class load.
 */
package app.billing;

import java.util.concurrent.TimeUnit;

public final class IapConstants {

    public static final long cacheTtlMillis;

    static {
        cacheTtlMillis = TimeUnit.MINUTES.toMillis(15L);
    }
}
