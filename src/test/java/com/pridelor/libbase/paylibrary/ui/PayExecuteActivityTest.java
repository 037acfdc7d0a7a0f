/*
 * Robolectric tests that drive the pay screens against a BackendStandIn, which answers each
 * request path with fixed JSON. Each test registers its replies, builds the activity directly or
 * reaches it through a VipLabelView click and the intent it starts, then waits with
 * BackendStandIn.await until the plan rows are filled. Dialogs are then found by fragment tag and
 * clicked through. The main looper has to be idled before each lookup because the fragment commits
 * are posted, and dialogOf does that idling. Assertions read view text, the order of backend
 * requests, toasts and whether the activity is finishing.
 */
package com.pridelor.libbase.paylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pridelor.libbase.login.view.VipLabelView;
import com.pridelor.libbase.paylibrary.PayDataStore;
import com.pridelor.libbase.paylibrary.PaySdk;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = LibbaseTestApplication.class)
public class PayExecuteActivityTest {
    /**
     * Created anew in setUp for every test and closed in tearDown, so the stubs and request log of
     * one test belong only to that test.
     */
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
        // Member info reports the feature open, goPay offers one plan and member config says the
        // user is not a member; the last reply is what the status check after paying reads.
        backend.ok("/app/member/info", "{\"isOpen\":true}");
        backend.ok("/api/v1/goPay", "{\"vipTypes\":[{\"vipTypeNum\":\"1\",\"name\":\"Year\",\"price\":\"30\"}]}");
        backend.ok("/api/v1/member/config", "{\"isVip\":false,\"member\":false}");
        PayExecuteActivity activity = Robolectric.buildActivity(PayExecuteActivity.class).setup().get();
        LinearLayout options = activity.findViewById(R.id.qnet_ll_vip_options);
        // The plan rows are added after the goPay reply arrives, so the test waits for exactly the
        // one plan in the stub before clicking pay.
        BackendStandIn.await(() -> options.getChildCount() == 1);

        activity.findViewById(R.id.qnet_tv_pay_now).performClick();
        // Runs the posted fragment transaction so the "PayDialog" fragment and its dialog exist
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog payDialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PayDialog")).getDialog();
        payDialog.findViewById(R.id.qnet_ll_wx).performClick();
        payDialog.findViewById(R.id.qnet_tv_pay_now).performClick();
        // Advances the main looper clock by one second so that work posted with a delay after the
        // pay click gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TextView status = activity.findViewById(R.id.qnet_tv_pay_status);
        String notPaid = activity.getString(R.string.qnet_pay_not_paid);
        // The status text has to become the not-paid string, and the last request must be
        // member/config, so the page checked membership again after the payment attempt and took
        // the false reply as unpaid.
        BackendStandIn.await(() -> notPaid.contentEquals(status.getText()));
        assertEquals("/api/v1/member/config", backend.requests.get(backend.requests.size() - 1));
        assertFalse(activity.isFinishing());
    }

    /**
     * One plan at price 30 with isVip false; after PaySdk init this leads the store to record "0"
     * for HAS_PAY.
     */
    private static final String ONE_PLAN = "{\"userStatus\":{\"isVip\":false},"
            + "\"vipTypes\":[{\"vipTypeNum\":\"1\",\"name\":\"Year\",\"price\":\"30\"}]}";

    /**
     * Idles the main looper so pending commits and dismissals take effect, then returns the tagged
     * dialog, or null once no fragment holds that tag (the success-page test relies on that null).
     */
    private static Dialog dialogOf(AppCompatActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getDialog();
    }

    @Test
    public void theVipLabelOpensThePayPageWhoseBackFirstOffersThePriceAgain() {
        backend.ok("/app/member/info", "{\"isOpen\":true}");
        backend.ok("/api/v1/goPay", ONE_PLAN);
        PaySdk.getInstance().init(RuntimeEnvironment.getApplication(), "test");
        // HAS_PAY "0" is the state in which the label click opens PayExecuteActivity; the last
        // test waits for "1" instead and gets PaySuccessActivity.
        BackendStandIn.await(() -> "0".equals(PayDataStore.getInstance().getExtra("HAS_PAY")));
        // A bare AppCompatActivity only hosts the label view so the activity it starts can be
        // captured.
        AppCompatActivity myPage = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        new VipLabelView(myPage, null).performClick();
        // Robolectric records the started intent without launching it; building the pay page from
        // that intent keeps whatever extras the label put in it.
        Intent open = shadowOf(myPage).getNextStartedActivity();
        assertEquals(PayExecuteActivity.class.getName(), open.getComponent().getClassName());
        PayExecuteActivity activity = Robolectric.buildActivity(PayExecuteActivity.class, open).setup().get();
        LinearLayout options = activity.findViewById(R.id.qnet_ll_vip_options);
        BackendStandIn.await(() -> options.getChildCount() == 1);

        // The first back press shows the "PayBackDialog" retention dialog instead of closing the
        // page.
        activity.onBackPressed();
        assertTrue(dialogOf(activity, "PayBackDialog").isShowing());
        assertFalse(activity.isFinishing());
        DialogFragment retention = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PayBackDialog");
        // The price inside the retention dialog opens the PayDialog again.
        retention.requireView().findViewById(R.id.qnet_tv_vip_price).performClick();
        Dialog payDialog = dialogOf(activity, "PayDialog");
        assertTrue(payDialog.isShowing());
        payDialog.findViewById(R.id.qnet_dialog_close).performClick();

        // The page's close button leads to the retention dialog too; closing that dialog is what
        // finally finishes the activity.
        activity.findViewById(R.id.qnet_pay_close).performClick();
        // Called only to idle the looper so the new retention fragment is committed before it is
        // looked up.
        dialogOf(activity, "PayBackDialog");
        retention = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PayBackDialog");
        retention.requireView().findViewById(R.id.qnet_pay_dialog_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPlanPickedBeforeThePricesAreShownAgainStaysPicked() {
        backend.ok("/app/member/info", "{\"isOpen\":true}");
        backend.ok("/api/v1/goPay", "{\"userStatus\":{\"isVip\":false},\"vipTypes\":["
                + "{\"vipTypeNum\":\"1\",\"name\":\"Year\",\"price\":\"30\"},"
                + "{\"vipTypeNum\":\"2\",\"name\":\"Life\",\"price\":\"98\"}]}");
        PayExecuteActivity activity = Robolectric.buildActivity(PayExecuteActivity.class).setup().get();
        LinearLayout options = activity.findViewById(R.id.qnet_ll_vip_options);
        BackendStandIn.await(() -> options.getChildCount() == 2);

        // Child 1 is the "Life" plan at price 98, and child 0 is "Year" at 30.
        options.getChildAt(1).performClick();
        // what the app does when the user signs out on this page (AppInitApplication.checkPayBeforeLogin)
        activity.initBannerFlag();

        // The second row must still be checked after initBannerFlag refreshed the page.
        assertTrue(((RadioButton) options.getChildAt(1)).isChecked());
        activity.findViewById(R.id.qnet_tv_pay_now).performClick();
        Dialog payDialog = dialogOf(activity, "PayDialog");
        // A price of 98 rather than 30 shows that the pay dialog uses the plan that stayed picked.
        assertEquals(activity.getString(R.string.qnet_pay_price, "98"),
                ((TextView) payDialog.findViewById(R.id.qnet_dialog_tv_price)).getText().toString());
    }

    @Test
    public void theQrChoiceDrawsTheWeChatCodeAndSaysSoWhenTheAlipayCodeIsMissing() throws Exception {
        backend.ok("/app/member/info", "{\"isOpen\":true}");
        backend.ok("/api/v1/goPay", ONE_PLAN);
        // The WeChat QR endpoint returns an order and QR content, while the Alipay endpoint fails
        // with status 500.
        backend.ok("/api/v1/goWxPayQrCode", "{\"orderNum\":\"N1\",\"qrContent\":\"weixin://wxpay/bizpayurl?pr=N1\"}");
        backend.fail("/api/v1/goAliPayQrCode", 500, "no alipay");
        PayExecuteActivity activity = Robolectric.buildActivity(PayExecuteActivity.class).setup().get();
        LinearLayout options = activity.findViewById(R.id.qnet_ll_vip_options);
        BackendStandIn.await(() -> options.getChildCount() == 1);

        activity.findViewById(R.id.qnet_tv_pay_now).performClick();
        Dialog payDialog = dialogOf(activity, "PayDialog");
        // qnet_ll_code selects paying by QR code, so confirming opens "QrCodePayDialog" instead of
        // starting an app payment.
        payDialog.findViewById(R.id.qnet_ll_code).performClick();
        payDialog.findViewById(R.id.qnet_tv_pay_now).performClick();
        Dialog qrDialog = dialogOf(activity, "QrCodePayDialog");
        ImageView code = qrDialog.findViewById(R.id.iv_qr_code);
        // Waits for both the drawn bitmap and the Alipay request, so the failed Alipay reply has
        // already come back when the test switches codes later.
        BackendStandIn.await(() -> code.getDrawable() instanceof BitmapDrawable
                && backend.requests.contains("/api/v1/goAliPayQrCode"));

        // Copies the bitmap's ARGB pixels into an array so ZXing can decode them; the decoded text
        // must equal the qrContent from the stub.
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        assertEquals("weixin://wxpay/bizpayurl?pr=N1",
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());

        // Switching to the other code when its request failed shows the pay_qrcode_ali_error toast
        // and leaves the page open.
        qrDialog.findViewById(R.id.layout_change).performClick();
        assertEquals(activity.getString(R.string.pay_qrcode_ali_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aMemberTheBackendReportsGetsTheSuccessPageWhoseTipExplainsTheTerm() {
        backend.ok("/app/member/info", "{\"isOpen\":true}");
        // A goPay reply with isVip true and an expireTime leads to HAS_PAY "1", which the label
        // click turns into a start of PaySuccessActivity.
        backend.ok("/api/v1/goPay", "{\"userStatus\":{\"isVip\":true,\"expireTime\":\"2027-12-31\"}}");
        PaySdk.getInstance().init(RuntimeEnvironment.getApplication(), "test");
        BackendStandIn.await(() -> "1".equals(PayDataStore.getInstance().getExtra("HAS_PAY")));
        AppCompatActivity myPage = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        new VipLabelView(myPage, null).performClick();
        Intent open = shadowOf(myPage).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), open.getComponent().getClassName());
        PaySuccessActivity activity = Robolectric.buildActivity(PaySuccessActivity.class, open).setup().get();
        TextView term = activity.findViewById(R.id.qnet_tv_vip_type);
        // The term line is qnet_pay_expire formatted with the expireTime string from the reply.
        assertEquals(activity.getString(R.string.qnet_pay_expire, "2027-12-31"), term.getText().toString());

        activity.findViewById(R.id.qnet_ib_tip).performClick();
        Dialog tip = dialogOf(activity, "PayTipDialog");
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.qnet_i_know).performClick();
        assertEquals(null, dialogOf(activity, "PayTipDialog"));
    }
}
