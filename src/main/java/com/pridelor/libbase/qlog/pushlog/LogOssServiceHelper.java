/*
 * Uploads the app's finished log files to an S3-compatible object store in a loop that reschedules
 * itself. fetchLogConfig or applyLogConfig turns file logging on and calls startUpload, which
 * schedules uploadPendingLogs on a single-thread scheduler. Each pass checks the network and gets
 * a token through initOssToken, which also builds the Moss or Aoss backend in ossClient. It then
 * merges all finished logs into the earliest one, gzips it, hands it to uploadFile and schedules
 * the next pass. Token state is shared between passes, and clientSwitchFlag flips the channel on
 * the next token refresh.
 */
package com.pridelor.libbase.qlog.pushlog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.s3.model.AmazonS3Exception;
import com.pridelor.libbase.data.DataReporter;
import com.pridelor.libbase.qlog.FileLogger;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.qlog.crashreport.CrashReporter;
import com.pridelor.libbase.qlog.pushlog.exception.PushLogException;
import com.pridelor.libbase.qlog.pushlog.http.entity.LogConfig;
import com.pridelor.libbase.qlog.pushlog.http.entity.LogPushOssTokenBean;
import com.pridelor.libbase.qlog.pushlog.s3.AossClient;
import com.pridelor.libbase.qlog.pushlog.s3.MinioHealthMonitor;
import com.pridelor.libbase.qlog.pushlog.s3.MossClient;
import com.pridelor.libbase.qlog.pushlog.s3.S3ObjectStore;
import com.pridelor.libbase.qlog.utils.LogConfigStore;
import com.pridelor.libbase.file.FileUtils;
import com.pridelor.libbase.utils.DeviceUuid;
import com.tencent.bugly.crashreport.BuglyLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPOutputStream;

import qcom.common.QApiResult;
import qcom.common.util.AppLog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * Push-log OSS upload orchestrator. Fetches the OSS token, builds the matching
 * {@link S3ObjectStore} backend and runs the upload loop on a single-thread
 * scheduler. The upload type selects one of two backends:
 *
 * <ul>
 *   <li>{@link MossClient} — type 1000, the primary (Moss) channel.</li>
 *   <li>{@link AossClient} — type 2000, Aliyun OSS (Aoss) channel.</li>
 * </ul>
 */
public class LogOssServiceHelper {
    public static final String TAG = "QlogOssServiceHelper";

    public final long chunkSize = 10240L;
    /** Push interval in milliseconds; updated from the remote LogConfig. */
    private long retryIntervalMillis = 1000L;

    /**
     * Last token received; it is reused while younger than tokenTtlMillis and no channel switch is
     * pending.
     */
    private LogPushOssTokenBean token;
    // 1000: Moss client, 2000: Aoss client
    private int uploadType;
    /** Active upload backend. */
    private S3ObjectStore ossClient;

    /**
     * Bucket used by both backends; it is read only when a client is built, so a change takes
     * effect after the next token fetch.
     */
    private String bucketName = "applogs";
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, so a cached token is reused for up to 30 minutes.
     */
    private long tokenTtlMillis = 30 * 60 * 1000L;
    /**
     * Prefix of every object key; fetchLogConfig fills it with ClientLogs/<package name>/ while it
     * is still empty.
     */
    private String remoteDir = "";
    /**
     * Zero forces the next initOssToken call to fetch, because the current time minus 0 always
     * exceeds the TTL; failed token requests and an InvalidAccessKeyId upload error reset it to 0.
     */
    private long lastTokenTime = 0L;

    /**
     * Set by a 612 token error on the type-1000 channel, by a failed Moss health check after a
     * connection error, and by the health monitor's onHealthy callback; initOssToken clears it
     * with compareAndSet on the next refresh and flips the channel.
     */
    private final AtomicBoolean clientSwitchFlag = new AtomicBoolean(false);

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialisation makes that happen once even with concurrent callers.
     */
    private static class InstanceHolder {
        private static final LogOssServiceHelper INSTANCE = new LogOssServiceHelper();
    }

    /**
     * Every upload pass runs on this one thread, so passes never overlap; after uploadPendingLogs
     * shuts it down, no further pass runs on it.
     */
    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public static LogOssServiceHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public long getLastTokenTime() {
        return lastTokenTime;
    }

    public void setLastTokenTime(long lastTokenTime) {
        this.lastTokenTime = lastTokenTime;
    }

    public String getRemoteDir() {
        return remoteDir;
    }

    public void setRemoteDir(String remoteDir) {
        this.remoteDir = remoteDir;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    /**
     * Reuses the cached OSS token while it is valid, otherwise fetches a new
     * one and rebuilds {@link #ossClient} for the current upload type.
     */
    private void initOssToken(Context appContext, UploadCallback callback) {
        // Without a base URL the token request cannot be built, so the caller gets an error and
        // the upload loop just reschedules.
        if (TextUtils.isEmpty(EasyHttp.getBaseUrl())) {
            callback.onError(new NullPointerException("BaseUrl = null"));
            return;
        }

        // The type is reset to 1000 on every call, and the stored LogConfig (upd method, else the
        // first base method) is consulted only while no client exists. Once a client is built, a
        // refresh without a pending switch asks for a type-1000 token and rebuilds the Moss
        // client.
        uploadType = 1000;
        if (ossClient == null) {
            QLog.d(TAG, "第一次创建 OssClient");

            LogConfig logConfig = LogConfigStore.load(appContext);
            if (logConfig != null) {
                if (logConfig.getUpdMeth() != 0) {
                    this.uploadType = logConfig.getUpdMeth();
                } else if (logConfig.getBaseUpdMeth() != null && !logConfig.getBaseUpdMeth().isEmpty()) {
                    this.uploadType = logConfig.getBaseUpdMeth().get(0);
                }
            }
        }

        // Token still warm and no channel switch pending — fall back to the
        // cached token so we avoid an unnecessary HTTPS round trip.
        if (System.currentTimeMillis() - lastTokenTime < tokenTtlMillis && !clientSwitchFlag.get()) {
            if (callback != null && token != null) {
                callback.onSuccess(token);
                return;
            }
            // No cached token to hand out; reset so the next call fetches one.
            lastTokenTime = 0L;
        } else {
            QLog.d(TAG, "刷新ossToken");
            // compareAndSet consumes a switch request once. Moss, or no client yet with type 1000,
            // moves to 2000 and starts the health monitor, whose onHealthy sets the flag again so
            // a later refresh returns to Moss; an Aoss client moves back to 1000.
            if (clientSwitchFlag.compareAndSet(true, false)) {
                QLog.d(TAG, "切换OssClient");
                if (ossClient instanceof MossClient || (ossClient == null && uploadType == 1000)) {
                    QLog.d(TAG, "当前 Moss");
                    DataReporter.report(appContext, "ct_e_MioErr");
                    MinioHealthMonitor.getInstance().start(new MinioHealthMonitor.HealthCallback() {
                        @Override
                        public void onHealthy() {
                            QLog.d(TAG, "Moss 恢复正常");
                            clientSwitchFlag.set(true);
                        }
                    });
                    uploadType = 2000;
                } else if (ossClient instanceof AossClient) {
                    QLog.d(TAG, "当前 Aoss");
                    uploadType = 1000;
                }
            }

            QLog.d(TAG, "currentType : " + uploadType);

            // source carries the channel type so the server issues credentials for that backend;
            // for example, right after a switch away from Moss source is 2000 and onSuccess builds
            // an AossClient.
            EasyHttp.get("/client/logs/getOssToken").syncRequest(true)
                    .params("source", String.valueOf(uploadType))
                    .execute(new CallBackProxy<QApiResult<LogPushOssTokenBean>, LogPushOssTokenBean>(new SimpleCallBack<LogPushOssTokenBean>() {
                        @Override
                        public void onError(ApiException e) {
                            // Code 612 on the Moss channel requests a switch without clearing
                            // lastTokenTime; the set flag alone bypasses the warm-token branch on
                            // the next call. Any other error zeroes lastTokenTime so the next call
                            // fetches again on the same channel.
                            if (e.getCode() == 612) {
                                if (uploadType == 1000) {
                                    QLog.d(TAG, "Moss 异常");
                                    clientSwitchFlag.set(true);
                                }
                            } else {
                                lastTokenTime = 0L;
                            }
                            QLog.d(TAG, "initOssToken onError : " + e.getMessage());

                            if (callback != null) {
                                callback.onError(e);
                            }
                        }

                        @Override
                        public void onSuccess(LogPushOssTokenBean bean) {
                            QLog.d(TAG, "initOssToken onSuccess");
                            if (bean != null) {
                                try {
                                    // Token and timestamp are stored before the client is built,
                                    // so if building the client throws, the next call within the
                                    // TTL still hands out this token from the cache.
                                    token = bean;
                                    lastTokenTime = System.currentTimeMillis();
                                    if (uploadType == 2000) {
                                        initAossClient(bean);
                                    } else {
                                        initMossClient(bean);
                                    }
                                    if (callback != null) {
                                        callback.onSuccess(bean);
                                    }
                                } catch (Exception e) {
                                    if (callback != null) {
                                        callback.onError(e);
                                    }
                                }
                            } else if (callback != null) {
                                callback.onError(new NullPointerException("OssTokenBean = null"));
                            }
                        }
                    }) {});
        }
    }



    /**
     * Builds the Moss backend from the token's temporary credentials and the current bucketName;
     * it is called only after a successful token fetch.
     */
    private void initMossClient(LogPushOssTokenBean tokenBean) {
        ossClient = new MossClient(
                "https://objects.example:9443",
                tokenBean.getAccessKeyId(), tokenBean.getAccessKeySecret(),
                tokenBean.getSecurityToken(),
                bucketName);
    }

    /**
     * Same as initMossClient, but for the type-2000 channel with its own fixed endpoint.
     */
    private void initAossClient(LogPushOssTokenBean token) {
        ossClient = new AossClient(
                "https://oss-cn-shenzhen.aliyuncs.com",
                token.getAccessKeyId(), token.getAccessKeySecret(),
                token.getSecurityToken(),
                bucketName);
    }

    /**
     * Uploads the log file under the remote dir and the per-device id prefix,
     * then deletes the local file.
     */
    public void uploadFile(String filePath, String fileName) throws Throwable {
        // The measured time covers name parsing, upload and local deletion; more than 1000 ms is
        // reported as a PushLogException.
        long uploadStart = System.currentTimeMillis();
        Log.d(TAG, "updateFile");
        // The part after the first '-' (or the whole name) is read as a
        // millisecond timestamp; when it parses, the file goes into a
        // yyyy-MM-dd folder.

        try {
            // Example: "2-12345" gives "12345", read as 12345 ms and formatted with the default
            // locale and time zone into a yyyy-MM-dd folder; a name such as "abc" fails
            // Long.parseLong, the exception is swallowed and the name stays as given.
            String names = parseRemotePart(fileName);
            long timestamp = Long.parseLong(names);
            String date = formatDate(timestamp);
            if (!TextUtils.isEmpty(date)) {
                fileName = date + File.separator + fileName;
            }
        } catch (Throwable ignored) {
            // Fallback to the input name when the file timestamp does not parse.
        }

        BuglyLog.d(TAG, "updateFile 开始上传 : " + filePath);

        // The object key is remoteDir + device UUID + separator + fileName; an upload exception
        // propagates before the deletion below, so the local file stays for the caller.
        ossClient.upload(remoteDir + getLogDir() + File.separator + fileName, new File(filePath));
        BuglyLog.d(TAG, "updateFile 上传完成 ");

        if (new File(filePath).delete()) {
            BuglyLog.d(TAG, "updateFile 删除文件完成 ");
        } else {
            BuglyLog.d(TAG, "updateFile 删除文件失败 ");
        }

        long duration = System.currentTimeMillis() - uploadStart;
        QLog.d(TAG, "上传Log文件耗时 : " + duration + "毫秒");
        if (duration > 1000) {
            CrashReporter.report(new PushLogException("上传文件到OSS超过一秒"));
        }
    }

    /**
     * Device UUID shared by all instances, computed lazily from QLog's context on first use.
     */
    private static String cachedLogDir;
    /**
     * Messages already reported as ct_e_LogPErr, so each distinct upload-failure message is
     * reported once for the life of this instance.
     */
    ArrayList<String> errorList = new ArrayList<>();

    private String getLogDir() {
        if (TextUtils.isEmpty(cachedLogDir)) {
            cachedLogDir = new DeviceUuid(QLog.getContext()).getUuidString();
        }
        return cachedLogDir;
    }

    public void scheduleUpload(Context appContext) {
        // The delay is always one second; retryIntervalMillis is not read here.
        scheduler.schedule(() -> {
            uploadPendingLogs(appContext);
        }, 1, TimeUnit.SECONDS);
    }

    /**
     * One upload pass on the scheduler thread; it schedules the next pass
     * unless file logging is disabled.
     */
    private void uploadPendingLogs(Context appContext) {
        // Turning file logging off, for example through a failed config fetch, ends the loop here;
        // the uploading flag stays set, so startUpload will not start it again.
        if (!QLog.isFileLoggingEnabled()) {
            scheduler.shutdown();
            return;
        }

        // An offline pass is reported and retried one second later without touching the token.
        if (!isNetworkAvailable(QLog.getContext())) {
            CrashReporter.report(new PushLogException("网络异常不上传log"));
            scheduleUpload(appContext);
            return;
        }

        initOssToken(appContext, new UploadCallback() {
            @Override
            public void onSuccess(LogPushOssTokenBean token) {
                // Each early exit below reschedules, so a missing client, log directory or
                // finished log only delays the next pass.
                if (ossClient == null || TextUtils.isEmpty(QLog.getLogDir())) {
                    scheduleUpload(appContext);
                    return;
                }
                final File directory = new File(QLog.getLogDir());
                if (!directory.exists()) {
                    scheduleUpload(appContext);
                    return;
                }
                // Merging first means one file per pass is compressed and uploaded, carrying the
                // content of every finished log.
                File mergedFile = mergeLogsIntoEarliest(directory);
                if (mergedFile == null || !mergedFile.exists()) {
                    scheduleUpload(appContext);
                    return;
                }
                QLog.d(TAG, "准备上传 currentType : " + uploadType);
                File gzipFile = null;
                // Only a merged file whose base name ends in _end is uploaded; getBaseName yields
                // the part between the last '/' and the last '.'.
                if (getBaseName(mergedFile.getAbsolutePath()).endsWith("_end")) {
                    try {
                        // Example: /logs/12345_end.log becomes /logs/12345_end_compress.log, whose
                        // base name 12345_end_compress is cut to 12345 before uploadFile files it
                        // under the date derived from 12345.
                        gzipFile = new File(stripExtension(mergedFile.getAbsolutePath()) + "_compress.log");
                        compressFile(mergedFile.getAbsoluteFile(), gzipFile);
                        if (gzipFile.exists() && gzipFile.length() > 0) {
                            QLog.d(TAG, "压缩成功 : " + gzipFile.getAbsolutePath());
                            uploadFile(gzipFile.getAbsolutePath(), getBaseName(gzipFile.getAbsolutePath()).replace("_end", "").replace("_compress", ""));
                            // The merged source is removed only after uploadFile returns normally;
                            // after a failure it stays and is again the earliest file merged into
                            // on the next pass.
                            if (mergedFile.exists()) {
                                mergedFile.delete();
                            }
                        }
                    } catch (Throwable e) {
                        // Handling order:
                        //   1. A connection failure of the Moss backend
                        //      (ConnectException inside AmazonClientException)
                        //      marks the client for switching unless the health
                        //      check says Moss is fine, then reschedules.
                        //   2. AmazonS3Exception InvalidAccessKeyId resets
                        //      lastTokenTime so the next pass fetches a new token.
                        //   3. Each distinct error message is reported once
                        //      via errorList.
                        //   4. The compressed file is deleted afterwards.
                        if (e instanceof AmazonClientException && e.getCause() instanceof ConnectException) {
                            // MOss / Moss network anomaly
                            QLog.d(TAG, "MOss服务器连接异常 : " + e.getMessage());
                            // Only the Moss channel reacts to connection errors with a switch; the
                            // health check retries before deciding, and the return skips the
                            // reporting below.
                            if (ossClient instanceof MossClient) {
                                if (!MinioHealthMonitor.getInstance().isMinioHealthyWithRetry()) {
                                    QLog.d(TAG, "准备切换client");
                                    clientSwitchFlag.set(true);
                                } else {
                                    QLog.d(TAG, "通过接口请求MOss服务是正常的");
                                }
                                scheduleUpload(appContext);
                                return;
                            }
                        }

                        if (e instanceof AmazonS3Exception && "InvalidAccessKeyId".equals(((AmazonS3Exception) e).getErrorCode())) {
                            // 清理缓存等
                            getInstance().setLastTokenTime(0);
                        }

                        if (!errorList.contains(e.getMessage())) {
                            errorList.add(e.getMessage());
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("msg", e.getMessage());
                            DataReporter.report(appContext, "ct_e_LogPErr", map);
                        }

                        e.printStackTrace();
                        QLog.d(TAG, "上传失败  msg : " + e.getMessage());
                        QLog.d(TAG, "上传失败 : " + mergedFile.getAbsolutePath());
                        CrashReporter.report(new PushLogException(e));
                    }

                    // uploadFile deletes the gzip after a successful upload, so this deletion
                    // matters after an upload failure that reached the end of the catch block.
                    if (gzipFile != null && gzipFile.exists()) {
                        gzipFile.delete();
                    }
                }
                // Reached whether or not a file was uploaded, which keeps the loop going.
                scheduleUpload(appContext);

            }

            @Override
            public void onError(Exception e) {
                // Token failures, including a missing base URL, are reported and retried after one
                // second.
                CrashReporter.report(new PushLogException(e));
                scheduleUpload(appContext);
            }
        });

    }

    private final AtomicBoolean uploading = new AtomicBoolean(false);

    /**
     * Boots the upload loop. Idempotent + thread-safe via the {@link
     * #uploading} compare-and-set: if another caller already started upload
     * the second call is a no-op.
     */
    public void startUpload(Context appContext) {
        if (!uploading.compareAndSet(false, true)) {
            return;
        }

        scheduleUpload(appContext);
    }

    /**
     * Gzips file into file2 through a 1 KB buffer; an IOException is only printed, so callers must
     * check that file2 exists and is non-empty, as uploadPendingLogs does.
     */
    public static void compressFile(File file, File file2) {
        try (FileInputStream fis = new FileInputStream(file);
             FileOutputStream fos = new FileOutputStream(file2);
             GZIPOutputStream gzipOS = new GZIPOutputStream(fos)) {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                gzipOS.write(buffer, 0, len);
            }
            gzipOS.finish();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends every {@code *_end.log} file in {@code directory} to the earliest
     * one, deleting each appended file, and returns the earliest file (null if
     * the directory is invalid or has no such files). Uses
     * {@link FileChannel#transferTo} for the copy.
     */
    public File mergeLogsIntoEarliest(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return null;
        }

        // Example: 12345_end.log passes the filter, while 12345_end_compress.log and 12345.log do
        // not.
        File[] files = directory.listFiles((dir, name) -> isEndLogFile(dir, name));
        if (files == null || files.length == 0) {
            return null;
        }

        // Sorted by leading timestamp, ascending; names that do not parse get Long.MAX_VALUE and
        // sort last, so files[0] is the oldest parseable log.
        Arrays.sort(files, Comparator.comparingLong(LogOssServiceHelper::parseLogTimestamp));
        File earliest = files[0];

        // Any error stops the merge; it is logged and the earliest file is
        // still returned.
        try (FileChannel dest = new FileOutputStream(earliest, true).getChannel()) {
            // Chunk limit per transferTo call: 10 * 1024 = 10240 bytes.
            long max = 10 * 1024;
            for (int i = 1; i < files.length; i++) {
                File cur = files[i];
                //noinspection ExtractMethodRecommender
                try (FileChannel src = new FileInputStream(cur).getChannel()) {
                    long size = src.size();
                    // Each source is deleted only after its bytes are fully appended; an exception
                    // leaves it and every later file in place for the next merge.
                    transferTo(src, dest, size, max);
                }
                //noinspection ResultOfMethodCallIgnored
                cur.delete();
            }
        } catch (Throwable e) {
            QLog.d(TAG, "mergeLogsWithEndIntoEarliest error : " + e.getMessage());
        }

        return earliest;
    }

    private static boolean isEndLogFile(File dir, String name) {
        return name.contains("_end") && name.endsWith(".log") && !name.contains("_compress");
    }

    /**
     * Reads the first underscore-separated field as the timestamp, or the second when the first is
     * shorter than 3 characters; for example, 12345_end.log gives 12345 and ab_12345_end.log gives
     * 12345.
     */
    private static long parseLogTimestamp(File file) {
        String name = file.getName();
        String[] split = name.split("_");
        String s = split[0].length() < 3 ? "" + split[1] : split[0];
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
        }
        return Long.MAX_VALUE;
    }

    /**
     * Returns the integer before the first '-', or 0 when there is no '-' or it does not parse;
     * for example, 3-12345 gives 3.
     */
    private int parseLeadingNumber(String update) {
        try {
            if (update.contains("-"))
                return Integer.parseInt(update.split("-")[0]);
        } catch (Throwable ignore) {
        }
        return 0;
    }

    /**
     * Increments the leading counter, capped at 9, or prefixes 1- when it is absent: 3-12345
     * becomes 4-12345, 9-12345 stays 9-12345, and 12345 becomes 1-12345. replace rewrites every
     * occurrence of the old prefix and dash, and a non-numeric prefix yields an empty string.
     */
    private String bumpRetryIndex(String update) {
        String up = "";
        try {
            if (update.contains("-")) {
                up = update.split("-")[0];
                int pre = Integer.parseInt(up) + 1;
                if (pre > 9) {
                    pre = 9;
                }
                return update.replace(up + "-", pre + "-");
            }

            return 1 + "-" + update;
        } catch (Throwable ignore) {
        }
        return "";
    }

    /**
     * Returns the Date header of the response for {@code url}, or 0 on any
     * exception.
     */
    private static long fetchRemoteDate(String url) {
        try {
            URLConnection con = new URL(url).openConnection();
            con.connect();
            return con.getDate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Example: /a/b/12345_end.log gives 12345_end; the result is null when the path has no '/' or
     * no '.', and a '.' before the last '/' makes substring throw.
     */
    private static String getBaseName(String path) {
        int p = path.lastIndexOf("/");
        int d = path.lastIndexOf(".");
        if (p != -1 && d != -1) {
            return path.substring(p + 1, d);
        }
        return null;
    }

    /**
     * Example: /logs/12345_end.log gives /logs/12345_end; a name with no dot, a leading dot, or a
     * dot only in a directory name is returned unchanged.
     */
    public static String stripExtension(String str) {
        int pos = str.lastIndexOf('.');
        if (pos <= 0 || pos <= str.lastIndexOf(File.separator)) {
            return str;
        }
        return str.substring(0, pos);
    }

    public long getRetryInterval() {
        return retryIntervalMillis;
    }

    public void setRetryInterval(long retryInterval) {
        this.retryIntervalMillis = retryInterval;
    }


    /**
     * True as soon as any reported network is CONNECTED; a null manager or any exception yields
     * false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean netstate = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo.length > 0) {
                for (NetworkInfo anInfo : networkInfo) {
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        netstate = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            AppLog.e(e.getMessage());
        }
        return netstate;
    }

    /**
     * Result of initOssToken: onSuccess gets either a fresh token with ossClient already built for
     * it or the cached token, and onError gets request, parsing or client-building failures.
     */
    public interface UploadCallback {
        void onSuccess(LogPushOssTokenBean data);

        void onError(Exception e);
    }

    /**
     * Sets the default remote dir, then fetches LogConfig; on success the config is stored for
     * initOssToken's first-client choice and applied, and on failure file logging is turned off,
     * which ends the upload loop at its next pass.
     */
    public void fetchLogConfig() {
        if (TextUtils.isEmpty(EasyHttp.getBaseUrl())) {
            return;
        }
        if (TextUtils.isEmpty(getRemoteDir())) {
            setRemoteDir("ClientLogs" + "/" + QLog.getContext().getPackageName() + File.separator);
        }
        EasyHttp.get("/client/logs/config").execute(new CallBackProxy<QApiResult<LogConfig>, LogConfig>(new SimpleCallBack<LogConfig>() {
            @Override
            public void onError(ApiException e) {
                QLog.d(TAG, "getLogConfig onError : " + e.getMessage());
                QLog.setFileLoggingEnabled(false);
            }

            @Override
            public void onSuccess(LogConfig config) {
                QLog.d(TAG, "getLogConfig onSuccess : " + config.toString());

                LogConfigStore.save(QLog.getContext(), config);

                applyLogConfig(config);
            }
        }) {});
    }

    /**
     * The push period is in seconds, so 30 gives 30000 ms for both the retry interval and the file
     * logger's rotation; 0 or less leaves both unchanged. Turning logging on starts the loop, at
     * most once, and turning it off deletes the log directory on a background thread.
     */
    public void applyLogConfig(LogConfig config) {
        if (config == null) {
            return;
        }
        QLog.d(TAG, "getLogConfig : " + config.toString());
        boolean logOpen = config.isLogSwitch();
        QLog.setFileLoggingEnabled(logOpen);

        if (logOpen) {
            if (config.getLogPushConfig() > 0) {
                setRetryInterval(config.getLogPushConfig() * 1000L);
                FileLogger.setRotateIntervalMs(config.getLogPushConfig() * 1000L);
            }
            getInstance().startUpload(QLog.getContext());
        } else {
            deleteLogsAsync();
        }
    }

    private void deleteLogsAsync() {
        String path = QLog.getLogDir();
        if (!TextUtils.isEmpty(path)) {
            new Thread(() -> deleteDirectory(path)).start();
        }
    }

    private static void deleteDirectory(String path) {
        FileUtils.deleteDirectory(path);
    }

    /**
     * A new SimpleDateFormat is built per call because the class is not thread-safe; it uses the
     * default locale and time zone.
     */
    public static String formatDate(long milliseconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return formatter.format(new Date(milliseconds));
    }

    /**
     * Returns the text after the first '-' up to the next '-', or the input unchanged; "a-" splits
     * into one element, the index error is swallowed and "a-" is returned.
     */
    private String parseRemotePart(String remotePart) {
        try {
            if (remotePart.contains("-")) {
                remotePart = remotePart.split("-")[1];
            }
        } catch (Throwable ignore) {
        }
        return remotePart;
    }

    // Copies size bytes in chunks of at most max bytes; transferTo may move
    // fewer bytes than requested.
    private static void transferTo(FileChannel src, FileChannel dest, long size, long max) throws IOException {
        // Example: size 25000 with max 10240 moves 10240, 10240 and then 4520 bytes.
        long position = 0;
        while (position < size) {
            long count = Math.min(max, size - position);
            long transferred = src.transferTo(position, count, dest);
            if (transferred <= 0) {
                break; // 防止无限循环
            }
            position += transferred;
        }
    }
}
