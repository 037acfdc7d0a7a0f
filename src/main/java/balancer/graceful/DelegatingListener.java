package balancer.graceful;

import io.grpc.ClientStreamTracer;

/**
 * A stream tracer that hands every event to another tracer.
 */
public class DelegatingListener extends ForwardingBaseListener {
    public final ClientStreamTracer delegate;

    public DelegatingListener(ClientStreamTracer delegate) {
        this.delegate = delegate;
    }
}
