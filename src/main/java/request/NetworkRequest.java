package request;

/** A network request as the performance metrics see it: its target address (Firebase Performance's request, which no registry serves). */
public final class NetworkRequest {
    public final String target;

    public NetworkRequest(String target) {
        this.target = target;
    }

    public String getTarget() {
        return target;
    }
}
