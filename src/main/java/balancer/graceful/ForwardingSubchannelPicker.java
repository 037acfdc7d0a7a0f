package balancer.graceful;

import java.util.List;

import xh.i0_2;
import xh.t_2;

/**
 * Forwards all calls to the delegate of a {@link WrappingLoadBalancer.WrappedSubchannel}.
 */
public abstract class ForwardingSubchannelPicker extends i0_2.g_2 {

    /**
     * Each method casts this to WrappingLoadBalancer.WrappedSubchannel, so only that subclass can
     * use this base; any other throws ClassCastException. Delegate results are returned unchanged.
     */
    @Override
    public final List<t_2> b() {
        return ((WrappingLoadBalancer.WrappedSubchannel) this).delegate.b();
    }

    @Override
    public final xh.d_2 d() {
        return ((WrappingLoadBalancer.WrappedSubchannel) this).delegate.d();
    }

    @Override
    public final Object e() {
        return ((WrappingLoadBalancer.WrappedSubchannel) this).delegate.e();
    }

    @Override
    public final void f() {
        ((WrappingLoadBalancer.WrappedSubchannel) this).delegate.f();
    }

    @Override
    public final void g() {
        ((WrappingLoadBalancer.WrappedSubchannel) this).delegate.g();
    }
}
