/*
 * Defers a call to fail on the owning ClientConnection, using the index fixed at construction, to
 * whichever thread runs this runnable.
 */
package api.internal;

public final class IndexedRunnable implements Runnable {
    public final ClientConnection owner;
    public final int index;

    public IndexedRunnable(ClientConnection owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        this.owner.fail(this.index);
    }
}
