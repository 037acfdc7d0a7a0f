package w7;

/** Decoded audio of the audio input source: mono samples scaled to -1..1. */
public final class AudioData {
    public final float[] samples;
    public final int sampleRate;

    public AudioData(float[] samples, int sampleRate) {
        this.samples = samples;
        this.sampleRate = sampleRate;
    }

    public int getLength() {
        return samples.length;
    }

    public double sampleAt(int index) {
        return samples[index];
    }
}
