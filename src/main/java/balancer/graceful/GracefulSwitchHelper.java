package balancer.graceful;

import xh.i0_2;
import xh.m_2;

/**
 * Helper handed by {@link GracefulSwitchLoadBalancer} to a child balancer. It records the state
 * updates and pickers of that child and promotes the pending balancer when appropriate.
 */
public final class GracefulSwitchHelper extends ForwardingLoadBalancerHelper {

    public final GracefulSwitchLoadBalancer graceful;
    public i0_2 lb;

    public GracefulSwitchHelper(GracefulSwitchLoadBalancer graceful) {
        super();
        this.graceful = graceful;
    }


    @Override
    public final i0_2.c_2 delegate() {
        return graceful.helper;
    }

    @Override
    public final void f(m_2 state, i0_2.h_2 picker) {
        // The pending child's state and picker are only recorded; it is promoted once it reports
        // READY.
        if (lb == graceful.pendingLb) {
            kb.b_2.v("there's pending lb while current lb has been out of READY", graceful.currentReady);
            graceful.pendingState = state;
            graceful.pendingPicker = picker;
            if (state != m_2.READY) {
                return;
            }
        } else if (lb != graceful.currentLb) {
            // Updates from a child that is neither pending nor current are dropped.
            return;
        } else {
            graceful.currentReady = state == m_2.READY;
            // Passes through while current is READY or nothing is pending. Once current leaves
            // READY with a pending child waiting, that child is promoted at once.
            if (graceful.currentReady || graceful.pendingLb == graceful.placeholder) {
                graceful.helper.f(state, picker);
                return;
            }
        }
        // Reached when the pending child reports READY, or when current leaves READY while a
        // pending child exists.
        graceful.promotePending();
    }
}
