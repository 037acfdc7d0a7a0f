// Stand-in for QuickJS's (app.cash.quickjs) script error: a failed script's message.
package app.cash.quickjs;

public final class QuickJsException extends RuntimeException {
    public QuickJsException(String message) {
        super(message);
    }
}
