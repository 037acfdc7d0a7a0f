package launcher;

import commands.CircuitAction;

/**
 * Wraps a CircuitAction so that it can be passed where a no-argument callback is expected.
 */
public final class RunActionLambda extends xi.n_2 implements wi.a_2 {
    public final CircuitAction action;

    public RunActionLambda(CircuitAction circuitAction) {
        super(0);
        this.action = circuitAction;
    }

    @Override
    public final Object a() {
        this.action.run();
        return ji.p_2.a;
    }
}
