/*
 * Wraps a CircuitAction as a no-argument Kotlin function, so it can be passed wherever a Function0
 * is expected. Each invocation runs the action once and returns Unit.
 */
package launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import commands.CircuitAction;

public final class RunActionLambda extends Lambda implements Function0 {
    public final CircuitAction action;

    public RunActionLambda(CircuitAction circuitAction) {
        super(0);
        this.action = circuitAction;
    }

    @Override
    public final Object invoke() {
        this.action.run();
        return Unit.INSTANCE;
    }
}
