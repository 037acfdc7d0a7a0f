package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.Arrays;
import java.util.List;

/**
 * The memristor's square-wave body: the sideways offset (in units of 16) of each of the fourteen body
 * points, which come in pairs along the lead axis. The ends sit on the axis; each pair is one step
 * across, and the next pair starts where the last one ended.
 */
public final class MemristorShape {
    public static final List<Float> waveform = Arrays.asList(
            0f, 1f, 1f, -1f, -1f, 1f, 1f, -1f, -1f, 1f, 1f, -1f, -1f, 0f);
}
