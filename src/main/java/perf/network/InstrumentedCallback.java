/*
 * Wraps a network Callback so each asynchronous call also produces a metric. A
 * NetworkMetricBuilder is created per wrapper from the PerfConfig. Both outcomes record into that
 * builder before the wrapped callback runs, so the metric is handled before the delegate gets
 * control.
 */
package perf.network;

import http.Callback;
import http.HttpUrl;
import http.Request;
import http.Response;

import connection.Call;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import vellalor.datastore.preferences.protobuf.s_2;

import metrics.NetworkMetricBuilder;

import config.PerfConfig;

import timing.NetworkRequest;

public final class InstrumentedCallback implements Callback {
    public final Callback delegate;
    public final NetworkMetricBuilder metricBuilder;
    public final long requestStartTime;
    public final NetworkRequest timer;

    public InstrumentedCallback(Callback delegate, PerfConfig config, NetworkRequest networkRequest, long requestStartTime) {
        this.delegate = delegate;
        this.metricBuilder = new NetworkMetricBuilder(config);
        this.requestStartTime = requestStartTime;
        this.timer = networkRequest;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Request request = call.request;
        NetworkMetricBuilder builder = this.metricBuilder;
        // On failure no response exists, so URL and method come from the request, each only when
        // present.
        if (request != null) {
            HttpUrl url = request.url;
            if (url != null) {
                builder.setUrl(url.toUrl().toString());
            }

            String method = request.method;
            if (method != null) {
                builder.setHttpMethod(method);
            }
        }

        // The start time given at construction is recorded even when the request lacks a URL or
        // method.
        builder.setRequestStartTime(this.requestStartTime);
        s_2.J(this.timer, builder, builder);
        this.delegate.onFailure(call, e);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Elapsed time is read first, so it does not include the delegate's handling of the
        // response.
        long elapsed = this.timer.elapsed();
        // Response, builder, start time and elapsed time go to FirebasePerfOkHttpClient.a before
        // the delegate sees the response.
        FirebasePerfOkHttpClient.a(response, this.metricBuilder, this.requestStartTime, elapsed);
        this.delegate.onResponse(call, response);
    }
}
