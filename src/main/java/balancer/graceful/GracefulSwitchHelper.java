/*
 * Screens balancing-state updates from one child of a GracefulSwitchLoadBalancer, reading and
 * writing that balancer's fields directly. The pending child's updates are stored and are
 * published by promotePending only once that child is READY. The current child's updates go to the
 * channel while it is READY or while nothing is pending, and otherwise they promote the pending
 * child. Updates from any other balancer are dropped.
 */
package balancer.graceful;

import com.google.common.base.Preconditions;
import io.grpc.ConnectivityState;
import io.grpc.LoadBalancer;


/**
 * Helper handed by {@link GracefulSwitchLoadBalancer} to a child balancer. It records the state
 * updates and pickers of that child and promotes the pending balancer when appropriate.
 */
public final class GracefulSwitchHelper extends ForwardingLoadBalancerHelper {

    public final GracefulSwitchLoadBalancer graceful;
    public LoadBalancer lb;

    public GracefulSwitchHelper(GracefulSwitchLoadBalancer graceful) {
        super();
        this.graceful = graceful;
    }


    @Override
    public final LoadBalancer.Helper delegate() {
        return graceful.helper;
    }

    @Override
    public final void updateBalancingState(ConnectivityState state, LoadBalancer.SubchannelPicker picker) {
        if (lb == graceful.pendingLb) {
            // This throws IllegalStateException if the pending child reports after the current one
            // has left READY.
            Preconditions.checkState(graceful.currentReady, "there's pending lb while current lb has been out of READY");
            graceful.pendingState = state;
            graceful.pendingPicker = picker;
            if (state != ConnectivityState.READY) {
                return;
            }
        } else if (lb != graceful.currentLb) {
            return;
        } else {
            graceful.currentReady = state == ConnectivityState.READY;
            if (graceful.currentReady || graceful.pendingLb == graceful.placeholder) {
                graceful.helper.updateBalancingState(state, picker);
                return;
            }
        }
        graceful.promotePending();
    }
}
