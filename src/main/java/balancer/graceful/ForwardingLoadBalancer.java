package balancer.graceful;

import xh.a1_2;
import xh.i0_2;

/**
 * Simple base class that forwards all public methods to a delegate {@link i0_2}.
 */
public abstract class ForwardingLoadBalancer extends i0_2 {
    /**
     * Called on every forwarded method and never cached, so a subclass may return a different
     * balancer between calls, as GracefulSwitchLoadBalancer does.
     */
    public abstract i0_2 delegate();

    /**
     * @see i0_2#b()
     */
    @Override
    public final boolean b() {
        return delegate().b();
    }

    /**
     * @see i0_2#c(a1_2)
     */
    @Override
    public final void c(a1_2 status) {
        delegate().c(status);
    }

    /**
     * @see i0_2#d(i0_2.f_2)
     */
    @Override
    public final void d(i0_2.f_2 resolvedAddresses) {
        delegate().d(resolvedAddresses);
    }

    /**
     * @see i0_2#e()
     */
    @Override
    public final void e() {
        delegate().e();
    }

    @Override
    public final String toString() {
        // Names whichever delegate is current at the time of the call.
        eb.f_2.a_2 helper = eb.f_2.a(this);
        helper.b("delegate", delegate());
        return helper.toString();
    }
}
