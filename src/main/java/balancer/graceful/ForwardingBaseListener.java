/*
 * Forwards stream-tracer callbacks (message counts and sizes, headers, trailers, stream creation
 * and pending-stream creation) unchanged to the delegate field of the same object viewed as a
 * DelegatingListener. Every override is final, so a subclass cannot change how these callbacks are
 * forwarded. Callbacks not overridden here keep ClientStreamTracer's own behaviour.
 */
package balancer.graceful;

import com.google.common.base.MoreObjects;
import io.grpc.Attributes;
import io.grpc.ClientStreamTracer;
import io.grpc.Metadata;


/**
 * Base listener that forwards every callback to the delegate of a {@link DelegatingListener}.
 */
public abstract class ForwardingBaseListener extends ClientStreamTracer {

    /**
     * Like every forwarder below, this casts this to DelegatingListener, so an instance of any
     * other subclass throws ClassCastException on its first callback.
     */
    @Override
    public final void inboundMessage(int i) {
        ((DelegatingListener) this).delegate.inboundMessage(i);
    }

    /**
     * i is the message sequence number and j, k are the optional wire and uncompressed sizes, all
     * passed through as given.
     */
    @Override
    public final void inboundMessageRead(int i, long j, long k) {
        ((DelegatingListener) this).delegate.inboundMessageRead(i, j, k);
    }

    @Override
    public final void inboundUncompressedSize(long j) {
        ((DelegatingListener) this).delegate.inboundUncompressedSize(j);
    }

    @Override
    public final void inboundWireSize(long j) {
        ((DelegatingListener) this).delegate.inboundWireSize(j);
    }

    @Override
    public final void outboundMessage(int i) {
        ((DelegatingListener) this).delegate.outboundMessage(i);
    }

    @Override
    public final void outboundMessageSent(int i, long j, long j2) {
        ((DelegatingListener) this).delegate.outboundMessageSent(i, j, j2);
    }

    @Override
    public final void outboundUncompressedSize(long j) {
        ((DelegatingListener) this).delegate.outboundUncompressedSize(j);
    }

    @Override
    public final void outboundWireSize(long j) {
        ((DelegatingListener) this).delegate.outboundWireSize(j);
    }

    @Override
    public final void createPendingStream() {
        ((DelegatingListener) this).delegate.createPendingStream();
    }

    @Override
    public final String toString() {
        // The output is the simple class name with the delegate, shaped like Name{delegate=...}.
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("delegate", ((DelegatingListener) this).delegate);
        return helper.toString();
    }

    @Override
    public final void inboundHeaders() {
        ((DelegatingListener) this).delegate.inboundHeaders();
    }

    @Override
    public final void inboundTrailers(Metadata data) {
        ((DelegatingListener) this).delegate.inboundTrailers(data);
    }

    @Override
    public final void outboundHeaders() {
        ((DelegatingListener) this).delegate.outboundHeaders();
    }

    /**
     * The transport attributes and headers go to the delegate as received.
     */
    @Override
    public final void streamCreated(Attributes info, Metadata data) {
        ((DelegatingListener) this).delegate.streamCreated(info, data);
    }
}
