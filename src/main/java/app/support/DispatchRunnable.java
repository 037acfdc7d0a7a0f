/*
 * Runs one of many small deferred actions on whatever thread executes it, choosing the action from
 * an integer kind and casting the two stored objects to the types that action expects. Most cases
 * apply the payload to the target: running a queued command and then letting its executor schedule
 * the next, clearing queue entries, delivering an event, restoring a stored token, logging stream
 * closes and headers, or recording metrics. Any kind with no case of its own, including 3 and 14,
 * falls to the default branch, which decodes an audio file into a waveform and posts it to another
 * handler. Every throwable escapes run unchanged through rethrow.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.util.LongSparseArray;

import app.callback.ValueSupplier;
import app.data.ReferenceCleaner;
import app.tasks.CountdownWorker;
import app.ui.helpers.DialogUtils;

import cache.ItemCache;

import kotlin.jvm.internal.Intrinsics;

import concurrency.LimitedExecutor;
import concurrency.ThreadConfig;

import events.EventListener;
import events.ListenerEvent;

import executors.CommandExecutor;

import io.binary.SampleReader;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Semaphore;

import kotlin.Unit;

import lazy.LazyValueSet;
import lazy.ValueProvider;

import logging.DebugLog;

import logs.LoggerConfig;

import metrics.MemoryMetricCollector;
import metrics.ReporterCollector;

import net.NetworkRequest;

import app.shared.OperationQueue;

import org.lanrebex.circuit.emulator.tool.model.circuit.AudioInputModel;

import perf.PerfPrefsProvider;

import perflog.AndroidLogger;

import perfmodel.NetworkMetric;
import perfmodel.TraceMetric;

import precheck.Preconditions;

import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.e_2$a;
import androidx.room.e_2$b;

import results.ResultSink;

import rpc.BaseGateGraphic;
import rpc.EnumEntries;
import rpc.HeaderBlock;

import stream.BaseStream;
import stream.HeaderConstants;
import stream.StreamState;

import tokens.AppCheckConstants;
import tokens.AppCheckToken;
import tokens.AppCheckTokenStore;

import wave.WaveformBuilder;

// Runnable that performs one of several small tasks, selected by kind.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; it must agree with the runtime types of target and payload, since
     * each branch casts them without checking and a mismatch fails with ClassCastException.
     */
    public final int kind;

    /**
     * Object the chosen action works on, such as an executor, store or collector; in the default
     * branch it is the audio File.
     */
    public final Object target;

    /**
     * Argument of the chosen action, such as the command to run or the data to apply; in the
     * default branch it is the AudioInputModel that receives the result.
     */
    public final Object payload;

    public DispatchRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Handles kind 5: target is the database and payload the changed table names. A copy of the
     * names is passed to each wrapper in the tracker's map, skipping entries whose key is an e_2$a
     * instance, and the walk runs inside synchronized on that map so code locking the same map
     * cannot change it mid-loop.
     */
    private void notifyTablesChanged() {
        final androidx.room.e_2 database = (androidx.room.e_2) target;
        final String[] tables = (String[]) payload;
        int version = e_2$b.d;
        Intrinsics.checkNotNullParameter(database, "this$0");
        Intrinsics.checkNotNullParameter(tables, "$tables");
        androidx.room.c_2 tracker = database.b;
        // Observers get a new array, so later changes to the caller's array do not reach them.
        String[] copy = Arrays.copyOf(tables, tables.length);
        tracker.getClass();
        Intrinsics.checkNotNullParameter(copy, "tables");
        synchronized (tracker.j) {
            for (Map.Entry<androidx.room.c_2.c_3, androidx.room.c_2.d_2> entry : tracker.j) {
                Intrinsics.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                androidx.room.c_2.c_3 key = entry.getKey();
                androidx.room.c_2.d_2 observer = entry.getValue();
                key.getClass();
                if (!(key instanceof e_2$a))
                    observer.b(copy);
            }
            Unit unit = Unit.INSTANCE;
            return;
        }
    }

    /**
     * Handles kind 8: while values is still null the supplier itself is kept in providers for
     * later; once values exists the supplier is invoked at once and only its result is stored. The
     * null check and the add share one lock on the set, so the chosen collection cannot switch
     * between them for code that locks the same object.
     */
    private void addLazyValue() {
        LazyValueSet lazyValue = (LazyValueSet) target;
        final ValueSupplier<Object> supplier = (ValueSupplier<Object>) payload;
        Object any = supplier;
        synchronized (lazyValue) {
            Set<Object> collection;
            if (lazyValue.values == null) {
                collection = lazyValue.providers;
            } else {
                collection = lazyValue.values;
                // get() runs inside the lock, so a slow supplier holds the set's monitor until it
                // returns.
                any = supplier.get();
            }
            collection.add(any);
        }
    }

    @Override
    public void run() {
        // Any throwable from a branch, checked or not, is rethrown as is rather than wrapped.
        try {
            switch (kind) {
                case 0 -> {
                    final TaskRunner.TrackedTask tracker = (TaskRunner.TrackedTask) target;
                    final Runnable command = (Runnable) payload;
                    tracker.getClass();
                    // Kind 0: the return still runs the finally block, so the next task is
                    // scheduled whether the command completes or throws.
                    try {
                        command.run();
                        return;
                    } finally {
                        tracker.scheduleNext();
                    }
                }
                // Kind 1: passes the target cache and the payload LongSparseArray to the cache
                // updater.
                case 1 -> ItemCache.ItemCacheUpdater.update((ItemCache) target, (LongSparseArray) payload);
                case 2 -> {
                    final OperationQueue executor = (OperationQueue) target;
                    final OperationQueue.QueuedOperation operation = (OperationQueue.QueuedOperation) payload;
                    Intrinsics.checkNotNullParameter(executor, "this$0");
                    Intrinsics.checkNotNullParameter(operation, "$operation");
                    // Kind 2: the operation is removed from both the pending and the running
                    // collection, so it is dropped whichever stage it had reached.
                    executor.pendingOperations.remove(operation);
                    executor.runningOperations.remove(operation);
                }
                case 4 -> {
                    final ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) target;
                    Context context = (Context) payload;
                    initializer.getClass();

                    // Delay is 5000 plus a random value in [0, 1000), so the install runs 5000 to
                    // 5999 ms later; Math.max(1000, 1) is always 1000.
                    final int delay = new Random().nextInt(Math.max(1000, 1)) + 5000;
                    // From API 28 the Handler comes from a helper on ProfileInstallerInitializer,
                    // earlier releases build a plain one; both use the main looper, so the delayed
                    // task runs on the main thread.
                    final Handler handler = Build.VERSION.SDK_INT >= 28
                            ? ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                            : new Handler(Looper.getMainLooper());
                    handler.postDelayed(new DelayedInstaller(context, 1), delay);
                }
                case 5 -> notifyTablesChanged();
                case 6 -> {
                    final Runnable command = (Runnable) payload;
                    final CommandExecutor executor = (CommandExecutor) target;
                    Intrinsics.checkNotNullParameter(command, "$command");
                    Intrinsics.checkNotNullParameter(executor, "this$0");
                    // Kind 6, also set by the second constructor: the finally block lets the
                    // executor schedule its next command even if this one throws.
                    try {
                        command.run();
                    } finally {
                        executor.scheduleNext();
                    }
                }
                case 7 -> {
                    final AppCheckTokenStore checkTokenStore = (AppCheckTokenStore) target;
                    final ResultSink sink = (ResultSink) payload;

                    final LoggerConfig loggerConfig = AppCheckConstants.logger;
                    // Token type and token string come from the same SharedPreferences; a token is
                    // only rebuilt when both are present.
                    final ValueProvider<SharedPreferences> provider = checkTokenStore.storage.preferences;
                    final String rawTokenType = provider.get().getString("com.google.firebase.appcheck.TOKEN_TYPE", null);
                    final String tokenString = provider.get().getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null);
                    AppCheckToken token = null;
                    if (rawTokenType != null && tokenString != null) {
                        try {
                            // valueOf throws IllegalArgumentException for a stored name with no
                            // matching TokenType, which the catch turns into a log entry and
                            // removal of both keys.
                            final int type = AppCheckConstants.TokenType.valueOf(rawTokenType).ordinal();
                            // Ordinal 0 is rebuilt with fromSerialized and 1 with fromRaw; any
                            // other ordinal only logs an error and leaves token null.
                            if (type == 0)
                                token = AppCheckToken.fromSerialized(tokenString);
                            else if (type == 1)
                                token = AppCheckToken.fromRaw(tokenString);
                            else
                                Log.e(loggerConfig.tag, "Reached unreachable section in #retrieveAppCheckToken()", null);
                        } catch (IllegalArgumentException e) {
                            String message = vellalor.datastore.preferences.protobuf.s_2.z("Failed to parse TokenType of stored token  with type [", rawTokenType, "] with exception: ").append(e.getMessage()).toString();
                            String tag = loggerConfig.tag;
                            Log.e(tag, message, null);
                            // Both keys are removed together so a later read does not meet the
                            // same unparseable pair; apply writes the change asynchronously.
                            provider.get().edit().remove("com.google.firebase.appcheck.APP_CHECK_TOKEN").remove("com.google.firebase.appcheck.TOKEN_TYPE").apply();
                        }
                    }
                    // A null token leaves any earlier cachedToken in place.
                    if (token != null)
                        checkTokenStore.cachedToken = token;
                    // The sink completes with null whether or not a token was restored, as long as
                    // nothing threw before this line.
                    sink.setResult(null);
                }
                case 8 -> addLazyValue();
                case 9 -> {
                    // Kind 9: target is a map entry whose key is the listener; the entry's value
                    // is not used.
                    final Map.Entry<EventListener, ?> entry = (Map.Entry<EventListener, ?>) target;
                    final EventListener listener = entry.getKey();
                    final ListenerEvent event = (ListenerEvent) payload;
                    listener.onEvent(event);
                }
                case 10 -> {
                    final ThreadConfig threadConfig = (ThreadConfig) target;
                    final Runnable command = (Runnable) payload;
                    // Kind 10: priority and StrictMode policy are applied to the thread running
                    // this runnable before the command and stay set on it afterwards; a null
                    // policy leaves the current one unchanged.
                    android.os.Process.setThreadPriority(threadConfig.priority);
                    final StrictMode.ThreadPolicy strictModeThread = threadConfig.threadPolicy;
                    if (strictModeThread != null)
                        StrictMode.setThreadPolicy(strictModeThread);
                    command.run();
                }
                case 11 -> {
                    final LimitedExecutor executor = (LimitedExecutor) target;
                    final Runnable command = (Runnable) payload;
                    final Semaphore semaphore = executor.permits;
                    // Kind 11: the permit is released and scheduleNext called in finally, release
                    // first, so both happen even when the command throws.
                    try {
                        command.run();
                    } finally {
                        semaphore.release();
                        executor.scheduleNext();
                    }
                }
                case 12 -> {
                    final BaseStream.StreamCallback dataLoss = (BaseStream.StreamCallback) target;
                    final BaseGateGraphic status = (BaseGateGraphic) payload;
                    dataLoss.getClass();
                    // Kind 12: an OK status is logged at debug level and any other at warn, each
                    // tagged with the outer stream's identity hash in hex.
                    if (status.isOk())
                        DebugLog.debug(dataLoss.outer.getClass().getSimpleName(), "(%x) Stream closed.", System.identityHashCode(dataLoss.outer));
                    else
                        DebugLog.warn(dataLoss.outer.getClass().getSimpleName(), "(%x) Stream closed with status: %s.", System.identityHashCode(dataLoss.outer), status);
                    // checkState fails if the outer stream was never started; otherwise the stream
                    // is closed in the Error state with the received status, even when that status
                    // is OK.
                    EnumEntries.checkState(dataLoss.outer.isStarted(), "Can't handle server close on non-started stream!");
                    dataLoss.outer.close(StreamState.Error, status);
                }
                case 13 -> {
                    final BaseStream.StreamCallback dataLoss = (BaseStream.StreamCallback) target;
                    HeaderBlock headers = (HeaderBlock) payload;
                    dataLoss.getClass();
                    HashMap<String, String> headerMap = new HashMap<>();
                    final Set<String> keys;
                    // Kind 13: header names are gathered into an unmodifiable set; an empty block
                    // yields the empty set and the loop below does nothing.
                    if (headers.size == 0) {
                        keys = Collections.emptySet();
                    } else {
                        HashSet<String> names = new HashSet<>(headers.size);
                        for (int index = 0; index < headers.size; index++) {
                            // new String(bytes, 0) sets each char's high byte to 0, so every name
                            // byte becomes one char.
                            names.add(new String(headers.nameAt(index), 0));
                        }
                        keys = Collections.unmodifiableSet(names);
                    }
                    for (String key : keys) {
                        // Only names found in loggedHeaders after lowercasing with Locale.ENGLISH
                        // are copied with their values; the fixed locale keeps the case mapping
                        // the same on every device.
                        if (HeaderConstants.loggedHeaders.contains(key.toLowerCase(Locale.ENGLISH))) {
                            HeaderBlock.Marshaller marshaller = HeaderBlock.asciiMarshaller;
                            BitSet bits = HeaderBlock.KeyRules.validChars;
                            headerMap.put(key, (String) headers.get(new HeaderBlock.StringKey<>(key, marshaller)));
                        }
                    }
                    // Nothing is logged when no header name is in loggedHeaders.
                    if (!headerMap.isEmpty()) {
                        DebugLog.debug(dataLoss.outer.getClass().getSimpleName(), "(%x) Stream received headers: %s", System.identityHashCode(dataLoss.outer), headerMap);
                    }
                }
                case 15 -> {
                    final ResultSink sink = (ResultSink) target;
                    final Callable<?> work = (Callable<?>) payload;
                    // Kind 15: the callable's value completes the sink; on an exception the sink
                    // receives it and it is also rethrown wrapped in RuntimeException, so the
                    // caller of run sees the failure too.
                    try {
                        sink.setResult(work.call());
                    } catch (Exception e) {
                        sink.setException(e);
                        throw new RuntimeException(e);
                    }
                }
                case 16 -> {
                    final PerfPrefsProvider provider = (PerfPrefsProvider) target;
                    final Context context = (Context) payload;
                    // Kind 16: preferences are opened once; a null context or an already set field
                    // leaves it as is. Mode 0 is Context.MODE_PRIVATE.
                    if (provider.preferences == null && context != null) {
                        provider.preferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                    }
                }
                case 17 -> {
                    final ReporterCollector collector = (ReporterCollector) target;
                    final NetworkRequest request = (NetworkRequest) payload;
                    AndroidLogger logger = ReporterCollector.logger;
                    // Kind 17: the request is turned into a metric and only a non-null result is
                    // queued in pendingMetrics.
                    TraceMetric metric = collector.buildMetric(request);
                    if (metric != null)
                        collector.pendingMetrics.add(metric);
                }
                case 18 -> {
                    final MemoryMetricCollector collector = (MemoryMetricCollector) target;
                    final NetworkRequest request = (NetworkRequest) payload;
                    AndroidLogger logger = MemoryMetricCollector.logger;
                    // Same as kind 17, building a NetworkMetric instead of a TraceMetric.
                    NetworkMetric metric = collector.buildMetric(request);
                    if (metric != null)
                        collector.pendingMetrics.add(metric);
                }
                case 19 -> {
                    final com.google.firebase.storage.s_2 holder = (com.google.firebase.storage.s_2) target;
                    final Object thread = payload;
                    holder.getClass();
                    // Kind 19: the payload goes through requireNonNull first, then is removed from
                    // holder.b, holder.a and ReferenceCleaner.instance within one synchronized
                    // block, so the three removals happen together for code that locks the same
                    // object.
                    Preconditions.requireNonNull(thread);
                    synchronized (holder.c.a) {
                        holder.b.remove(thread);
                        holder.a.remove(thread);
                        ReferenceCleaner.instance.remove(thread);
                    }
                }
                default -> {
                    // Default branch, reached by kinds 3, 14 and any value not listed above: the
                    // target file is decoded into levels, copied into a WaveformBuilder and posted
                    // to DialogUtils.colorHolder in a CountdownWorker built from the model, 24 and
                    // the waveform.
                    final File audioFile = (File) target;
                    final AudioInputModel model = (AudioInputModel) payload;
                    Intrinsics.checkNotNullParameter(audioFile, "$file");
                    Intrinsics.checkNotNullParameter(model, "this$0");
                    // A missing file makes FileInputStream throw FileNotFoundException, which
                    // leaves run unchanged through rethrow.
                    SampleReader codec = new SampleReader(new FileInputStream(audioFile));
                    ArrayList<Float> list = new ArrayList<>();
                    float[] chunk = new float[1024];
                    int buffered;
                    // fillChunk returns up to 1024 levels per call and 0 once the input is
                    // exhausted; for 2500 levels the calls return 1024, 1024, 452 and then 0.
                    while ((buffered = fillChunk(codec, chunk)) > 0) {
                        int index = 0;
                        while (index < buffered) {
                            list.add(Float.valueOf(chunk[index]));
                            index++;
                        }
                    }
                    // The builder is sized to the exact number of levels read before they are
                    // added.
                    final WaveformBuilder audioWave = new WaveformBuilder(list.size());
                    for (Float amp : list) {
                        Intrinsics.checkNotNullExpressionValue(amp, "get(...)");
                        audioWave.add(amp.floatValue());
                    }
                    DialogUtils.colorHolder.post(new CountdownWorker(model, 24, audioWave));
                }
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Sets kind 6: the command runs first and the executor's scheduleNext follows in finally.
     */
    public DispatchRunnable(Runnable command, CommandExecutor executor) {
        kind = 6;
        payload = command;
        target = executor;
    }

    // Averages one sample of every channel into a single level; throws once the input runs out.
    private static float computeLevel(SampleReader reader) throws Exception {
        float sum = 0.0F;
        int channels;
        for (int i = 0; i < (channels = reader.channels); i++) {
            // Each sample is scaled by 3.051851e-05, so 32767 becomes about 1.0; with two channels
            // reading 32767 and 0 the level is about 0.5. An exception part way through a frame
            // discards the partial sum.
            sum += reader.input.readSample() * 3.051851e-05F;
        }
        return sum / channels;
    }

    // Fills the chunk until it is full or the input ends, returning the number of levels written.
    private static int fillChunk(SampleReader reader, float[] chunk) {
        int count = 0;
        // Any exception from computeLevel ends the chunk early and is not rethrown; the slot it
        // would have filled is left unwritten and not counted.
        while (count < 1024) {
            try {
                chunk[count] = computeLevel(reader);
            } catch (Exception ignored) {
                break;
            }
            count++;
        }
        return count;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; callers write
        // throw rethrow(e) only to satisfy the compiler, since this method never returns normally.
        throw (T) thrown;
    }
}
