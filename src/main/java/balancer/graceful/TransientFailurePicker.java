/*
 * Fails every pick with the single Status given at construction. The placeholder balancer of
 * GracefulSwitchLoadBalancer publishes one of these on a name-resolution error.
 */
package balancer.graceful;

import com.google.common.base.MoreObjects;
import io.grpc.LoadBalancer;
import io.grpc.Status;


public final class TransientFailurePicker extends LoadBalancer.SubchannelPicker {
    public final Status status;

    public TransientFailurePicker(Status status) {
        this.status = status;
    }

    @Override
    public final LoadBalancer.PickResult pickSubchannel(LoadBalancer.PickSubchannelArgs args) {
        return LoadBalancer.PickResult.withError(status);
    }

    @Override
    public final String toString() {
        // This prints as TransientFailurePicker{error=...}, using the simple class name.
        MoreObjects.ToStringHelper builder = MoreObjects.toStringHelper(TransientFailurePicker.class.getSimpleName());
        builder.add("error", status);
        return builder.toString();
    }
}
