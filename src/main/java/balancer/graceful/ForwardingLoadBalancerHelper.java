/*
 * Passes a child balancer's requests to the channel (logger, scheduled executor, synchronization
 * context, authority, name-resolution refresh, out-of-band channels and subchannels) to the helper
 * that delegate() returns at each call. All forwards except createSubchannel are final.
 * updateBalancingState is not forwarded here, so a subclass supplies it.
 */
package balancer.graceful;

import com.google.common.base.MoreObjects;
import io.grpc.ChannelLogger;
import io.grpc.EquivalentAddressGroup;
import io.grpc.LoadBalancer;
import io.grpc.ManagedChannel;
import io.grpc.SynchronizationContext;

import java.util.concurrent.ScheduledExecutorService;


public abstract class ForwardingLoadBalancerHelper extends LoadBalancer.Helper {
    /**
     * This is read on every forwarded call, so whichever helper it returns at that moment receives
     * the request.
     */
    public abstract LoadBalancer.Helper delegate();

    /**
     * Unlike the other forwards, createSubchannel is not final, so subclasses may change how it is handled.
     */
    @Override
    public LoadBalancer.Subchannel createSubchannel(LoadBalancer.CreateSubchannelArgs args) {
        // The delegate's subchannel is returned as is, with no wrapping at this level.
        return delegate().createSubchannel(args);
    }

    @Override
    public final ChannelLogger getChannelLogger() {
        return delegate().getChannelLogger();
    }

    @Override
    public final ScheduledExecutorService getScheduledExecutorService() {
        return delegate().getScheduledExecutorService();
    }

    @Override
    public final SynchronizationContext getSynchronizationContext() {
        return delegate().getSynchronizationContext();
    }

    @Override
    public final void refreshNameResolution() {
        delegate().refreshNameResolution();
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("delegate", delegate());
        return helper.toString();
    }

    @Override
    public final String getAuthority() {
        return delegate().getAuthority();
    }

    @Override
    public final ManagedChannel createOobChannel(EquivalentAddressGroup eag, String authority) {
        return delegate().createOobChannel(eag, authority);
    }
}
