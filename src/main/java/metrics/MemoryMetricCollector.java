/*
 * Samples used Java heap into MemoryMetric protos on one scheduler thread, either once or at a
 * fixed rate, and adds each result to a concurrent queue that other threads can read. Both
 * scheduling methods lock on this instance. Rejected scheduling is logged, not thrown. buildMetric
 * returns null when no sample is given, and such results are never queued.
 */
package metrics;

import com.google.protobuf.w_2;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import proto.MemoryMetric;

import vellalor.datastore.preferences.protobuf.s_2;

import sampling.MemorySample;
import sampling.MemoryUtils;

/**
 * Collects {@link MemoryMetric} readings of the used Java heap on a background thread.
 */
public final class MemoryMetricCollector {

  public static final pd.a_2 logger = pd.a_2.d();
  /**
   * A single thread runs one task at a time, so buildMetric calls never overlap.
   */
  public final ScheduledExecutorService executor;
  /**
   * Lets the scheduler thread add results while other threads read without a lock.
   */
  public final ConcurrentLinkedQueue<MemoryMetric> pendingMetrics;
  public ScheduledFuture scheduledTask;
  public long intervalMs;
  public final Runtime runtime;

  public MemoryMetricCollector() {
    ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    Runtime runtime = Runtime.getRuntime();
    this.scheduledTask = null;
    // Stays -1 until startPeriodicCollection records an interval.
    this.intervalMs = -1;
    this.executor = executor;
    this.pendingMetrics = new ConcurrentLinkedQueue<>();
    this.runtime = runtime;
  }

  /**
   * Schedules {@link #buildMetric(MemorySample) buildMetric} to be called 1 time in
   * background thread.
   */
  public final void scheduleCollect(final MemorySample sample) {
    synchronized (this) {
      try {
        executor.schedule(
            () -> {
              MemoryMetric metric = buildMetric(sample);
              // ConcurrentLinkedQueue rejects null elements, so a missing sample must be filtered
              // out here.
              if (metric != null) {
                pendingMetrics.add(metric);
              }
            },
            0,
            TimeUnit.MILLISECONDS);
      } catch (RejectedExecutionException e) {
        // Schedule throws this when the executor cannot accept the task, for example after
        // shutdown.
        logger.f("Unable to collect Memory Metric: " + e.getMessage());
      }
    }
  }

  /**
   * Schedules {@link #buildMetric(MemorySample) buildMetric} to be called every
   * "memIntervalMs" in background thread.
   */
  public final synchronized void startPeriodicCollection(long memIntervalMs, final MemorySample sample) {
    // memIntervalMs must be positive, because scheduleAtFixedRate throws IllegalArgumentException
    // otherwise, and that exception is not caught here.
    intervalMs = memIntervalMs;
    try {
      // Cancels any earlier task before replacing its reference, so only one task runs.
      if (scheduledTask != null) {
        // Passing false lets a run already in progress finish instead of interrupting it.
        scheduledTask.cancel(false);
      }
      // The first run starts immediately, with zero delay, and each later run follows
      // memIntervalMs after the previous start.
      scheduledTask =
          executor.scheduleAtFixedRate(
              () -> {
                MemoryMetric metric = buildMetric(sample);
                if (metric != null) {
                  pendingMetrics.add(metric);
                }
              },
              0,
              memIntervalMs,
              TimeUnit.MILLISECONDS);
    } catch (RejectedExecutionException e) {
      logger.f("Unable to start collecting Memory Metrics: " + e.getMessage());
    }
  }


  public final MemoryMetric buildMetric(MemorySample sample) {
    if (sample == null) {
      return null;
    }

    long startTimeUs = sample.startTimeUs;
    // Client time is start plus elapsed: a start of 1,000,000 µs and 250 µs elapsed give
    // 1,000,250.
    long clientTimeUs = sample.elapsedUs() + startTimeUs;
    w_2.a_2 metric = MemoryMetric.newBuilder();

    metric.y();
    MemoryMetric.setTimestamp((MemoryMetric) metric.C, clientTimeUs);

    // Used heap is total minus free: 64 MB total with 24 MB free gives 40 MB used.
    long usedHeapSize = runtime.totalMemory() - runtime.freeMemory();
    int value = MemoryUtils.memoryBytesToKBytes(s_2.q(5) * usedHeapSize / 1024L);

    metric.y();
    MemoryMetric.setUsedKb((MemoryMetric) metric.C, value);

    return (MemoryMetric) metric.w();
  }
}
