package api.internal;

import com.google.android.gms.common.Feature;

/**
 * A service call that declares the features it needs.
 */
public abstract class FeatureServiceCall<A, ResultT> extends ServiceCall<A, ResultT> {
    public FeatureServiceCall(Feature[] features, boolean allowAutoResolve) {
        super(features, allowAutoResolve);
    }
}
