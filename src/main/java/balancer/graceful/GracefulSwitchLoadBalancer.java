package balancer.graceful;

import xh.a1_2;
import xh.i0_2;
import xh.m_2;

/**
 * Keeps a current and a pending child balancer and promotes the pending one once it is ready
 * or the current one has left READY.
 */
public final class GracefulSwitchLoadBalancer extends ForwardingLoadBalancer {
    public i0_2.b_2 currentFactory, pendingFactory;
    public i0_2.h_2 pendingPicker;
    public m_2 pendingState;
    public boolean currentReady;

    /**
     * Stands in while no child is set. c reports TRANSIENT_FAILURE through TransientFailurePicker,
     * d throws, and f does nothing.
     */
    public final i0_2 placeholder = new i0_2() {
        @Override
        public final void c(a1_2 status) {
            GracefulSwitchLoadBalancer.this.helper.f(m_2.TRANSIENT_FAILURE, new TransientFailurePicker(status));
        }

        @Override
        public final void d(i0_2.f_2 resolvedAddresses) {
            throw new IllegalStateException(
                    "GracefulSwitchLoadBalancer must switch to a load balancing policy before handling ResolvedAddresses");
        }

        @Override
        public final void f() {
        }
    };

    public i0_2 currentLb = placeholder;
    public i0_2 pendingLb = placeholder;

    public final i0_2.c_2 helper;

    public GracefulSwitchLoadBalancer(WrappingLoadBalancer.ChildHelper helper) {
        this.helper = helper;
    }


    @Override
    public final i0_2 delegate() {
        // Calls go to the pending child while one exists, otherwise to the current one. With
        // neither set, both fields are placeholder.
        return pendingLb == placeholder ? currentLb : pendingLb;
    }

    @Override
    public final void f() {
        // Pending first, then current; placeholder's f does nothing, so this also works before any
        // switch.
        pendingLb.f();
        currentLb.f();
    }

    public final void promotePending() {
        // Publishes the pending child's last state and picker before the old current gets f and is
        // replaced. Afterwards pending is placeholder again.
        helper.f(pendingState, pendingPicker);
        currentLb.f();

        currentLb = pendingLb;
        currentFactory = pendingFactory;
        pendingLb = placeholder;
        pendingFactory = null;
    }

    public static final i0_2.h_2
            BUFFER_PICKER = new i0_2.h_2() {
        @Override
        public final i0_2.d_2 a(i0_2.e_2 args) {
            // Every pick returns the same i0_2.d_2.e, whatever args hold.
            return i0_2.d_2.e;
        }

        @Override
        public final String toString() {
            return "BUFFER_PICKER";
        }
    };
}
