package scope;

/**
 * A mutable holder for a threshold, an index, a length and an enabled flag.
 */
public final class ScopeSettings {
    public double threshold;
    public int index;
    public int length;
    public boolean enabled;
}
