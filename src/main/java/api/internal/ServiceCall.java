package api.internal;

public abstract class ServiceCall<A, ResultT> {
    public final t8.d_2[] features;
    public final boolean autoResolve;

    public abstract void execute(u8.a_2.e_2 client, n9.j_2 completion);

    public static final class Builder<A, ResultT> {
        public androidx.lifecycle.t_2 owner;
    }

    public ServiceCall(t8.d_2[] features, boolean allowAutoResolve) {
        this.features = features;
        // Auto-resolve only holds when features are given; a null features array forces it off.
        autoResolve = features != null && allowAutoResolve;
    }
}
