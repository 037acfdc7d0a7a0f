package metrics;

/**
 * Builds the metric of one network request: its target and whether it finished (Firebase
 * Performance's NetworkRequestMetricBuilder, which no registry serves).
 */
public final class NetworkMetricBuilder {
    public String target;
    public boolean finished;

    public NetworkMetricBuilder setTarget(String target) {
        this.target = target;
        return this;
    }
}
