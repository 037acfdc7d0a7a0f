/*
 * Runs VersionCheckManager.checkUpdate against a LoopbackServer that takes over HTTPS to the store
 * host, with the build brand set and the active network marked as having internet and as
 * validated. The server's handler builds each answer from two fields that a test sets before
 * calling check(). check() blocks on a latch until the callback reports whether there is an
 * update. The last two tests call OppoVersionChecker directly: one checks its HMAC-SHA256 hex
 * output, and one rebuilds the signed string from the headers of a request to a second loopback
 * host.
 */
package com.pridelor.libbase.appupdate.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.pridelor.libbase.appupdate.entity.CredentialConfig;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.testing.LoopbackServer;
import com.pridelor.libbase.utils.AppUtils;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The update check after consent on a vivo phone: VersionCheckManager asks the store's developer
 * API (its fixed host routed to a loopback stand-in that answers the released version of the
 * package) and saves a newer version code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UpdateCheckTest {
    /**
     * The host the server routes; the first recorded request's host is also compared against it.
     */
    private static final String STORE_API = "developer-api.vivo.com.cn";

    private Application app;
    private LoopbackServer store;
    /**
     * Read by the server's handler and written by the test; volatile makes the test thread's
     * writes visible if the handler runs on another thread.
     */
    private volatile int releasedVersionCode;
    /**
     * 0 gives an "ok" answer that can carry data; any other value, such as 4001 in the error test,
     * gives "refused" and no data.
     */
    private volatile int storeCode;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        QLog.init(app);
        MMKV.initialize(app);
        ShadowBuild.setBrand("vivo");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are registered on the active network, so a connectivity query sees a
        // validated internet connection.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        // the store's online-version API: the released version of the asked package
        store = new LoopbackServer(request -> {
            JSONObject body = new JSONObject(request.bodyText());
            String pkg = body.getJSONObject("bizParam").getString("packageName");
            JSONObject answer = new JSONObject().put("code", storeCode).put("msg", storeCode == 0 ? "ok" : "refused");
            // Data is added only when the code is 0, the package asked for is this app's own and
            // the body has a sign field; otherwise the answer carries only code and msg.
            if (storeCode == 0 && pkg.equals(app.getPackageName()) && body.has("sign")) {
                answer.put("data", new JSONObject().put("versionName", "store").put("versionCode", releasedVersionCode));
            }
            return LoopbackServer.Response.json(answer.toString());
        }).routeHttps(STORE_API);
    }

    @After
    public void tearDown() throws Exception {
        store.close();
    }

    @Test
    public void storeWithTheInstalledVersionReportsNoUpdate() throws Exception {
        // The released code equals the installed one, so the check reports no update.
        releasedVersionCode = AppUtils.getVersionCode(app);

        assertFalse(check());
        // -1 is what getSavedMarketVersion returns here, where nothing was saved.
        assertEquals(-1, VersionCheckManager.getSavedMarketVersion());
        LoopbackServer.Request asked = store.requests().get(0);
        assertEquals(STORE_API, asked.host);
        assertEquals("YOUR_VIVO_DEVELOPER_ACCOUNT", new JSONObject(asked.bodyText()).getString("account"));
    }

    @Test
    public void newerStoreVersionIsSaved() throws Exception {
        // Three above the installed code, for example 12 when 9 is installed, so the store version
        // is newer and gets saved.
        releasedVersionCode = AppUtils.getVersionCode(app) + 3;

        assertTrue(check());
        assertEquals(releasedVersionCode, VersionCheckManager.getSavedMarketVersion());
    }

    @Test
    public void storeErrorReportsNoUpdateAndMarksTheMarketVersionUnknown() throws Exception {
        storeCode = 4001;

        assertFalse(check());
        // marketVersionUnknown is a static flag read directly; the refused answer must set it.
        assertTrue(VersionCheckManager.marketVersionUnknown);
        assertEquals(-1, VersionCheckManager.getSavedMarketVersion());
    }

    @Test
    public void oppoSignatureKeepsTheLeadingZeroOfEachByte() {
        // The expected value has 64 hex characters, two for every one of the 32 bytes, so a byte
        // below 16 must keep its leading zero.
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                OppoVersionChecker.hmacSha256("what do ya want for nothing?", "Jefe"));
    }

    @Test
    public void oppoSignatureJoinsTheQueryParametersWithAmpersands() throws Exception {
        // Paths starting with /oauth2 get an access token; every other request gets a result with
        // fullVersionCode 7, which getLatestVersionCode must return.
        try (LoopbackServer oppo = new LoopbackServer(request -> LoopbackServer.Response.json(request.path.startsWith("/oauth2")
                ? "{\"data\":{\"access_token\":\"token\"}}" : "{\"result\":{\"pkg\":\"app\",\"fullVersionCode\":7}}"))
                .routeHttps("openapi.heytapmobi.com")) {
            CredentialConfig credentials = new CredentialConfig();
            credentials.setAccess_key("key");
            credentials.setAccess_secret("secret");
            assertEquals(7, OppoVersionChecker.getLatestVersionCode("app", credentials));

            // Index 1 is the request after the token request, which is the version query that
            // carries the signature headers.
            LoopbackServer.Request asked = oppo.requests().get(1);
            // The signed text is the token followed by timestamp, nonce and pkg pairs joined with
            // ampersands, keyed with the access secret; the timestamp and nonce are read back from
            // the headers the request actually sent.
            assertEquals(OppoVersionChecker.hmacSha256("token&timestamp=" + asked.header("X-Client-Send-Utc-Ms")
                    + "&nonce=" + asked.header("X-Nonce") + "&pkg=app", "secret"), asked.header("X-Api-Sign"));
        }
    }

    private boolean check() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicBoolean update = new AtomicBoolean();
        VersionCheckManager.checkUpdate(app, result -> {
            update.set(result);
            done.countDown();
        });
        // A callback that never fires fails here after 30 seconds instead of hanging the run.
        assertTrue(done.await(30, TimeUnit.SECONDS));
        return update.get();
    }
}
