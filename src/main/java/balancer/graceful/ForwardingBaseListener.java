package balancer.graceful;

import xh.p0_2;

/**
 * Base listener that forwards every callback to the delegate of a {@link DelegatingListener}.
 */
public abstract class ForwardingBaseListener extends xh.h_2 {

    /**
     * Every override casts this to DelegatingListener, so a subclass of another type throws
     * ClassCastException on its first call. Arguments go to delegate unchanged and in the same
     * order, and all overrides are final.
     */
    @Override
    public final void M(int i) {
        ((DelegatingListener) this).delegate.M(i);
    }

    @Override
    public final void N(int i, long j) {
        ((DelegatingListener) this).delegate.N(i, j);
    }

    @Override
    public final void O(long j) {
        ((DelegatingListener) this).delegate.O(j);
    }

    @Override
    public final void Q(long j) {
        ((DelegatingListener) this).delegate.Q(j);
    }

    @Override
    public final void a0(int i) {
        ((DelegatingListener) this).delegate.a0(i);
    }

    @Override
    public final void b0(int i, long j, long j2) {
        ((DelegatingListener) this).delegate.b0(i, j, j2);
    }

    @Override
    public final void c0(long j) {
        ((DelegatingListener) this).delegate.c0(j);
    }

    @Override
    public final void d0(long j) {
        ((DelegatingListener) this).delegate.d0(j);
    }

    @Override
    public final void t0() {
        ((DelegatingListener) this).delegate.t0();
    }

    /**
     * Reports only the delegate. This also casts, so even toString fails on a subclass that is not
     * a DelegatingListener.
     */
    @Override
    public final String toString() {
        eb.f_2.a_2 helper = eb.f_2.a(this);
        helper.b("delegate", ((DelegatingListener) this).delegate);
        return helper.toString();
    }

    @Override
    public final void u0() {
        ((DelegatingListener) this).delegate.u0();
    }

    @Override
    public final void v0(p0_2 data) {
        ((DelegatingListener) this).delegate.v0(data);
    }

    @Override
    public final void w0() {
        ((DelegatingListener) this).delegate.w0();
    }

    @Override
    public final void x0(xh.a_2 info, p0_2 data) {
        ((DelegatingListener) this).delegate.x0(info, data);
    }
}
