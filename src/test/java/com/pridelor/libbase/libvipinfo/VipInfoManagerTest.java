/*
 * Tests the VipInfoManager singleton against a BackendStandIn that answers /api/v1/member/config.
 * fetch() turns the callback into a return value: the ApiException on failure or the entity on
 * success. The override is reset both before and after each test, because the shared singleton
 * keeps it from one test to the next.
 */
package com.pridelor.libbase.libvipinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.pridelor.libbase.libvipinfo.http.entity.VipInfoEntity;
import com.pridelor.libbase.testing.BackendStandIn;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipInfoManagerTest {
    private BackendStandIn backend;
    private final VipInfoManager manager = VipInfoManager.getInstance();

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn(RuntimeEnvironment.getApplication());
        manager.setVipOverride(false);
    }

    @After
    public void tearDown() {
        manager.setVipOverride(false);
        backend.close();
    }

    /**
     * Polls with BackendStandIn.await until either callback has set the reference, so the caller
     * can tell success from failure by the type that comes back.
     */
    private Object fetch() {
        AtomicReference<Object> answer = new AtomicReference<>();
        manager.fetchVipInfo(new SimpleCallBack<VipInfoEntity>() {
            @Override
            public void onError(ApiException e) {
                answer.set(e);
            }

            @Override
            public void onSuccess(VipInfoEntity entity) {
                answer.set(entity);
            }
        });
        BackendStandIn.await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void notVipByDefaultNorAfterTheBackendSaysSo() {
        assertFalse(manager.getVipInfo().isVip);

        backend.ok("/api/v1/member/config", "{\"isVip\":false,\"member\":false}");
        assertTrue(fetch() instanceof VipInfoEntity);

        assertEquals("/api/v1/member/config", backend.requests.get(0));
        assertFalse(manager.getVipInfo().isVip);
        assertFalse(manager.getVipInfo().member);
    }

    @Test
    public void aMemberAnswerIsCachedAsVipAndTheOverrideIsOnlyTheCallersOwn() {
        // The answer has isVip false but member true, yet the cached info then reads as VIP, so a
        // member answer counts as VIP.
        backend.ok("/api/v1/member/config", "{\"isVip\":false,\"member\":true}");
        fetch();
        assertTrue(manager.getVipInfo().isVip);

        // Saving an empty entity replaces the cached status with a non-VIP one.
        manager.saveVipInfo(new VipInfoEntity());
        assertFalse(manager.getVipInfo().isVip);
        // The override turns the isVip reading on while member stays false, so it changes only
        // that one reading.
        manager.setVipOverride(true);
        assertTrue(manager.getVipInfo().isVip);
        assertFalse(manager.getVipInfo().member);
    }

    @Test
    public void aFailedAnswerLeavesTheCachedStatus() {
        // The non-VIP cache is saved first, so the assertion after the 500 answer shows the
        // failure left it unchanged.
        manager.saveVipInfo(new VipInfoEntity());
        backend.fail("/api/v1/member/config", 500, "server error");
        assertTrue(fetch() instanceof ApiException);
        assertFalse(manager.getVipInfo().isVip);
    }
}
