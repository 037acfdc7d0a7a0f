/*
 * Declares a generic receiver that takes one typed Event per call.
 */
package app.callback;

import com.google.firebase.events.Event;

public interface Dispatcher<T> {

    interface Receiver<T> {

        void accept (Event<T> event);
    }
}
