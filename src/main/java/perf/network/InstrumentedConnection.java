/*
 * Wraps an HttpURLConnection and mirrors its methods, recording URL, HTTP method, response code,
 * content type, payload size and timings into a NetworkMetricBuilder. The timer starts at the
 * first call to connect() or recordRequestMethod(), and both long fields use -1 to mean not yet
 * recorded. Stream bodies come back wrapped in InstrumentedInputStream or InstrumentedOutputStream
 * sharing the same builder and timer. Each wrapped call that throws IOException, except the
 * response code read in getErrorStream(), passes timer and builder to s_2.J and rethrows the same
 * exception.
 */
package perf.network;

import com.google.protobuf.w_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import vellalor.datastore.preferences.protobuf.s_2;

import metrics.NetworkMetricBuilder;

import timing.NetworkRequest;

import proto.PerfMetric;

import logging.AndroidLogger;

public final class InstrumentedConnection {
    public static final AndroidLogger logger = AndroidLogger.getInstance();
    public final NetworkRequest timer;
    public final NetworkMetricBuilder metricBuilder;
    public final HttpURLConnection connection;
    /**
     * Timer start time of the request; -1 until the first connect() or recordRequestMethod()
     * starts the timer.
     */
    public long connectStartTime = -1L;
    /**
     * Holds the elapsed time first taken by getResponseCode() or getResponseMessage(), which is
     * written as the time to response initiated; -1 means not yet taken.
     */
    public long requestStartTime = -1L;

    public InstrumentedConnection(HttpURLConnection connection, NetworkRequest timer, NetworkMetricBuilder metricBuilder) {
        this.connection = connection;
        this.metricBuilder = metricBuilder;
        this.timer = timer;
        // The URL is recorded at construction, so the metric carries it even if no later call
        // succeeds.
        this.metricBuilder.setUrl(this.connection.getURL().toString());
    }

    public final void connect() throws IOException {
        long startTime = this.connectStartTime;
        NetworkMetricBuilder builder = this.metricBuilder;
        NetworkRequest timer = this.timer;
        // Repeated connect() calls keep the first start time rather than restarting the timer.
        if (startTime == -1L) {
            timer.start();
            startTime = timer.startTime;
            this.connectStartTime = startTime;
            builder.setRequestStartTime(startTime);
        }

        try {
            this.connection.connect();
        } catch (IOException e) {
            s_2.J(timer, builder, builder);
            throw e;
        }
    }

    public final Object getContent() throws IOException {
        NetworkRequest timer = this.timer;
        // Starts the timer if needed and records the method before getResponseCode(), which may
        // itself send the request.
        this.recordRequestMethod();
        HttpURLConnection connection = this.connection;
        int responseCode = connection.getResponseCode();
        NetworkMetricBuilder builder = this.metricBuilder;
        builder.setHttpResponseCode(responseCode);

        Object content;
        try {
            content = connection.getContent();
        } catch (IOException e) {
            s_2.J(timer, builder, builder);
            throw e;
        }

        // A stream body is wrapped so the builder and timer travel with it; the metric is not
        // built here in that case.
        if (content instanceof InputStream) {
            builder.setResponseContentType(connection.getContentType());
            return new InstrumentedInputStream((InputStream) content, builder, timer);
        }

        builder.setResponseContentType(connection.getContentType());
        // HttpURLConnection.getContentLength() gives -1 when the length is unknown, and that value
        // is recorded as is.
        builder.setResponsePayloadBytes(connection.getContentLength());
        builder.setTimeToResponseCompleted(timer.elapsed());
        // Non-stream content is already complete, so completion time is taken and the metric built
        // at once.
        builder.build();
        return content;
    }

    /**
     * Same flow as getContent(), with the requested types passed through to
     * HttpURLConnection.getContent(Class[]).
     */
    public final Object getContentWithTypes(Class[] types) throws IOException {
        NetworkRequest timer = this.timer;
        this.recordRequestMethod();
        HttpURLConnection connection = this.connection;
        int responseCode = connection.getResponseCode();
        NetworkMetricBuilder builder = this.metricBuilder;
        builder.setHttpResponseCode(responseCode);

        Object content;
        try {
            content = connection.getContent(types);
        } catch (IOException e) {
            s_2.J(timer, builder, builder);
            throw e;
        }

        if (content instanceof InputStream) {
            builder.setResponseContentType(connection.getContentType());
            return new InstrumentedInputStream((InputStream) content, builder, timer);
        }

        builder.setResponseContentType(connection.getContentType());
        builder.setResponsePayloadBytes(connection.getContentLength());
        builder.setTimeToResponseCompleted(timer.elapsed());
        builder.build();
        return content;
    }

    public final InputStream getErrorStream() {
        HttpURLConnection connection = this.connection;
        NetworkMetricBuilder builder = this.metricBuilder;
        this.recordRequestMethod();

        // A failure to read the response code is only logged, so the error stream is still
        // returned.
        try {
            builder.setHttpResponseCode(connection.getResponseCode());
        } catch (IOException e) {
            logger.log("IOException thrown trying to obtain the response code");
        }

        InputStream errorStream = connection.getErrorStream();
        // HttpURLConnection gives null when there is no error body, and null is passed back
        // unwrapped.
        if (errorStream != null) {
            return new InstrumentedInputStream(errorStream, builder, this.timer);
        }
        return errorStream;
    }

    public final InputStream getInputStream() throws IOException {
        NetworkRequest timer = this.timer;
        this.recordRequestMethod();
        HttpURLConnection connection = this.connection;
        int responseCode = connection.getResponseCode();
        NetworkMetricBuilder builder = this.metricBuilder;
        builder.setHttpResponseCode(responseCode);
        // Response code and content type are recorded before the body is opened, so they are kept
        // even if opening fails.
        builder.setResponseContentType(connection.getContentType());

        try {
            InputStream inputStream = connection.getInputStream();
            if (inputStream != null) {
                return new InstrumentedInputStream(inputStream, builder, timer);
            }
            return inputStream;
        } catch (IOException e) {
            s_2.J(timer, builder, builder);
            throw e;
        }
    }

    /**
     * Does not start the timer or record the method; connectStartTime is left as it was.
     */
    public final OutputStream getOutputStream() throws IOException {
        NetworkRequest timer = this.timer;
        NetworkMetricBuilder builder = this.metricBuilder;

        try {
            OutputStream outputStream = this.connection.getOutputStream();
            if (outputStream != null) {
                return new InstrumentedOutputStream(outputStream, builder, timer);
            }
            return outputStream;
        } catch (IOException e) {
            s_2.J(timer, builder, builder);
            throw e;
        }
    }

    public final int getResponseCode() throws IOException {
        this.recordRequestMethod();
        long responseTime = this.requestStartTime;
        NetworkRequest timer = this.timer;
        NetworkMetricBuilder builder = this.metricBuilder;
        // Only the first of these calls stores the time; later calls to getResponseCode() or
        // getResponseMessage() keep it.
        if (responseTime == -1L) {
            responseTime = timer.elapsed();
            this.requestStartTime = responseTime;
            w_2.a_2 protoBuilder = builder.protoBuilder;
            protoBuilder.y();
            PerfMetric.setTimeToResponseInitiated((PerfMetric) protoBuilder.C, responseTime);
        }

        try {
            int responseCode = this.connection.getResponseCode();
            builder.setHttpResponseCode(responseCode);
            return responseCode;
        } catch (IOException e) {
            s_2.J(timer, builder, builder);
            throw e;
        }
    }

    public final String getResponseMessage() throws IOException {
        HttpURLConnection connection = this.connection;
        this.recordRequestMethod();
        long responseTime = this.requestStartTime;
        NetworkRequest timer = this.timer;
        NetworkMetricBuilder builder = this.metricBuilder;
        if (responseTime == -1L) {
            responseTime = timer.elapsed();
            this.requestStartTime = responseTime;
            w_2.a_2 protoBuilder = builder.protoBuilder;
            protoBuilder.y();
            PerfMetric.setTimeToResponseInitiated((PerfMetric) protoBuilder.C, responseTime);
        }

        try {
            String responseMessage = connection.getResponseMessage();
            // The response code is read after the message and recorded as well.
            builder.setHttpResponseCode(connection.getResponseCode());
            return responseMessage;
        } catch (IOException e) {
            s_2.J(timer, builder, builder);
            throw e;
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Equality, hash code and toString all defer to the wrapped connection.
        return this.connection.equals(other);
    }

    @Override
    public final int hashCode() {
        return this.connection.hashCode();
    }

    // Falls back to POST or GET when the connection has no request method set.
    public final void recordRequestMethod() {
        long startTime = this.connectStartTime;
        NetworkMetricBuilder builder = this.metricBuilder;
        // Same once-only timer start as connect(), so whichever of the two runs first fixes the
        // start time.
        if (startTime == -1L) {
            NetworkRequest timer = this.timer;
            timer.start();
            startTime = timer.startTime;
            this.connectStartTime = startTime;
            builder.setRequestStartTime(startTime);
        }

        HttpURLConnection connection = this.connection;
        String requestMethod = connection.getRequestMethod();
        if (requestMethod != null) {
            builder.setHttpMethod(requestMethod);
        } else if (connection.getDoOutput()) {
            builder.setHttpMethod("POST");
        } else {
            builder.setHttpMethod("GET");
        }

    }

    @Override
    public final String toString() {
        return this.connection.toString();
    }
}
