package balancer.graceful;

import io.grpc.Attributes;
import io.grpc.ConnectivityState;
import io.grpc.LoadBalancer;

/**
 * The wrappers a parent balancer gives its children: a helper that forwards to the parent's helper,
 * and a subchannel that forwards to the subchannel it wraps.
 */
public final class WrappingLoadBalancer {
    private WrappingLoadBalancer() {
    }

    public static class ChildHelper extends ForwardingLoadBalancerHelper {
        public final LoadBalancer.Helper parent;

        public ChildHelper(LoadBalancer.Helper parent) {
            this.parent = parent;
        }

        @Override
        public LoadBalancer.Helper delegate() {
            return this.parent;
        }

        @Override
        public void updateBalancingState(ConnectivityState state, LoadBalancer.SubchannelPicker picker) {
            this.parent.updateBalancingState(state, picker);
        }
    }

    public static class WrappedSubchannel extends ForwardingSubchannelPicker {
        public final LoadBalancer.Subchannel delegate;

        public WrappedSubchannel(LoadBalancer.Subchannel delegate) {
            this.delegate = delegate;
        }

        @Override
        public Attributes getAttributes() {
            return this.delegate.getAttributes();
        }
    }
}
