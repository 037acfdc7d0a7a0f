/*
 * Wraps an Apache HttpClient ResponseHandler so each handled response first completes a network
 * metric and is then passed to the wrapped handler. The caller supplies the timer and the builder
 * the metric is written to.
 */
package perf.network;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import metrics.NetworkMetricBuilder;

import timing.NetworkRequest;

public final class InstrumentedResponseHandler<T> implements ResponseHandler<T> {
    public final ResponseHandler<? extends T> delegate;
    public final NetworkRequest timer;
    public final NetworkMetricBuilder metricBuilder;

    public InstrumentedResponseHandler(ResponseHandler<? extends T> delegate, NetworkRequest timer, NetworkMetricBuilder metricBuilder) {
        this.delegate = delegate;
        this.timer = timer;
        this.metricBuilder = metricBuilder;
    }

    @Override
    public final T handleResponse(HttpResponse response) throws IOException {
        // Completion time is taken before the delegate runs, so it excludes the delegate's
        // processing of the body.
        this.metricBuilder.setTimeToResponseCompleted(this.timer.elapsed());
        this.metricBuilder.setHttpResponseCode(response.getStatusLine().getStatusCode());
        Long contentLength = ResponseUtils.getContentLength(response);
        // Length and content type are recorded only when ResponseUtils returns a value; the metric
        // is built either way.
        if (contentLength != null) {
            this.metricBuilder.setResponsePayloadBytes(contentLength.longValue());
        }

        String contentType = ResponseUtils.getContentType(response);
        if (contentType != null) {
            this.metricBuilder.setResponseContentType(contentType);
        }

        this.metricBuilder.build();
        // The delegate's result is returned unchanged; if it throws, the metric has already been
        // built.
        return (T) delegate.handleResponse(response);
    }
}
