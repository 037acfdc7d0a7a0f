/*
 * Final checked exception whose only state is the detail message it is given.
 */
package app.error;

public final class MessageException extends Exception {
    public MessageException(String message) {
        super(message);
    }
}
