/*
 * Runs the log upload end to end: a LoopbackServer backend serves the log config and store tokens,
 * and a second LoopbackServer wraps ObjectStoreStandIn, which stores objects in a temp folder. The
 * servers and the token counter are static and built once, and the tests run in name order because
 * each later test builds on the earlier ones. b_ revokes the keys a_ was given, and c_ turns
 * logging off and removes the log folder. Test threads set volatile flags that the backend handler
 * reads. waitFor polls until the uploader, running on other threads, reaches the expected files.
 */
package com.pridelor.libbase.qlog.pushlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.testing.LoopbackServer;
import com.pridelor.libbase.testing.ObjectStoreStandIn;
import com.pridelor.libbase.utils.DeviceUuid;
import com.zhouyou.http.EasyHttp;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPInputStream;

/**
 * Log upload as the app starts it after consent (LogOssServiceHelper.fetchLogConfig): the backend
 * (a loopback stand-in at the EasyHttp base URL) hands out the log switch and store tokens; the
 * real S3 client sends to https://objects.example:9443, which a JVM proxy setting routes to the
 * loopback object store that keeps the files in a folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LogUploadTest {
    /**
     * Host name the object store answers for; it is also one of the names routed to storeServer.
     */
    private static final String STORE_HOST = "objects.example";

    private static File storeFolder;
    private static ObjectStoreStandIn store;
    private static LoopbackServer storeServer;
    private static LoopbackServer backend;
    /**
     * Volatile because the test thread writes them and the server's request handler reads them.
     */
    private static volatile boolean logSwitch;
    private static volatile boolean storeAcceptsTokens;
    /**
     * Counts issued tokens; token N carries the key "log-key-N".
     */
    private static final AtomicInteger tokens = new AtomicInteger();
    /**
     * Static, so the device folder computed once is reused by the tests that follow.
     */
    private static String deviceDir;

    private Application app;

    @BeforeClass
    public static void startServers() throws Exception {
        storeFolder = Files.createTempDirectory("object-store").toFile();
        store = new ObjectStoreStandIn(storeFolder, STORE_HOST);
        storeServer = new LoopbackServer(store).routeHttps(STORE_HOST, "applogs." + STORE_HOST, "logs.example");
        backend = new LoopbackServer(request -> {
            if (request.path.startsWith("/client/logs/config")) {
                // The switch the current test set goes out as logPushhSw in the config reply.
                return LoopbackServer.Response.json("{\"code\":600,\"data\":{\"logPushhSw\":" + logSwitch
                        + ",\"logConf\":0,\"updMeth\":1000}}");
            }
            if (request.path.startsWith("/client/logs/getOssToken")) {
                // Every token request mints a new key, but the store learns it only while
                // storeAcceptsTokens is set, so in b_ the uploader receives keys that are refused.
                String key = "log-key-" + tokens.incrementAndGet();
                if (storeAcceptsTokens) {
                    store.accept(key);
                }
                return LoopbackServer.Response.json("{\"code\":600,\"data\":{\"accessKeyId\":\"" + key
                        + "\",\"accessKeySecret\":\"secret\",\"securityToken\":\"session\"}}");
            }
            // Any other path gets 404 with an empty body.
            return new LoopbackServer.Response(404, "text/plain", new byte[0]);
        });
    }

    @AfterClass
    public static void stopServers() throws IOException {
        backend.close();
        storeServer.close();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        QLog.init(app);
        EasyHttp.init(app);
        // Points EasyHttp at the loopback backend so fetchLogConfig reaches the handler above.
        EasyHttp.getInstance().setBaseUrl(backend.baseUrl());
    }

    @Test
    public void a_switchOnMergesGzipsAndUploadsFinishedLogs() throws Exception {
        logSwitch = true;
        storeAcceptsTokens = true;
        // Two finished logs are expected to come out as one gzip named after the earlier
        // timestamp, holding both texts in order, and both sources are then deleted.
        File first = writeLog("1700000000000_end.log", "first line\n");
        File second = writeLog("1700000060000_end.log", "second line\n");

        LogOssServiceHelper.getInstance().fetchLogConfig();

        File uploaded = uploadedFile("1700000000000");
        waitFor(() -> uploaded.exists() && !first.exists());
        assertEquals("first line\nsecond line\n", gunzip(uploaded));
        assertFalse(second.exists());
    }

    @Test
    public void b_refusedUploadKeepsTheLogAndRetriesWithANewToken() throws Exception {
        logSwitch = true;
        storeAcceptsTokens = false;
        // Revokes every key issued so far, so a token kept from a_ is refused as well.
        for (int i = 1; i <= tokens.get(); i++) {
            store.revoke("log-key-" + i);
        }
        int tokensBefore = tokens.get();
        int refusedBefore = store.refused();
        File log = writeLog("1700000120000_end.log", "third line\n");
        LogOssServiceHelper.getInstance().fetchLogConfig();

        // Waits for at least one new token and at least one more refusal, which shows the upload
        // failed and was retried.
        waitFor(() -> tokens.get() > tokensBefore && store.refused() > refusedBefore);
        File uploaded = uploadedFile("1700000120000");
        assertTrue(log.exists());
        assertFalse(uploaded.exists());

        // Once the latest key is accepted, the retry succeeds, the object appears and the source
        // log is removed.
        storeAcceptsTokens = true;
        store.accept("log-key-" + tokens.get());
        waitFor(() -> uploaded.exists() && !log.exists());
        assertEquals("third line\n", gunzip(uploaded));
    }

    @Test
    public void c_switchOffDeletesTheLogs() throws Exception {
        // With the switch off the log is deleted, file logging is disabled and the log folder
        // itself is gone.
        logSwitch = false;
        File log = writeLog("1700000180000_end.log", "kept nowhere\n");

        LogOssServiceHelper.getInstance().fetchLogConfig();

        waitFor(() -> !log.exists());
        assertFalse(QLog.isFileLoggingEnabled());
        assertFalse(new File(QLog.getLogDir()).exists());
    }

    private File writeLog(String name, String text) throws IOException {
        File dir = new File(QLog.getLogDir());
        dir.mkdirs();
        // The text is written under a .tmp name and then renamed, so the final _end.log name
        // appears only on a complete file.
        File tmp = new File(dir, name + ".tmp");
        Files.write(tmp.toPath(), text.getBytes(StandardCharsets.UTF_8));
        File log = new File(dir, name);
        assertTrue(tmp.renameTo(log));
        return log;
    }

    /**
     * Where the store keeps a log uploaded under ClientLogs/<package>/<device uuid>/<date>/<name>
     * (the uploader keeps the device uuid of its first pass for the process).
     */
    private File uploadedFile(String name) {
        // The date folder comes from the millisecond timestamp in the name, formatted with the
        // default locale and time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(Long.parseLong(name)));
        if (deviceDir == null) {
            deviceDir = new DeviceUuid(app).getUuidString();
        }
        return store.file("applogs", "ClientLogs/" + app.getPackageName() + "/" + deviceDir + "/" + date + "/" + name);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives the uploader 30 seconds, idling the main looper on each poll so callbacks posted
        // to it run, and sleeping 50 ms between checks.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static String gunzip(File file) throws IOException {
        // Decompresses the whole object and reads it as UTF-8 to compare it with the written text.
        try (GZIPInputStream in = new GZIPInputStream(new FileInputStream(file))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
