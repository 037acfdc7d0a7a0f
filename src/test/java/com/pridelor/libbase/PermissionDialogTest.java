/*
 * Robolectric tests show a SaveAdDialog as the PermissionDialogFragment in a bare activity and ask
 * for the camera permission through it. The first test lets the system request go out, answers it
 * with a denial, and checks the toast and the request recorded in LibBaseConfig. The second marks
 * the permission as asked beforehand and follows the rationale dialog to the settings intent.
 * bannerTitled searches the window manager's views for the banner.
 */
package com.pridelor.libbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pridelor.libbase.appbase.ad.SaveAdDialog;
import com.pridelor.libbase.testing.LibbaseTestApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

/**
 * Runtime permissions asked from a library page: the first time a banner tells why and the system
 * is asked; a refusal is remembered, and the next time the rationale dialog leads to the app's
 * settings page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibbaseTestApplication.class)
public class PermissionDialogTest {
    private AppCompatActivity host;
    private PermissionDialogFragment page;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        page = new SaveAdDialog();
        page.show(host.getSupportFragmentManager(), "page");
        // Runs the fragment transaction so the page is attached before any request is made.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRequestShowsTheBannerAndAsksTheSystemAndARefusalIsRemembered() {
        page.requestCameraPermission();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull("banner", bannerTitled(host.getString(R.string.text_permission_camera)));
        // Robolectric records the request instead of showing a system prompt. Its request code is
        // reused below to answer it.
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);

        // The denial goes back with the recorded code and permission, as the system would return
        // it.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.permission_not_camera), ShadowToast.getTextOfLatestToast());
        assertTrue(LibBaseConfig.getInstance().isPermissionRequested(Manifest.permission.CAMERA));
    }

    @Test
    public void askedBeforeTheRationaleLeadsToTheAppSettingsPage() {
        // One recorded request beforehand makes this the asked-before case.
        LibBaseConfig.getInstance().incrementPermissionCount(Manifest.permission.CAMERA);

        page.requestCameraPermission();
        // 300 ms of looper time lets the rationale dialog appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // No system request goes out in this case.
        assertNull(shadowOf(host).getLastRequestedPermission());
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale instanceof AlertDialog);
        TextView title = rationale.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(host.getString(R.string.text_permission_camera), String.valueOf(title.getText()));

        ((AlertDialog) rationale).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts the app-details settings screen for this package, for a
        // result.
        Intent settings = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", host.getPackageName(), null), settings.getData());
    }

    private View bannerTitled(String title) {
        ShadowWindowManagerImpl windows = Shadow.extract(host.getWindowManager());
        // Every root view added through the window manager is searched, so a banner in its own
        // window is found. The first view whose tv_top_title text matches is returned; null means
        // none matched.
        for (View view : windows.getViews()) {
            TextView text = view.findViewById(R.id.tv_top_title);
            if (text != null && title.contentEquals(text.getText())) {
                return view;
            }
        }
        return null;
    }
}
