/*
 * Opens UserInfoActivity with the signed-in user from LoginManagerTest.signIn(). Its pages are
 * reached through the child fragment manager of the fragment in user_info_fragment_container,
 * whose primary navigation fragment is the current page. Tests tap rows on the info page, follow
 * navigation into the name, head, safe-center and cancellation pages, and check toasts, recorded
 * backend requests and the shared UserInfoManager. Asynchronous outcomes are polled with
 * BackendStandIn.await. tearDown clears the user, so each test starts again from signIn().
 */
package com.pridelor.libbase.login.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pridelor.libbase.login.LoginActivityTest;
import com.pridelor.libbase.login.LoginManagerTest;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.login.ui.logoutaccount.LogoutAccountFragment;
import com.pridelor.libbase.login.ui.safe.SafeCenterFragment;
import com.pridelor.libbase.scafflibbase.ui.userinfo.UserInfoActivity;
import com.pridelor.libbase.testing.BackendStandIn;
import com.pridelor.libbase.testing.LibbaseTestApplication;
import com.pridelor.libbase.testing.Views;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The signed-in user's info page (UserInfoActivity's navigation graph) and its edits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibbaseTestApplication.class)
public class UserInfoFragmentTest {
    private BackendStandIn backend;
    private final UserInfoManager user = UserInfoManager.getInstance();
    /**
     * Kept so a test can pause, stop and destroy the activity while a request is still unanswered.
     */
    private ActivityController<UserInfoActivity> controller;
    private UserInfoActivity activity;
    private FragmentManager pages;
    private UserInfoFragment infoPage;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn(RuntimeEnvironment.getApplication());
        LoginManagerTest.signIn();
        controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Pages inside this manager are found either as its primary navigation fragment or by
        // container id: R.id.container for the name, preview and picker pages, and
        // R.id.crop_container for the crop page.
        pages = activity.getSupportFragmentManager().findFragmentById(R.id.user_info_fragment_container).getChildFragmentManager();
        infoPage = (UserInfoFragment) pages.getPrimaryNavigationFragment();
    }

    @After
    public void tearDown() {
        user.clear();
        backend.close();
    }

    private View openNamePage() {
        infoPage.requireView().findViewById(R.id.layout_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = pages.findFragmentById(R.id.container);
        // The failure message names whatever fragment was found when it is not the name page.
        assertTrue(String.valueOf(page), page instanceof UpdateNameFragment);
        return page.requireView();
    }

    /** Taps a button as a user does: the page drops a second tap within half a second. */
    private static void tap(View button) throws InterruptedException {
        // 600 ms is longer than the half-second window, so this tap counts even right after an
        // earlier one.
        Thread.sleep(600);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEmptyNicknameIsRefusedAndANewOneIsSentAndShownOnTheInfoPage() throws Exception {
        // The limit answer is not limited, so the page shows the description and allows a change.
        backend.ok("/api/v1/user/changeLimit", "{\"nicknameUsed\":1,\"nicknameLimit\":3,\"nicknameLimited\":false,"
                + "\"nicknameLimitDesc\":\"2 changes left\"}");
        backend.ok("/api/v1/user/updateInfo", "{}");
        View page = openNamePage();
        TextView tips = page.findViewById(R.id.tv_tips);
        // The tips text is filled only when the limit answer arrives, so waiting on it puts the
        // rest of the test after that request.
        BackendStandIn.await(() -> "2 changes left".contentEquals(tips.getText()));
        EditText name = page.findViewById(R.id.et_name);
        // The field starts with the name that signIn() cached.
        assertEquals("Ada", name.getText().toString());

        // Clearing the field and confirming must be refused on the page with update_name_empty,
        // and no update request is sent.
        tap(page.findViewById(R.id.iv_clear));
        tap(page.findViewById(R.id.tv_sure));
        assertEquals(page.getContext().getString(R.string.update_name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests.contains("/api/v1/user/updateInfo"));

        name.setText("Grace");
        tap(page.findViewById(R.id.tv_sure));
        TextView shown = infoPage.requireView().findViewById(R.id.tv_user_name);
        // After the accepted update, the info page's name text changes to the new name and the
        // success toast reads "ok".
        BackendStandIn.await(() -> "Grace".contentEquals(shown.getText()));
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests.contains("/api/v1/user/updateInfo"));
    }

    @Test
    public void aNicknameChangeOverTheLimitIsRefusedWithoutAsking() throws Exception {
        // Used equals the limit and nicknameLimited is true, so the page must refuse before any
        // update request.
        backend.ok("/api/v1/user/changeLimit", "{\"nicknameUsed\":3,\"nicknameLimit\":3,\"nicknameLimited\":true,"
                + "\"nicknameLimitDesc\":\"No changes left\"}");
        View page = openNamePage();
        TextView tips = page.findViewById(R.id.tv_tips);
        BackendStandIn.await(() -> "No changes left".contentEquals(tips.getText()));
        assertANewNameIsRefusedWithoutAsking(page);
    }

    @Test
    public void aNicknameLimitWithoutADescriptionStillRefusesTheChange() throws Exception {
        backend.ok("/api/v1/user/changeLimit", "{\"nicknameUsed\":3,\"nicknameLimit\":3,\"nicknameLimited\":true,"
                + "\"nicknameLimitDesc\":null}");
        View page = openNamePage();
        // With a null description no tips text appears, so the wait is on the limit request
        // itself.
        BackendStandIn.await(() -> backend.requests.contains("/api/v1/user/changeLimit"));
        assertANewNameIsRefusedWithoutAsking(page);
    }

    /**
     * Used by both limit tests: confirming shows update_name_times_tips and sends no updateInfo
     * request.
     */
    private void assertANewNameIsRefusedWithoutAsking(View page) throws Exception {
        ((EditText) page.findViewById(R.id.et_name)).setText("Grace");
        tap(page.findViewById(R.id.tv_sure));

        assertEquals(page.getContext().getString(R.string.update_name_times_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests.contains("/api/v1/user/updateInfo"));
    }

    @Test
    public void aNicknameTheBackendAcceptsAfterTheUserClosedThePageIsStillToldWithoutACrash() throws Exception {
        backend.ok("/api/v1/user/updateInfo", "{}");
        View page = openNamePage();
        ((EditText) page.findViewById(R.id.et_name)).setText("Grace");
        // The pause and click are done by hand rather than with tap(), so the looper is not idled
        // before the activity is torn down.
        Thread.sleep(600);
        page.findViewById(R.id.tv_sure).performClick();
        // the user closes the page before the answer comes
        controller.pause().stop().destroy();

        // The test passes only if the "ok" toast still appears after the activity is destroyed,
        // with no crash from the late answer.
        BackendStandIn.await(() -> "ok".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void linkingWeChatWithoutItsAppTellsTheUserAndLinksNothing() {
        LoginActivityTest.startSignInSdks();
        infoPage.requireView().findViewById(R.id.layout_login_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // BindThirdDialog is in the info page's own child manager, not in pages.
        DialogFragment choices = (DialogFragment) infoPage.getChildFragmentManager().findFragmentByTag("BindThirdDialog");
        choices.requireView().findViewById(R.id.tv_login_weixin).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("尚未安装此应用！", ShadowToast.getTextOfLatestToast());
        // Nothing is linked: the third login type stays empty and no bind request is made.
        assertTrue(android.text.TextUtils.isEmpty(user.getThirdLoginType()));
        assertFalse(backend.requests.contains("/api/v1/user/bind/third"));
    }

    @Test
    public void signingOutFromTheInfoPageClearsTheCachedUserAndClosesThePage() {
        infoPage.requireView().findViewById(R.id.tv_outlogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sign-out confirmation is in the activity's manager; its sure button must carry the
        // sign-out label.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DefaultConfirmDialog");
        TextView sure = dialog.requireView().findViewById(R.id.tv_sure);
        assertEquals(activity.getString(R.string.login_exit_dialog_sure_btn), sure.getText().toString());

        // No idle follows the click, so the sign-out and the finish both happen within the click.
        sure.performClick();

        assertFalse(user.isLoggedIn());
        assertEquals("", user.getUserName());
        assertEquals("", user.getUserPhone());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancellingTheAccountFromTheSafeCenterShowsTheBackendsRefusalAndKeepsTheUser() {
        backend.fail("/api/v1/user/deregister", 401, "not signed in");
        infoPage.requireView().findViewById(R.id.layout_safe_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment safeCenter = pages.getPrimaryNavigationFragment();
        assertTrue(String.valueOf(safeCenter), safeCenter instanceof SafeCenterFragment);
        // The first clickable RelativeLayout on the safe center opens the cancellation page; the
        // first clickable AppCompatButton there opens the confirmation.
        Views.first(safeCenter.requireView(), RelativeLayout.class, View::hasOnClickListeners).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment cancelPage = pages.getPrimaryNavigationFragment();
        assertTrue(String.valueOf(cancelPage), cancelPage instanceof LogoutAccountFragment);

        Views.first(cancelPage.requireView(), AppCompatButton.class, View::hasOnClickListeners).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) cancelPage.getChildFragmentManager().findFragmentByTag("LogoutAccountConfirmDialog");
        confirm.requireView().findViewById(R.id.tv_sure).performClick();
        // The toast is logout_account_error followed directly by the code, with no separator: the
        // string, then "401".
        String refused = activity.getString(R.string.logout_account_error) + 401;
        BackendStandIn.await(() -> refused.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        assertEquals("/api/v1/user/deregister", backend.requests.get(backend.requests.size() - 1));
        // A refused cancellation keeps the user signed in and the activity open.
        assertTrue(user.isLoggedIn());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPickedHeadPictureIsCroppedUploadedAndHandedBackToTheInfoPage() throws Exception {
        // Both the nickname and avatar limits are open, so the head preview allows a change.
        backend.ok("/api/v1/user/changeLimit", "{\"nicknameUsed\":0,\"nicknameLimit\":3,\"nicknameLimited\":false,"
                + "\"nicknameLimitDesc\":\"\",\"avatarUsed\":0,\"avatarLimit\":3,\"avatarLimited\":false,"
                + "\"avatarLimitDesc\":\"3 changes left\"}");
        backend.ok("/api/v1/user/updateInfo", "{}");
        infoPage.requireView().findViewById(R.id.layout_head).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HeadPreviewFragment preview = (HeadPreviewFragment) pages.findFragmentById(R.id.container);
        BackendStandIn.await(() -> backend.requests.contains("/api/v1/user/changeLimit"));

        preview.requireView().findViewById(R.id.tv_update_head).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectHeadFragment picker = (SelectHeadFragment) pages.findFragmentById(R.id.container);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a 400 by 300 ARGB PNG into the cache dir, so the crop page has a real file to
            // load.
            Bitmap.createBitmap(new int[400 * 300], 400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the picture the picker's grid hands on when it is tapped
        picker.handlePermissionResult(picture.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        // The crop page sits in crop_container, a different container from the one that still
        // holds the picker.
        CropHeadFragment crop = (CropHeadFragment) pages.findFragmentById(R.id.crop_container);
        crop.requireView().findViewById(R.id.tv_crop).performClick();
        // Cropping uploads the picture; the "ok" toast and the recorded updateInfo request show
        // the upload went through.
        BackendStandIn.await(() -> "ok".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(backend.requests.contains("/api/v1/user/updateInfo"));

        // A one-element array lets the lambda store the bundle it receives.
        Bundle[] handedBack = new Bundle[1];
        // Registered with the info page as its lifecycle owner; closing the preview delivers the
        // "preview_head" result, whose cropHeadPath must name an existing file.
        pages.setFragmentResultListener("preview_head", infoPage, (key, result) -> handedBack[0] = result);
        preview.requireView().findViewById(R.id.iv_preview_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(handedBack[0].getString("cropHeadPath")).isFile());
    }

    @Test
    public void aPickedPictureThatIsGoneEndsTheCropAndGoesBackToThePicker() {
        infoPage.requireView().findViewById(R.id.layout_head).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HeadPreviewFragment preview = (HeadPreviewFragment) pages.findFragmentById(R.id.container);
        preview.requireView().findViewById(R.id.tv_update_head).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectHeadFragment picker = (SelectHeadFragment) pages.findFragmentById(R.id.container);
        // the grid listed it, but the file was deleted before the crop screen loads it
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "deleted.png");
        // The path is handed on without the file ever being created.
        picker.handlePermissionResult(gone.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        CropHeadFragment crop = (CropHeadFragment) pages.findFragmentById(R.id.crop_container);

        crop.requireView().findViewById(R.id.tv_crop).performClick();
        // The crop container becoming empty shows the crop page removed itself.
        BackendStandIn.await(() -> pages.findFragmentById(R.id.crop_container) == null);

        // The latest dialog is closed, the picker is the current page again, and no upload was
        // sent.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertSame(picker, pages.findFragmentById(R.id.container));
        assertFalse(backend.requests.contains("/api/v1/user/updateInfo"));
    }
}
