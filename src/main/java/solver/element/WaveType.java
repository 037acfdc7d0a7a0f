package solver.element;

/** Wave form of a voltage source; saved by name as "waveform". */
public enum WaveType {
    DC, AC, SQUARE, TRIANGLE, SAWTOOTH, PULSE, NOISE, VARIABLE
}
