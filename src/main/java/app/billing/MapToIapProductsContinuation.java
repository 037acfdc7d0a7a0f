/*
 * Carries the state of IapRepository.mapToIapProducts across its suspension points. The fields
 * keep that method's local values between steps. On resumption the coroutine machinery calls
 * invokeSuspend, which stores the resumed value and calls mapToIapProducts again with this same
 * object so it can carry on from the recorded step.
 */
package app.billing;

import com.android.billingclient.api.ProductDetails;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;

/**
 * Suspend state of {@link IapRepository#mapToIapProducts}.
 */
public final class MapToIapProductsContinuation extends ContinuationImpl {

    public Object result;

    public int resumeState;

    public final IapRepository owner;

    public ProductDetails productCatalog;

    public Collection collection;

    public Collection products;

    public IapRepository repository;

    public ProductType product;

    public Iterator productIterator;

    public int index;

    public MapToIapProductsContinuation(IapRepository owner, Continuation<? super MapToIapProductsContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit is set on every resumption, which leaves the lower bits of resumeState free
        // to hold the step index.
        this.resumeState |= 0x80000000;
        return this.owner.mapToIapProducts(this);
    }
}
