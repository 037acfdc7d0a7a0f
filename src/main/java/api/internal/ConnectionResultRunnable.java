/*
 * Runnable that carries a ConnectionResultHolder supplied at construction.
 */
package api.internal;

public final class ConnectionResultRunnable implements Runnable {
    public final ConnectionResultHolder holder;

    public ConnectionResultRunnable(CancelDialogCallback callback, ConnectionResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        throw null;
    }
}
