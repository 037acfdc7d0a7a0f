/*
 * One-argument callback for a Boolean connection result: it logs the value and asks the presenter
 * to refresh only when it is true.
 */
package app.iap;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ConnectionResultHandler extends Lambda implements Function1 {

    public final IapShowroomPresenter owner;

    public ConnectionResultHandler(IapShowroomPresenter owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {

        // Unboxing throws if the argument is null or not a Boolean.
        boolean flag = ((Boolean) obj).booleanValue();

        timber.log.Timber.d("Connection callback result " + flag);

        if (flag) {

            owner.refresh();
        }

        return Unit.INSTANCE;
    }
}
