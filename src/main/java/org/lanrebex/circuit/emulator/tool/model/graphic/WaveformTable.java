/*
 * Holds a fixed table of fourteen samples between -1 and 1. It starts and ends at 0, and read
 * backwards it is the same sequence negated.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import kotlin.collections.CollectionsKt;

import java.util.List;


public final class WaveformTable {
    public static final List<Float> waveform = CollectionsKt.listOf(new Float[]{
            0F, 2 / 3F, 2 / 3F, -3 / 4F,
            -3 / 4F, 1F, 1F, -1F,
            -1F, 3 / 4F, 3 / 4F, -2 / 3F,
            -2 / 3F, 0F});
}
