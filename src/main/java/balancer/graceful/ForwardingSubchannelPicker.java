/*
 * Forwards address lookup, the channel logger, the internal subchannel, connection requests and
 * shutdown to the delegate field of the same object viewed as a
 * WrappingLoadBalancer.WrappedSubchannel, and makes those methods final.
 */
package balancer.graceful;

import io.grpc.ChannelLogger;
import io.grpc.EquivalentAddressGroup;
import io.grpc.LoadBalancer;

import java.util.List;


/**
 * Forwards all calls to the delegate of a {@link WrappingLoadBalancer.WrappedSubchannel}.
 */
public abstract class ForwardingSubchannelPicker extends LoadBalancer.Subchannel {

    @Override
    public final List<EquivalentAddressGroup> getAllAddresses() {
        // The cast requires the instance to be a WrappedSubchannel. Any other subclass throws
        // ClassCastException on each call.
        return ((WrappingLoadBalancer.WrappedSubchannel) this).delegate.getAllAddresses();
    }

    @Override
    public final ChannelLogger getChannelLogger() {
        return ((WrappingLoadBalancer.WrappedSubchannel) this).delegate.getChannelLogger();
    }

    @Override
    public final Object getInternalSubchannel() {
        return ((WrappingLoadBalancer.WrappedSubchannel) this).delegate.getInternalSubchannel();
    }

    @Override
    public final void requestConnection() {
        ((WrappingLoadBalancer.WrappedSubchannel) this).delegate.requestConnection();
    }

    @Override
    public final void shutdown() {
        ((WrappingLoadBalancer.WrappedSubchannel) this).delegate.shutdown();
    }
}
