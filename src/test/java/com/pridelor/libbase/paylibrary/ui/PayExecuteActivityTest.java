package com.pridelor.libbase.paylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pridelor.libbase.paylibrary.R;
import com.pridelor.libbase.testing.BackendStandIn;
import com.pridelor.libbase.testing.LibbaseTestApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = LibbaseTestApplication.class)
public class PayExecuteActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void payingByWeChatLeavesTheUserUnpaidAndThePageSaysSo() {
        backend.ok("/app/member/info", "{\"isOpen\":true}");
        backend.ok("/api/v1/goPay", "{\"vipTypes\":[{\"vipTypeNum\":\"1\",\"name\":\"Year\",\"price\":\"30\"}]}");
        backend.ok("/api/v1/member/config", "{\"isVip\":false,\"member\":false}");
        PayExecuteActivity activity = Robolectric.buildActivity(PayExecuteActivity.class).setup().get();
        LinearLayout options = activity.findViewById(R.id.qnet_ll_vip_options);
        BackendStandIn.await(() -> options.getChildCount() == 1);

        activity.findViewById(R.id.qnet_tv_pay_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog payDialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PayDialog")).getDialog();
        payDialog.findViewById(R.id.qnet_ll_wx).performClick();
        payDialog.findViewById(R.id.qnet_tv_pay_now).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TextView status = activity.findViewById(R.id.qnet_tv_pay_status);
        String notPaid = activity.getString(R.string.qnet_pay_not_paid);
        BackendStandIn.await(() -> notPaid.contentEquals(status.getText()));
        assertEquals("/api/v1/member/config", backend.requests.get(backend.requests.size() - 1));
        assertFalse(activity.isFinishing());
    }
}
