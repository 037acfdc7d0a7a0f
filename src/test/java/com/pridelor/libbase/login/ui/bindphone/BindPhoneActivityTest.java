/*
 * Opens BindPhoneActivity with a type extra and takes the data binding of the fragment in
 * android.R.id.content. Through it the tests drive the phone field, the submit button and the code
 * boxes, while BackendStandIn answers the SMS-send and bind endpoints. Toasts and the pin view's
 * visibility are polled with BackendStandIn.await, because the answers arrive asynchronously. The
 * QR test uses LoginActivityTest's SDK setup, and the last test compares LoginManager's listener
 * count before and after a page's whole lifecycle.
 */
package com.pridelor.libbase.login.ui.bindphone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pridelor.libbase.login.LoginActivityTest;
import com.pridelor.libbase.login.LoginManager;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.cache.WXTokenCache;
import com.pridelor.libbase.login.databinding.BindPhoneFragmentBinding;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = LibbaseTestApplication.class)
public class BindPhoneActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /** Types the digits into the field key by key, as a user does. */
    private static void type(EditText field, String digits) {
        // The field takes focus first, so the key events go to the field.
        field.requestFocus();
        for (char digit : digits.toCharArray()) {
            int key = KeyEvent.KEYCODE_0 + (digit - '0');
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
    }

    @Test
    public void phoneSignInWithoutOneKeyFallsBackToAnSmsCodeAndShowsTheBackendsRefusal() {
        backend.fail("/api/v1/user/sms/send", 401, "refused");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("type", "login");
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        BindPhoneFragmentBinding binding = DataBindingUtil.getBinding(page.requireView());

        // With type "login", the phone entry is shown and the code entry stays hidden until a code
        // has been sent.
        assertEquals(View.VISIBLE, binding.phoneLayout.getVisibility());
        assertEquals(View.GONE, binding.pinView.getVisibility());

        binding.closeButton.performClick();
        // setText is enough here, because the test only needs a number submitted before the SMS
        // send is refused.
        binding.phoneEdit.setText("13800138000");
        binding.submitButton.performClick();
        BackendStandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("/api/v1/user/sms/send", backend.requests.get(0));
        // The toast is the send-error string followed by " code : 401", built from the refused
        // status.
        String refused = activity.getString(R.string.bind_phone_send_verification_code_error) + " code : 401";
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindingAPhoneSendsAnSmsCodeAndShowsTheBackendsRefusalOfTheTypedCode() {
        backend.ok("/api/v1/user/sms/send", "{}");
        backend.fail("/api/v1/user/bind/phone", 401, "refused");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("type", BindPhoneFragment.TYPE_BIND);
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        BindPhoneFragmentBinding binding = DataBindingUtil.getBinding(page.requireView());

        binding.closeButton.performClick();
        // Typed key by key, so the code page can show the number grouped with spaces.
        type(binding.phoneEdit, "13800138000");
        binding.submitButton.performClick();
        BackendStandIn.await(() -> binding.pinView.getVisibility() == View.VISIBLE);
        // the code page names the number as it was typed
        assertEquals("+ 86 138 0013 8000", binding.skipText.getText().toString());
        // Filling all six boxes with 1 to 6 submits the code with no further tap; the wait below
        // ends when the bind refusal's toast appears.
        for (int i = 0; i < 6; i++) {
            ((EditText) binding.pinView.getChildAt(i)).setText(String.valueOf(i + 1));
        }
        String refused = activity.getString(R.string.bind_phone_check_verification_code_error) + " code : 401";
        BackendStandIn.await(() -> refused.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // Exactly two requests, in this order: the code send, then the bind.
        assertEquals(java.util.List.of("/api/v1/user/sms/send", "/api/v1/user/bind/phone"), backend.requests);
    }

    @Test
    public void qrCodeSignInFromTheOtherChoicesNeedsNoWeChatAppAndEndsAtTheSdksNetworkError() {
        LoginActivityTest.startSignInSdks();
        // the WeChat open platform's token and ticket as a signed-in app caches them: no host is asked
        WXTokenCache.saveAccessToken("access-token", 7200);
        WXTokenCache.saveTicket("sdk-ticket", 7200);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("type", "login");
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        BindPhoneFragmentBinding binding = DataBindingUtil.getBinding(page.requireView());

        binding.closeButton.performClick();
        // Tapping the phone layout opens the AgreementDialog of other choices, found below by its
        // tag, and its QR choice is tapped.
        binding.phoneLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment choices = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AgreementDialog");
        choices.requireView().findViewById(R.id.ll_login_qrcode).performClick();
        String networkError = activity.getString(R.string.qrcode_dialog_error);
        // Polls until the toast shows the SDK's network error text.
        BackendStandIn.await(() -> networkError.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aPhonePageTurnedAndClosedLeavesNoMessageListenerBehind() {
        int listening = LoginManager.getInstance().getMessageListeners().size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("type", "login");
        // recreate() destroys and rebuilds the activity once before the final destroy, so the
        // counts match only if every creation's listener is removed on its destroy.
        Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().recreate().destroy();

        assertEquals(listening, LoginManager.getInstance().getMessageListeners().size());
    }
}
