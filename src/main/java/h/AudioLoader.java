/*
 * Loads a WAV file as a Runnable and feeds the result to the audio input model. run opens the file
 * and read walks the RIFF chunks, taking the format from fmt and decoding data into one float per
 * frame. run then sets the sample rate before the data. Any IOException or RuntimeException ends
 * with null audio data, including the EOFException raised when no data chunk exists.
 */
package h;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.BufferedInputStream;

import org.lanrebex.circuit.emulator.tool.model.circuit.AudioInputModel;

import w7.AudioData;

/**
 * Reads a PCM WAV file (8, 16, 24 or 32 bit, any channel count, mixed down to mono) of at most
 * maxSeconds and hands it to the audio input model. A file it can't read leaves the model silent.
 */
public final class AudioLoader implements Runnable {
    public final File file;
    public final int maxSeconds;
    public final AudioInputModel model;

    public AudioLoader(File file, int maxSeconds, AudioInputModel model) {
        this.file = file;
        this.maxSeconds = maxSeconds;
        this.model = model;
    }

    @Override
    public void run() {
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            AudioData data = read(in, maxSeconds);
            model.setSampleRate(data.sampleRate);
            model.setAudioData(data);
        } catch (IOException | RuntimeException e) {
            model.setAudioData(null);
        }
    }

    public static AudioData read(InputStream input, int maxSeconds) throws IOException {
        DataInputStream in = new DataInputStream(input);
        byte[] id = new byte[4];
        in.readFully(id);
        if (!"RIFF".equals(new String(id, "US-ASCII"))) throw new IOException("not a RIFF file");
        readInt(in);
        in.readFully(id);
        if (!"WAVE".equals(new String(id, "US-ASCII"))) throw new IOException("not a WAVE file");
        // These stay 0 if data comes before fmt, and then the format check fails.
        int channels = 0, rate = 0, bits = 0, format = 0;
        while (true) {
            in.readFully(id);
            String chunk = new String(id, "US-ASCII");
            int size = readInt(in);
            if (chunk.equals("fmt ")) {
                format = readShort(in);
                channels = readShort(in);
                rate = readInt(in);
                readInt(in);
                readShort(in);
                bits = readShort(in);
                // The fmt chunk has 16 fixed bytes; any extra bytes and the pad byte of an odd
                // size are skipped, so size 18 skips 2.
                in.skipBytes(size - 16 + (size & 1));
            } else if (chunk.equals("data")) {
                if (format != 1 || channels < 1 || rate < 1 || bits % 8 != 0 || bits == 0) {
                    throw new IOException("unsupported WAVE format");
                }
                int bytes = bits / 8;
                int frames = size / (bytes * channels);
                // Example: 16-bit stereo with size 1,764,000 gives 441,000 frames, and at 44,100
                // Hz with maxSeconds 5 this is cut to 220,500; the long product keeps rate times
                // seconds from overflowing.
                frames = (int) Math.min(frames, (long) rate * maxSeconds);
                float[] samples = new float[frames];
                byte[] frame = new byte[bytes * channels];
                double full = Math.pow(2, bits - 1);
                for (int i = 0; i < frames; i++) {
                    in.readFully(frame);
                    double sum = 0;
                    for (int c = 0; c < channels; c++) {
                        long v = 0;
                        for (int b = bytes - 1; b >= 0; b--) {
                            // Bytes are taken from last to first, so little-endian data ends up in
                            // natural order.
                            v = (v << 8) | (frame[c * bytes + b] & 0xff);
                        }
                        // 8-bit samples are unsigned, wider ones signed little-endian
                        double s = bytes == 1 ? v - 128 : (v << (64 - bits)) >> (64 - bits);
                        // Dividing by 2^(bits-1) puts values in [-1, 1); for 16 bits, 0xFFFF
                        // sign-extends to -1 and gives about -0.00003.
                        sum += s / full;
                    }
                    // Channels are averaged, so a stereo frame of 1.0 and -1.0 becomes 0.
                    samples[i] = (float) (sum / channels);
                }
                return new AudioData(samples, rate);
            } else {
                // Unknown chunks are passed over together with their pad byte.
                in.skipBytes(size + (size & 1));
            }
        }
    }

    private static int readInt(DataInputStream in) throws IOException {
        // WAV fields are little-endian but DataInputStream reads big-endian, hence the byte
        // reversal.
        return Integer.reverseBytes(in.readInt());
    }

    private static int readShort(DataInputStream in) throws IOException {
        return Short.reverseBytes(in.readShort()) & 0xffff;
    }
}
