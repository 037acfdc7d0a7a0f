package balancer.graceful;

import io.grpc.ConnectivityState;
import io.grpc.LoadBalancer;
import io.grpc.Status;


/**
 * Keeps a current and a pending child balancer and promotes the pending one once it is ready
 * or the current one has left READY.
 */
public final class GracefulSwitchLoadBalancer extends ForwardingLoadBalancer {
    public LoadBalancer.Factory currentFactory, pendingFactory;
    public LoadBalancer.SubchannelPicker pendingPicker;
    public ConnectivityState pendingState;
    public boolean currentReady;

    /**
     * Stands in while no child is set. handleNameResolutionError reports TRANSIENT_FAILURE through
     * TransientFailurePicker, handleResolvedAddresses throws, and shutdown does nothing.
     */
    public final LoadBalancer placeholder = new LoadBalancer() {
        @Override
        public final void handleNameResolutionError(Status status) {
            GracefulSwitchLoadBalancer.this.helper.updateBalancingState(ConnectivityState.TRANSIENT_FAILURE, new TransientFailurePicker(status));
        }

        @Override
        public final void handleResolvedAddresses(LoadBalancer.ResolvedAddresses resolvedAddresses) {
            throw new IllegalStateException(
                    "GracefulSwitchLoadBalancer must switch to a load balancing policy before handling ResolvedAddresses");
        }

        @Override
        public final void shutdown() {
        }
    };

    public LoadBalancer currentLb = placeholder;
    public LoadBalancer pendingLb = placeholder;

    public final LoadBalancer.Helper helper;

    public GracefulSwitchLoadBalancer(WrappingLoadBalancer.ChildHelper helper) {
        this.helper = helper;
    }


    @Override
    public final LoadBalancer delegate() {
        // Calls go to the pending child while one exists, otherwise to the current one. With
        // neither set, both fields are placeholder.
        return pendingLb == placeholder ? currentLb : pendingLb;
    }

    @Override
    public final void shutdown() {
        // Pending first, then current; placeholder's shutdown does nothing, so this also works before any
        // switch.
        pendingLb.shutdown();
        currentLb.shutdown();
    }

    public final void promotePending() {
        // Publishes the pending child's last state and picker before the old current is shut down and
        // replaced. Afterwards pending is placeholder again.
        helper.updateBalancingState(pendingState, pendingPicker);
        currentLb.shutdown();

        currentLb = pendingLb;
        currentFactory = pendingFactory;
        pendingLb = placeholder;
        pendingFactory = null;
    }

    public static final LoadBalancer.SubchannelPicker
            BUFFER_PICKER = new LoadBalancer.SubchannelPicker() {
        @Override
        public final LoadBalancer.PickResult pickSubchannel(LoadBalancer.PickSubchannelArgs args) {
            // Every pick returns the same no-result pick, whatever args hold.
            return LoadBalancer.PickResult.withNoResult();
        }

        @Override
        public final String toString() {
            return "BUFFER_PICKER";
        }
    };
}
