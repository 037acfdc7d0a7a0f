/*
 * Base for a remote call that declares the features it needs and runs against a client, delivering
 * its result to a TaskCompletionSource.
 */
package api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class ServiceCall<A, ResultT> {
    public final Feature[] features;
    public final boolean autoResolve;

    public abstract void execute(Api.AnyClient client, TaskCompletionSource completion) throws RemoteException;

    public static final class Builder<A, ResultT> {
        public RemoteCall owner;
    }

    public ServiceCall(Feature[] features, boolean allowAutoResolve) {
        this.features = features;
        // Auto-resolve needs both a non-null feature list and the caller's permission. For
        // example, null features with allowAutoResolve true still give false.
        autoResolve = features != null && allowAutoResolve;
    }
}
