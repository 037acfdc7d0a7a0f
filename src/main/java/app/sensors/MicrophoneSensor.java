/*
 * Microphone source that records audio and repeatedly fills a 300-sample buffer, then hands it to
 * the task dispatcher. start creates the recorder, buffer and timer once, guarded by started, and
 * the timer's SamplingTask reads on the timer thread until the buffer is full. stop cancels the
 * timer, releases the recorder and clears started, so any later task run exits at once. Support
 * depends only on the audio-record permission.
 */
package app.sensors;

import android.content.Context;
import android.media.AudioRecord;

import androidx.core.content.ContextCompat;

import java.util.Timer;
import java.util.TimerTask;

import app.lambdas.LambdaRunnable;
import app.tasks.TaskDispatcher;
import geometry.FloatVector;
import kotlin.jvm.internal.Intrinsics;

public final class MicrophoneSensor implements SensorDevice {
    public final Context context;
    /**
     * Holds as many components as buffer has samples.
     */
    public final FloatVector data = new FloatVector(16384.0F, new float[300]);
    public short[] buffer = null;
    public boolean started = false;
    public AudioRecord recorder = null;
    public Timer timer = null;

    public MicrophoneSensor(Context context) {
        this.context = context;
    }

    // Starts recording and periodic sampling on first use and returns the shared data vector.
    public final FloatVector start() {
        if (!this.started) {
            this.started = true;
            // The recorder gets the minimum buffer size for the same 44100 Hz rate and the same
            // channel and encoding codes that its constructor receives.
            int minSize = AudioRecord.getMinBufferSize(44100, 16, 2);
            this.recorder = new AudioRecord(1, 44100, 16, 2, minSize);
            AudioRecord audioRecord = this.recorder;
            audioRecord.startRecording();
            this.buffer = new short[300];
            SamplingTask sampler = new SamplingTask();
            Timer timer = new Timer();
            this.timer = timer;
            // The first run comes after 100 ms and then every 10 ms at a fixed rate, so a run that
            // blocks in read is followed by catch-up runs.
            timer.scheduleAtFixedRate(sampler, 100L, 10L);
        }
        return this.data;
    }

    @Override // app.sensors.SensorDevice
    public final boolean isSupported() {
        // True only when the record-audio permission has been granted.
        return ContextCompat.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO") == 0;
    }

    @Override // app.sensors.SensorDevice
    public final boolean isReady() {
        return true;
    }

    @Override // app.sensors.SensorDevice
    public final void stop() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        this.timer = null;
        AudioRecord audioRecord = this.recorder;
        if (audioRecord != null) {
            // The recorder is released but the field is not cleared, so the task relies on started
            // being false to skip reading.
            audioRecord.release();
        }
        this.started = false;
    }

    @Override // app.sensors.SensorDevice
    public final FloatVector getData() {
        return start();
    }

    /**
     * One timer run reads the buffer full, or stops early if the recorder is missing, the buffer
     * is not yet created, or the sensor is stopped.
     */
    public final class SamplingTask extends TimerTask {
        public static final int DEFAULT_INDEX = 0;

        @Override // java.util.TimerTask, java.lang.Runnable
        public void run() {
            MicrophoneSensor mic = MicrophoneSensor.this;
            if (mic.recorder != null) {
                short[] samples = mic.buffer;
                if (samples != null && mic.started) {
                    Intrinsics.checkNotNull(samples);
                    short[] buffer = samples;
                    int length = buffer.length;
                    int position = 0;
                    while (true) {
                        int next = position;
                        // Reading continues until position reaches the buffer length. Each read
                        // may return fewer samples than asked, for example 120 and then 180 to
                        // fill 300.
                        if (next != length) {
                            AudioRecord audioRecord = mic.recorder;
                            Intrinsics.checkNotNull(audioRecord);
                            int read = audioRecord.read(buffer, next, length - next);
                            if (read < 0) {
                                // recorder failed or was released
                                return;
                            }
                            position = read + next;
                        } else {
                            // A full buffer is handed to the dispatcher together with the sensor.
                            // The next run refills the same buffer from position 0.
                            TaskDispatcher.instance.post(new LambdaRunnable(28, mic));
                            return;
                        }
                    }
                }
            }
        }
    }
}
