/*
 * Copies the microphone's raw 16-bit samples into its shared float reading, each divided by the
 * reading's scalar; only as many values are written as both arrays hold.
 */
package app.lambdas;

import app.sensors.MicrophoneSensor;

/** A posted hand-off: the microphone's filled sample buffer becomes its shared reading. */
public final class LambdaRunnable implements Runnable {
    public final int id;
    public final Object target;

    public LambdaRunnable(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void run() {
        MicrophoneSensor mic = (MicrophoneSensor) target;
        short[] samples = mic.buffer;
        float[] values = mic.data.components;
        for (int i = 0; i < values.length && i < samples.length; i++) {
            // For example, a sample of 16384 with a scalar of 32768 gives 0.5.
            values[i] = samples[i] / mic.data.scalar;
        }
    }
}
