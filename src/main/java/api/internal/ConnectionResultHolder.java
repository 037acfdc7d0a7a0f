package api.internal;

public final class ConnectionResultHolder {
    public final t8.b_2 connectionResult;
    public final int errorCode;

    public ConnectionResultHolder(t8.b_2 connectionResult, int errorCode) {
        // The connection result is checked before it is stored.
        w8.l_2.i(connectionResult);
        this.connectionResult = connectionResult;
        this.errorCode = errorCode;
    }
}
