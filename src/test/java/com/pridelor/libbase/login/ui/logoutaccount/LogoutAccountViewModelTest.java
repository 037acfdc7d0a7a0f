/*
 * Builds LogoutAccountViewModel directly on the application and calls deregisterAccount. The
 * outcome is read from resultLiveData, which holds an ApiException on refusal or a DefaultEntity
 * on success. Each test polls until the live data has a value.
 */
package com.pridelor.libbase.login.ui.logoutaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pridelor.libbase.login.http.entity.DefaultEntity;
import com.pridelor.libbase.testing.BackendStandIn;
import com.zhouyou.http.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogoutAccountViewModelTest {
    private BackendStandIn backend;
    private LogoutAccountViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn(RuntimeEnvironment.getApplication());
        viewModel = new LogoutAccountViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void cancellingWhileNotSignedInIsRefusedWithTheBackendsCode() {
        backend.fail("/api/v1/user/deregister", 401, "not signed in");
        viewModel.deregisterAccount();
        BackendStandIn.await(() -> viewModel.resultLiveData.getValue() != null);

        assertEquals("/api/v1/user/deregister", backend.requests.get(0));
        ApiException error = (ApiException) viewModel.resultLiveData.getValue();
        // The backend's HTTP status and message arrive unchanged as the exception's code and
        // message.
        assertEquals(401, error.getCode());
        assertEquals("not signed in", error.getMessage());
    }

    @Test
    public void anAcceptedCancellationHandsOnTheEmptyAnswer() {
        backend.ok("/api/v1/user/deregister", "{}");
        viewModel.deregisterAccount();
        BackendStandIn.await(() -> viewModel.resultLiveData.getValue() != null);
        // An empty JSON object as the answer is enough to produce a DefaultEntity.
        assertTrue(viewModel.resultLiveData.getValue() instanceof DefaultEntity);
    }
}
