/*
 * Sends name-resolution results, resolution errors and connection requests to whichever balancer
 * delegate() returns at the moment of each call, so a subclass switches targets just by changing
 * that result. The forwards are final. shutdown is not forwarded here and is left to the subclass.
 */
package balancer.graceful;

import com.google.common.base.MoreObjects;
import io.grpc.LoadBalancer;
import io.grpc.Status;


/**
 * Simple base class that forwards all public methods to a delegate {@link LoadBalancer}.
 */
public abstract class ForwardingLoadBalancer extends LoadBalancer {
    /**
     * This is called anew by every forward and by toString. A null result makes each forward throw
     * NullPointerException.
     */
    public abstract LoadBalancer delegate();

    /**
     * @see LoadBalancer#canHandleEmptyAddressListFromNameResolution()
     */
    @Override
    public final boolean canHandleEmptyAddressListFromNameResolution() {
        // The delegate alone decides whether an empty address list from name resolution is
        // acceptable.
        return delegate().canHandleEmptyAddressListFromNameResolution();
    }

    /**
     * @see LoadBalancer#handleNameResolutionError(Status)
     */
    @Override
    public final void handleNameResolutionError(Status status) {
        delegate().handleNameResolutionError(status);
    }

    /**
     * @see LoadBalancer#handleResolvedAddresses(LoadBalancer.ResolvedAddresses)
     */
    @Override
    public final void handleResolvedAddresses(LoadBalancer.ResolvedAddresses resolvedAddresses) {
        delegate().handleResolvedAddresses(resolvedAddresses);
    }

    /**
     * @see LoadBalancer#requestConnection()
     */
    @Override
    public final void requestConnection() {
        delegate().requestConnection();
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("delegate", delegate());
        return helper.toString();
    }
}
