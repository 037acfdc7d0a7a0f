package perf.network;

import metrics.NetworkMetricBuilder;

/** Ends a request's metric (Firebase Performance's NetworkRequestMetricBuilderUtil). */
public final class ResponseUtils {
    private ResponseUtils() {
    }

    public static void finish(NetworkMetricBuilder builder) {
        builder.finished = true;
    }
}
