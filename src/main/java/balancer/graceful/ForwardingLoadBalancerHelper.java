package balancer.graceful;

import java.util.concurrent.ScheduledExecutorService;

import xh.d1_2;
import xh.i0_2;

public abstract class ForwardingLoadBalancerHelper extends i0_2.c_2 {
    /**
     * Read on each call, so every forward reaches the delegate current at that moment.
     */
    public abstract i0_2.c_2 delegate();

    /**
     * Unlike the other forwards, a is not final, so subclasses may change how it is handled.
     */
    @Override
    public i0_2.g_2 a(i0_2.a_2 args) {
        return delegate().a(args);
    }

    @Override
    public final xh.d_2 b() {
        return delegate().b();
    }

    @Override
    public final ScheduledExecutorService c() {
        return delegate().c();
    }

    @Override
    public final d1_2 d() {
        return delegate().d();
    }

    @Override
    public final void e() {
        delegate().e();
    }

    @Override
    public final String toString() {
        eb.f_2.a_2 helper = eb.f_2.a(this);
        helper.b("delegate", delegate());
        return helper.toString();
    }
}
