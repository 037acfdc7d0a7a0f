package app.iap;

import ji.p_2;

import wi.l_2;

import xi.n_2;

/**
 * Receives the connection result, logs it, and refreshes the presenter only on success.
 */
public final class ConnectionResultHandler extends n_2 implements l_2 {

    public final IapShowroomPresenter owner;

    public ConnectionResultHandler(IapShowroomPresenter owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object l(Object obj) {

        boolean flag = ((Boolean) obj).booleanValue();

        ln.a_2.a.b("Connection callback result " + flag);

        // A failed connection is only logged; nothing is refreshed.
        if (flag) {

            owner.refresh();
        }

        return p_2.a;
    }
}
