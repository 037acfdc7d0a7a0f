package com.scaffcommon.boot;

import solver.element.CircuitNode;

/** Electrical helpers of the component models. */
public final class ElectProxy {
    private ElectProxy() {
    }

    /**
     * The voltage across a component: terminal 0's node voltage less terminal 1's (a terminal's
     * {@code current} field holds its node voltage); a one-terminal component reports its node's.
     */
    public static double dealElectric(CircuitNode[] nodes) {
        if (nodes.length < 2) {
            return nodes[0].current;
        }
        return nodes[0].current - nodes[1].current;
    }
}
