/*
 * An ArrayDeque of initial size three whose offer removes the head element when three are already
 * held, so offering keeps only the newest three.
 */
package app.display;

import java.util.ArrayDeque;

public final class BoundedQueue<E> extends ArrayDeque<E> {
    public final int capacity;

    public BoundedQueue() {
        super(3);
        capacity = 3;
    }

    @Override
    public final boolean offer(E element) {
        if (super.size() == this.capacity) {
            removeFirst();
        }
        return super.offer(element);
    }
}
