/*
 * A base dialog fragment that subclasses extend to get a permission-request flow, ViewModel
 * lookup, typed argument helpers, an optional data-bound layout with toolbar setup, and
 * page-tracking hooks. A single-permission request starts in requestPermission, which shows a
 * floating tip through prepareHelper and launches the system prompt through permissionLauncher.
 * Its result either reaches onPermissionsGranted or goes to requestPermissions, which shows a
 * rationale dialog, or shows toasts and then calls onPermissionsDenied. The rationale dialog can
 * open the app details settings screen through settingsLauncher, and handleSettingsResult
 * re-checks the permission on return. Write and read external storage are checked, requested and
 * reported as a pair under the write permission's name. Both launchers are registered in field
 * initializers, so they exist before the fragment is created, as the activity result API requires.
 */
package com.pridelor.libbase;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.pridelor.libbase.callback.ResultCallBack;
import com.pridelor.libbase.data.DataReporter;
import com.pridelor.libbase.exception.RequestPermissionsException;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.qlog.crashreport.CrashReporter;
import com.pridelor.libbase.utils.PermissionReporter;
import com.pridelor.libbase.utils.ToastUtils;
import com.pridelor.libbase.view.UploadingOverlay;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class PermissionDialogFragment extends AppCompatDialogFragment {

    /**
     * Log tag, used only by the warning in initToolbar when the data-bound layout has no view with
     * id toolbar.
     */
    private static final String TAG = "com.pridelor.libbase.O0000Oo0";

    /**
     * Extra key that carries the permission name into the settings launcher and back out of it, so
     * the result callback knows which permission to re-check.
     */
    private static final String EXTRA_PERMISSION_KEY = "EXTRA_PERMISSION";

    /**
     * Set in onAttach by casting the context. It is null before attach, so methods that read it
     * directly, such as requestStoragePermission, showLoading and the tracking calls, assume the
     * fragment is attached.
     */
    protected FragmentActivity activity;
    protected Toolbar toolbar;
    protected View statusBarView;
    /**
     * Created lazily and cached by getViewModel and getActivityViewModel. The first provider is
     * scoped to this fragment and the second to the host activity.
     */
    private ViewModelProvider fragmentViewModelProvider;
    private ViewModelProvider activityViewModelProvider;

    /**
     * Found only on the data-binding path of onCreateView. When the plain layout-id path is used
     * it stays null, and showToolbarDivider and hideToolbarDivider do nothing.
     */
    private View toolbarDivider;

    /**
     * Main-looper handler that posts the delayed tip in requestPermissionList. pendingRunnable
     * keeps the last posted task so a later call or a permanent denial can cancel it before it
     * runs.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Cached by createViewModelFactory on its first call, so every later getViewModelProvider call
     * reuses the same AndroidViewModelFactory.
     */
    private ViewModelProvider.Factory viewModelFactory;
    /**
     * Set only when getDataBindingConfig supplies a holder. Otherwise getBinding returns null.
     */
    private ViewDataBinding binding;
    /**
     * Created on the first showLoading call and reused after that.
     */
    private UploadingOverlay loadingOverlay;
    /**
     * Replaced on every prepareHelper call, after the previous instance has been hidden. The hide
     * calls elsewhere act on whichever instance is current.
     */
    private com.pridelor.libbase.view.TopFloatingView permissionTipView;
    /**
     * Obtained in onCreate from the application-scoped provider, so its state outlives this
     * fragment.
     */
    private BaseViewModel permissionViewModel;
    private Runnable pendingRunnable;
    /**
     * Asks for one or more runtime permissions at once. The callback receives a map from each
     * requested name to whether it was granted.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    handleResult(result);
                }

                public void handleResult(Map<String, Boolean> result) {
                    // True only when no entry is false, so an empty map counts as granted and
                    // leads to onPermissionsGranted with an empty array. For example, {READ: true,
                    // WRITE: false} gives false.
                    boolean areGranted = !result.containsValue(false);
                    // The order of the names follows the map's key set. requestPermissions maps
                    // both storage names to the write permission, so for the storage pair the
                    // order does not change the outcome.
                    String[] permissionNames = result.keySet().toArray(new String[0]);
                    // Reports the names and the combined outcome before branching, so denials are
                    // reported as well as grants.
                    PermissionReporter.report(permissionNames, areGranted, activity);

                    if (result.containsValue(false)) {
                        // Denial path with openPermissionSetting false. If the permission was
                        // requested before, requestPermissions shows the rationale dialog;
                        // otherwise it shows toasts and calls onPermissionsDenied.
                        requestPermissions(false, permissionNames);
                    } else {
                        onPermissionsGranted(permissionNames);
                    }
                }
            }
    );
    // Launcher for settings screen
    private final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContract<Intent, ActivityResult>() {
                // Holds the name from the last createIntent call until parseResult, so the
                // callback still gets the name when the settings screen returns a null intent or
                // one without the extra.
                private String permissionName;

                @NonNull
                @Override
                public Intent createIntent(@NonNull Context context, Intent input) {
                    // The input intent only carries the permission name. The intent actually
                    // launched is always the app details settings screen for this package.
                    return buildIntent(context, input);
                }

                public Intent buildIntent(Context context, Intent input) {
                    permissionName = input.getStringExtra(EXTRA_PERMISSION_KEY);
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Gives a URI of the form package:<application id>, which is the form
                    // ACTION_APPLICATION_DETAILS_SETTINGS expects in order to open this app's
                    // page.
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    intent.putExtra(EXTRA_PERMISSION_KEY, permissionName);
                    return intent;
                }

                @Override
                public ActivityResult parseResult(int resultCode, Intent intent) {
                    return parseIntentResult(resultCode, intent);
                }

                public ActivityResult parseIntentResult(int code, Intent intent) {
                    // The settings screen may return no data. An empty intent is created so the
                    // name can still be attached, which means this contract never gives the
                    // callback a null data intent.
                    if (intent == null) {
                        intent = new Intent();
                    }
                    intent.putExtra(EXTRA_PERMISSION_KEY, permissionName);
                    return new ActivityResult(code, intent);
                }
            },
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    handleResult(result);
                }

                // Because parseIntentResult always supplies an intent, the non-null branch is
                // taken for every result produced by this contract.
                public void handleResult(ActivityResult result) {
                    Intent data = result.getData();
                    if (data != null) {
                        String permissionName = data.getStringExtra(EXTRA_PERMISSION_KEY);
                        handleSettingsResult(permissionName);
                    }
                }
            }
    );

    /**
     * Re-evaluates a permission after the settings screen returns or the rationale dialog is
     * cancelled. A granted permission goes to onPermissionsGranted. A denied one goes to
     * requestPermissions with openPermissionSetting true, which shows toasts and calls
     * onPermissionsDenied instead of showing the dialog again. A write-storage name is widened to
     * the write and read pair on both branches.
     */
    private void handleSettingsResult(String permissionName) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissionName)) {
            // For write storage, hasPermission needs both write and read to be granted. A grant of
            // write alone still takes the denied branch.
            if (hasPermission(permissionName)) {
                onPermissionsGranted(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
            } else {
                requestPermissions(true, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
            }
        } else {
            if (hasPermission(permissionName)) {
                onPermissionsGranted(new String[]{permissionName});
            } else {
                requestPermissions(true, new String[]{permissionName});
            }
        }
    }

    /**
     * Hides any current tip, creates a fresh tip view, and makes one show call for each recognized
     * name. Any other name is ignored, read storage and media permissions included.
     * requestPermissionList passes the write-storage name here, so the media path shows the
     * storage tip.
     */
    public void prepareHelper(String... permissions) {
        if (permissionTipView != null) permissionTipView.hide(requireActivity());
        permissionTipView = new com.pridelor.libbase.view.TopFloatingView();
        for (String permission : permissions) {
            switch (permission) {
                case Manifest.permission.CAMERA:
                    permissionTipView.showCameraPermissionTip(requireActivity());
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    permissionTipView.showRecordAudioPermissionTip(requireActivity());
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    permissionTipView.showStoragePermissionTip(requireActivity());
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    permissionTipView.showPhoneStatePermissionTip(requireActivity());
                    break;
            }
        }
    }

    /**
     * The base version only hides the tip. An override that does not call super leaves the tip on
     * screen.
     */
    protected void onPermissionsGranted(String... permissions) {
        dismissPermissionHelper();
    }

    public void dismissPermissionHelper() {
        if (permissionTipView != null) permissionTipView.hide(requireActivity());
    }

    /**
     * Handles a denial. When openPermissionSetting is false and the normalized name was requested
     * before, it shows the rationale dialog and returns early, so onPermissionsDenied and the
     * count increment are skipped. Otherwise it shows a toast for each name, calls
     * onPermissionsDenied, and then increments the stored count for the normalized name.
     */
    private void requestPermissions(boolean openPermissionSetting, String... permissions) {
        if (permissionTipView != null) permissionTipView.hide(requireActivity());
        // Requires a non-empty array. Every caller shown here passes at least one name: the
        // launcher's denial branch only runs when the map holds a false entry.
        String permissionName = permissions[0];
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissionName)
                || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissionName)) {
            // Maps both storage names to one key, so the requested check and the counter treat the
            // storage pair as a single permission.
            permissionName = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        if (!openPermissionSetting) {
            if (LibBaseConfig.getInstance().isPermissionRequested(permissionName)) {
                showPermissionRationale(permissionName);
                return;
            } else { // 第一次申请这个权限
                // Camera gets a camera-specific toast, write storage is forwarded to
                // onPermissionGranted, read storage is passed over silently, and every other name
                // gets the generic toast.
                for (String n : permissions) {
                    if (n.equals(Manifest.permission.CAMERA)) {
                        ToastUtils.show(activity, R.string.permission_not_camera);
                    } else if (n.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        onPermissionGranted(n);
                    } else if (!n.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ToastUtils.show(activity, activity.getResources().getString(R.string.add_permission));
                    }
                }
            }

        } else {
            // Reached when the user comes back from the settings screen or cancels the dialog and
            // the permission is still missing. Here both storage names are forwarded to
            // onPermissionGranted.
            for (String n : permissions) {
                if (n.equals(Manifest.permission.CAMERA)) {
                    ToastUtils.show(activity, R.string.permission_not_camera);
                } else if (n.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || n.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    onPermissionGranted(n);
                } else {
                    ToastUtils.show(activity, activity.getResources().getString(R.string.add_permission));
                }
            }
        }

        onPermissionsDenied(permissions);
        LibBaseConfig.getInstance().incrementPermissionCount(permissionName);
    }

    /**
     * Check whether the target permission is available
     */
    public boolean hasPermission(String permission) {
        // Write storage counts only when read is granted too. Asking for read storage checks read
        // alone.
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(requireActivity(), permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Check whether the phone status permission is available
     */
    public boolean hasPhoneStatePermission() {
        return hasPermission(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Check whether we have permission to record audio
     */
    public boolean hasAudioPermission() {
        return hasPermission(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Check if permission to write external storage is available
     */
    public boolean hasStoragePermission() {
        // Goes through the paired check, so it returns true only when both write and read storage
        // are granted.
        return hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Use {@link #hasStoragePermission()} instead
     */
    @Deprecated
    public boolean hasStoragePermissionLegacy() {
        return hasStoragePermission();
    }

    /**
     * Check if camera permissions are available
     */
    public boolean hasCameraPermission() {
        return hasPermission(Manifest.permission.CAMERA);
    }

    /**
     * Request the phone status permission when it is required and not yet granted.
     */
    protected boolean checkPhoneStatePermission() {
        // Returns true only when a request was actually started. When isPermissionRequired is
        // false, or the permission is already granted, it calls onPermissionsGranted and returns
        // false without asking. When the permission is required and missing but
        // isPermissionExpired returns false, it returns false and does nothing else.
        if (isPermissionRequired() && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (!LibBaseConfig.getInstance().isPermissionExpired()) {
                return false;
            }

            // requestPermission checks isPermissionExpired again on its first-request path and
            // records the time there before launching.
            requestPermission(Manifest.permission.READ_PHONE_STATE);
            return true;

        } else {
            onPermissionsGranted(Manifest.permission.READ_PHONE_STATE);
            return false;
        }
    }

    protected void requestPhoneStatePermission() {
        requestPermission(Manifest.permission.READ_PHONE_STATE);
    }

    public void requestStoragePermission() {
        // Reads the activity field rather than calling requireActivity, so calling this before
        // onAttach throws a NullPointerException instead of an IllegalStateException.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onPermissionsGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * From API level 33 the granular READ_MEDIA_IMAGES and READ_MEDIA_VIDEO permissions are
     * requested through XXPermissions. Below that level the write and read storage pair is used.
     * Either way the callbacks, the tip and the dialog text receive the write-storage name, so
     * subclasses see the same name on both paths.
     */
    protected void requestMediaOrStoragePermission() {
        List<IPermission> permissions = new ArrayList<>();

        // Branches on the app's target SDK, not on the device's API level.
        int targetSdkVersion = activity.getApplicationContext().getApplicationInfo().targetSdkVersion;
        if (targetSdkVersion >= 33) {
            permissions.add(PermissionLists.getReadMediaImagesPermission());
            permissions.add(PermissionLists.getReadMediaVideoPermission());
            requestPermissionList(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            requestStoragePermission();
        }
    }

    /**
     * Use {@link #requestMediaOrStoragePermission()} instead
     */
    @Deprecated
    protected void requestMediaOrStoragePermissionLegacy() {
        requestMediaOrStoragePermission();
    }

    public void requestAudioPermission() {
        requestPermission(Manifest.permission.RECORD_AUDIO);
    }

    public void requestCameraPermission() {
        requestPermission(Manifest.permission.CAMERA);
    }

    /**
     * If every permission is already granted, calls onPermissionsGranted with data and returns.
     * Otherwise it cancels any pending tip. If nothing is marked do-not-ask-again, it schedules
     * the tip. If something is, it forwards data[0] to onPermissionGranted and shows the dialog at
     * once. In both cases it then issues the XXPermissions request. data must hold at least one
     * name, because data[0] is read on several paths.
     */
    private void requestPermissionList(List<IPermission> permissions, String... data) {
        if (XXPermissions.isGrantedPermissions((Context) activity, permissions)) {
            onPermissionsGranted(data);
            return;
        }

        // Removes a tip still queued from an earlier call, so two quick calls post only one tip.
        if (pendingRunnable != null) handler.removeCallbacks(pendingRunnable);
        if (!XXPermissions.isDoNotAskAgainPermissions(activity, permissions)) {
            pendingRunnable = () -> prepareHelper(data);
            // Shows the tip after 350 ms. The do-not-ask-again branch of the result callback
            // removes it if the result arrives first.
            handler.postDelayed(pendingRunnable, 350);

        } else {
            onPermissionGranted(data[0]);
            // Here Cancel calls onReady, which only hides the tip, and OK calls onFailed, which
            // opens the XXPermissions settings page for these permissions and then hides the tip.
            showPermissionDialog(data[0], new ResultCallBack() {
                @Override
                public void onReady() {
                    dismissPermissionHelper();
                }

                @Override
                public void onFailed() {
                    XXPermissions.startPermissionActivity(activity, permissions);
                    dismissPermissionHelper();
                }
            });
        }

        // Runs after either branch above, so the XXPermissions request is made even when the
        // dialog has just been shown.
        XXPermissions.with((Context) activity)
                .permissions(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onResult(List<IPermission> permissions, List<IPermission> deniedList) {
                        // Any denial hides the tip and forwards data[0] to onPermissionGranted.
                        // The pending tip task is also cancelled when a denied permission is
                        // marked do-not-ask-again. Only a result with no denials reaches
                        // onPermissionsGranted.
                        if (!deniedList.isEmpty()) {
                            if (XXPermissions.isDoNotAskAgainPermissions(activity, deniedList)) {
                                if (pendingRunnable != null) {
                                    handler.removeCallbacks(pendingRunnable);
                                    pendingRunnable = null;
                                }
                                dismissPermissionHelper();
                            } else {
                                dismissPermissionHelper();
                            }
                            onPermissionGranted(data[0]);
                            return;
                        }

                        onPermissionsGranted(data);
                    }
                });
    }

    /**
     * Routes a single permission three ways: already granted goes to onPermissionsGranted, never
     * requested shows the tip and the system prompt, and requested before goes to the denial
     * handling. Any exception, such as the IllegalStateException that requireActivity throws when
     * the fragment is detached, is reported to the crash reporter and swallowed.
     */
    private void requestPermission(String permission) {
        try {
            if (ContextCompat.checkSelfPermission(requireActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
                onPermissionsGranted(permission);

            } else if (!LibBaseConfig.getInstance().isPermissionRequested(permission)) { // 第一次申请这个权限
                prepareHelper(permission);

                // For phone state, the launch is gated by isPermissionExpired, and the request
                // time is recorded before the prompt is launched.
                if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                    if (!LibBaseConfig.getInstance().isPermissionExpired()) return;
                    LibBaseConfig.getInstance().recordPermissionTime();
                }
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                    // Storage is requested as the read and write pair, matching the paired check
                    // in hasPermission and the pair handling in handleSettingsResult.
                    permissionLauncher.launch(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                } else {
                    permissionLauncher.launch(new String[]{permission});
                }

            } else {
                // Skips the system prompt. After 200 ms it calls requestPermissions with false,
                // and because the permission has been requested before, that call shows the
                // rationale dialog. The new Handler is bound to the looper of the calling thread.
                new Handler().postDelayed(() -> requestPermissions(false, permission), 200);
            }
        } catch (Exception e) {
            CrashReporter.report(new RequestPermissionsException(e.getMessage()));
            e.printStackTrace();
        }
    }

    /**
     * Callback for a single permission of a request.
     *
     * <p>Subclasses can override this method as needed.
     */
    public void onPermissionGranted(String permission) {
    }

    /**
     * Permission was denied. Processing callback.
     *
     * <p>Subclasses can override this method as needed.
     */
    protected void onPermissionsDenied(String... permissions) {
    }

    /**
     * Whether the phone status permission has to be requested.
     *
     * <p>Subclasses can override this method as needed.
     */
    protected boolean isPermissionRequired() {
        // With the default of false, checkPhoneStatePermission never asks and always reports phone
        // state as granted.
        return false;
    }

    /**
     * When the user is asked to grant permission, they might think that an explanation will be needed.
     * You could show a UI with this explanation along with the button to request permission again.
     *
     * <p>Subclasses can override this method as needed.
     */
    public void showPermissionRationale(String permission) {
        // Passes no callback, so Cancel re-checks the permission and OK opens the app settings
        // page through settingsLauncher.
        showPermissionDialog(permission, null);
    }

    /**
     * Show permission dialog.
     */
    public void showPermissionDialog(String permission, ResultCallBack callback) {
        String title = "";
        String desc = "";
        // getPermissionDialogText always returns two entries, so the empty defaults are always
        // replaced.
        String[] values = getPermissionDialogText(permission);
        if (values.length > 1) {
            title = values[0];
            desc = values[1];
        }

        // With a callback, Cancel calls onReady and OK calls onFailed. Without one, Cancel calls
        // recheckPermission and OK calls openAppSettings.
        new AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(desc)
                .setNegativeButton(R.string.text_permisson_cancel, (dialog, which) -> {
                    if (callback != null) {
                        callback.onReady();
                    }
                    else recheckPermission(permission);
                })
                .setPositiveButton(R.string.text_permission_ok, (dialog, which) -> {
                    // Navigate to app settings page
                    if (callback != null) callback.onFailed();
                    else openAppSettings(permission);
                })
                .create()
                .show();
    }

    /**
     * Reuses the settings-return path. A permission that is still denied ends in toasts and
     * onPermissionsDenied, not in another dialog.
     */
    public void recheckPermission(String permission) {
        handleSettingsResult(permission);
    }

    /**
     * Opens the app's settings page for the given permission.
     */
    public void openAppSettings(String permission) {
        // This intent only carries the name. buildIntent in the contract replaces it with the app
        // details settings intent.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PERMISSION_KEY, permission);
        settingsLauncher.launch(intent);
    }

    /**
     * Any name not matched here, including media permissions and null, falls through to the
     * storage title and description.
     */
    private String[] getPermissionDialogText(String permission) {
        String title, desc;
        if (Manifest.permission.CAMERA.equals(permission)) {
            title = getString(R.string.text_permission_camera);
            desc = getString(R.string.text_permission_camera_desc);
        } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            title = getString(R.string.text_permission_phone_state);
            desc = getString(R.string.text_permission_phone_state_desc);
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            title = getString(R.string.text_permission_record_audio);
            desc = getString(R.string.text_permission_record_audio_desc);
        } else {
            title = getString(R.string.text_permission_storage_use);
            desc = getString(R.string.text_permission_storage_desc);
        }
        return new String[]{title, desc};
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        QLog.d(getClass().getSimpleName(), "onAttach(()");
        // Throws ClassCastException if the host is not a FragmentActivity. Every later use of
        // activity relies on this assignment.
        activity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        QLog.d(getClass().getSimpleName(), "onDetach(()");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        QLog.d(getClass().getSimpleName(), "onDestroyView()");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QLog.d(getClass().getSimpleName(), "onDestroy()");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QLog.d(getClass().getSimpleName(), "onCreate()");

        // Uses the provider whose store owner is the application, so every fragment using
        // getViewModelProvider gets the same BaseViewModel instance. It is set before onInitData
        // runs, so subclasses can use it there.
        permissionViewModel = getViewModelProvider().get(BaseViewModel.class);

        onInitData();
    }

    public BaseViewModel getPermissionViewModel() {
        return permissionViewModel;
    }

    @Override
    public void onStart() {
        super.onStart();
        QLog.d(getClass().getSimpleName(), "onStart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        QLog.d(getClass().getSimpleName(), "onResume()");
        // Paired with trackPageEnd in onPause, and both use the same getPageName result, so each
        // start report has a matching end.
        trackPageStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        QLog.d(getClass().getSimpleName(), "onPause()");
        trackPageEnd();
    }

    protected void trackPageStart() {
        DataReporter.startPage(activity, getPageName());
    }

    protected void trackPageEnd() {
        DataReporter.endPage(activity, getPageName());
    }

    /**
     * The alias is used only together with a group. For example, group "mine" with no alias gives
     * "mine_" plus the class simple name, and group "mine" with alias "vip" gives "mine_vip". With
     * no group the result is the class simple name alone, even when an alias is set.
     */
    private String getPageName() {
        String pageGroup = getPageGroup();
        if (!TextUtils.isEmpty(pageGroup)) {
            String pageAlias = getPageAlias();
            return TextUtils.isEmpty(pageAlias) ? pageGroup + "_" + getClass().getSimpleName()
                    : pageGroup + "_" + pageAlias;
        } else return getClass().getSimpleName();
    }

    public String getPageAlias() {
        return "";
    }

    public String getPageGroup() {
        return "";
    }

    @Override
    public void onStop() {
        super.onStop();
        QLog.d(getClass().getSimpleName(), "onStop()");
    }

    @Override
    public void dismiss() {
        // Always dismisses allowing state loss, so a dismiss after onSaveInstanceState does not
        // throw IllegalStateException. The tradeoff is that the dismissal may not survive state
        // restoration.
        dismissAllowingStateLoss();
    }

    /**
     * Scoped to this fragment. The provider is created on the first call and reused, so repeated
     * calls with the same class return the same instance.
     */
    @NonNull
    protected <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        if (fragmentViewModelProvider == null) {
            fragmentViewModelProvider = new ViewModelProvider(this);
        }
        return fragmentViewModelProvider.get(modelClass);
    }

    protected <T extends ViewModel> T getFragmentViewModel(Fragment fragment, Class<T> modelClass) {
        // A null fragment fails immediately with a NullPointerException from requireNonNull.
        return new ViewModelProvider(Objects.requireNonNull(fragment)).get(modelClass);
    }

    /**
     * Scoped to a navigation graph. findNavController throws IllegalStateException when this
     * fragment is not hosted under a NavHostFragment, and getViewModelStoreOwner throws
     * IllegalArgumentException when the graph is not on the back stack.
     */
    protected <T extends ViewModel> T getNavViewModel(int navGraphId, Class<T> modelClass) {
        NavController navController = NavHostFragment.findNavController(this);
        ViewModelStoreOwner storeOwner = navController.getViewModelStoreOwner(navGraphId);
        return new ViewModelProvider(storeOwner).get(modelClass);
    }

    /**
     * Scoped to the host activity through the activity field, so it requires onAttach to have run.
     */
    protected <T extends ViewModel> T getActivityViewModel(Class<T> modelClass) {
        if (activityViewModelProvider == null) {
            activityViewModelProvider = new ViewModelProvider(activity);
        }
        return activityViewModelProvider.get(modelClass);
    }

    protected ViewModelProvider getViewModelProvider() {
        // A new provider is built on every call, but the factory is cached and the store owner is
        // always the application, so results are shared across calls.
        return new ViewModelProvider((BaseApplication) requireActivity().getApplicationContext(),
                createViewModelFactory(getActivity()));
    }

    private ViewModelProvider.Factory createViewModelFactory(Activity activity) {
        // Runs before requireApplication. A detached fragment, where getActivity returns null,
        // therefore fails with the detached message instead of a NullPointerException on
        // activity.getApplication.
        checkFragmentAttached(this);
        Application application = requireApplication(activity);
        if (viewModelFactory == null) {
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        }
        return viewModelFactory;
    }

    private Application requireApplication(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    private void checkFragmentAttached(Fragment fragment) {
        if (fragment.getActivity() == null) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
    }

    /**
     * Every setter reads, modifies and writes back the same bundle, so earlier keys are kept.
     * setArguments throws IllegalStateException once the fragment is added and its state has been
     * saved, so these setters belong before show.
     */
    public final void setBooleanArgument(String key, boolean value) {
        Bundle args = getOrCreateArguments();
        args.putBoolean(key, value);
        setArguments(args);
    }

    public final void setParcelableArgument(String key, Parcelable value) {
        Bundle args = getOrCreateArguments();
        args.putParcelable(key, value);
        setArguments(args);
    }

    public final void setStringListArgument(String key, ArrayList<String> value) {
        Bundle args = getOrCreateArguments();
        args.putStringArrayList(key, value);
        setArguments(args);
    }

    public final void setStringArrayArgument(String key, String[] value) {
        Bundle args = getOrCreateArguments();
        args.putStringArray(key, value);
        setArguments(args);
    }

    public final void setShortArgument(String key, short value) {
        Bundle args = getOrCreateArguments();
        args.putShort(key, value);
        setArguments(args);
    }

    public final void setIntArgument(String key, int value) {
        Bundle args = getOrCreateArguments();
        args.putInt(key, value);
        setArguments(args);
    }



    public final void setDoubleArgument(String key, double value) {
        Bundle args = getOrCreateArguments();
        args.putDouble(key, value);
        setArguments(args);
    }
    public final void setStringArgument(String key, String value) {
        Bundle args = getOrCreateArguments();
        args.putString(key, value);
        setArguments(args);
    }

    public final boolean getBooleanArgument(String key) {
        Bundle args = getArguments();
        // Returns false both when there are no arguments and when the key is missing.
        return args != null && args.getBoolean(key);
    }

    public final boolean getBooleanArgument(String key, boolean defaultValue) {
        Bundle args = getArguments();
        if (args != null) return args.getBoolean(key, defaultValue);
        return defaultValue;
    }

    /**
     * The short is widened to int. Missing arguments give 0.
     */
    public final int getShortArgument(String key) {
        Bundle args = getArguments();
        return args == null ? 0 : args.getShort(key);
    }

    public final int getShortArgument(String key, short defaultValue) {
        Bundle args = getArguments();
        return args == null ? defaultValue : args.getShort(key, defaultValue);
    }

    public final <T extends Parcelable> T getParcelableArgument(String key) {
        Bundle args = getArguments();
        // The returned type is inferred from the caller's assignment, so a stored value of another
        // type fails with a ClassCastException there, not here.
        return args == null ? null : args.getParcelable(key);
    }

    public final ArrayList<String> getStringListArgument(String key) {
        Bundle args = getArguments();
        return args == null ? null : args.getStringArrayList(key);
    }

    public final String[] getStringArrayArgument(String key) {
        Bundle args = getArguments();
        return args == null ? null : args.getStringArray(key);
    }

    public final int getIntArgument(String key) {
        Bundle args = getArguments();
        return args == null ? 0 : args.getInt(key);
    }

    public final int getIntArgument(String key, int defaultValue) {
        Bundle args = getArguments();
        return args == null ? defaultValue : args.getInt(key, defaultValue);
    }

    public final long getLongArgument(String key) {
        Bundle args = getArguments();
        return args == null ? 0 : args.getLong(key);
    }

    public final long getLongArgument(String key, long defaultValue) {
        Bundle args = getArguments();
        return args == null ? defaultValue : args.getLong(key, defaultValue);
    }

    public final double getDoubleArgument(String key) {
        Bundle args = getArguments();
        return args == null ? 0 : args.getDouble(key);
    }

    public final double getDoubleArgument(String key, double defaultValue) {
        Bundle args = getArguments();
        return args == null ? defaultValue : args.getDouble(key, defaultValue);
    }

    public final String getStringArgument(String key) {
        Bundle args = getArguments();
        return args == null ? null : args.getString(key);
    }

    public final String getStringArgument(String key, String defaultValue) {
        Bundle args = getArguments();
        // Bundle.getString with a default returns the default when the key is missing or maps to
        // null.
        return args == null ? defaultValue : args.getString(key, defaultValue);
    }


    /**
     * Does not attach a newly created bundle. Each caller attaches it with setArguments.
     */
    private Bundle getOrCreateArguments() {
        Bundle args = getArguments();
        if (args == null) args = new Bundle();
        return args;
    }

    protected NavController getNavController() {
        return NavHostFragment.findNavController(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        QLog.d(getClass().getSimpleName(), "onCreateView()");
        View contentView = null;
        if (getLayoutId() > 0) {
            contentView = inflater.inflate(getLayoutId(), container, false);
        } else {
            ViewModelHolder viewModelHolder = getDataBindingConfig();
            if (viewModelHolder != null) {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater,
                        viewModelHolder.getFirstId(), container, false);
                binding.setLifecycleOwner(this);
                // setVariable ignores a variable id the layout does not declare; it returns false
                // rather than throwing.
                binding.setVariable(viewModelHolder.getSecondId(), viewModelHolder.getViewModel());

                // Each key is a binding variable id and each value is bound to that id, after the
                // main ViewModel.
                SparseArray<Object> extras = viewModelHolder.getExtras();
                int size = extras.size();
                for (int i = 0; i < size; i++) {
                    int keyAt = extras.keyAt(i);
                    Object value = extras.valueAt(i);
                    binding.setVariable(keyAt, value);
                }
                this.binding = binding;

                Toolbar toolbar = binding.getRoot().findViewById(R.id.toolbar);
                toolbarDivider = binding.getRoot().findViewById(R.id.toolbar_view_divider);
                // Runs before setupImmersionBar, which falls back to the toolbar field that
                // initToolbar sets when no status-bar view is found.
                initToolbar(toolbar);

                this.statusBarView = getBinding().getRoot().findViewById(R.id.status_bar_view);
                if (isImmersiveBarEnabled()) setupImmersionBar();
                contentView = binding.getRoot();
            }
        }

        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(isCancelableOnTouchOutside());

            Window window = getDialog().getWindow();
            if (window != null) {
                // A transparent window background lets the layout's own background and shape show,
                // instead of the default dialog frame.
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(getWindowGravity());
            }
        }

        // getCustomView is called twice, so an override should return the same view instance each
        // time.
        return getCustomView() != null ? getCustomView() : contentView;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected ViewModelHolder getDataBindingConfig() {
        return null;
    }

    protected View getCustomView() {
        return null;
    }

    /**
     * Set up the full-screen transparent status bar.
     */
    protected void setupImmersionBar() {
        // Prefers the status-bar placeholder view. If there is none, the toolbar is treated as the
        // title bar. With neither, nothing is changed.
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(this, statusBarView);
        } else if (toolbar != null) {
            ImmersionBar.setTitleBar(this, toolbar);
        }
    }

    protected boolean isImmersiveBarEnabled() {
        return true;
    }

    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    public boolean isDismissOnBackEnabled() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Routes key events to onDialogKey, so back-key handling follows
            // isDismissOnBackEnabled.
            getDialog().setOnKeyListener((dialog, keyCode, event) ->
                    onDialogKey(dialog, keyCode, event));
        }
        onViewInitialized(view, savedInstanceState);
    }

    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, both down and up events, so the dialog stays
            // open when dismissing on back is disabled. Every other key returns false and keeps
            // its default handling.
            return !isDismissOnBackEnabled();
        } else {
            return false;
        }
    }

    protected void onViewInitialized(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    protected void onInitData() {

    }

    protected ViewDataBinding getBinding() {
        return binding;
    }

    public void show(FragmentManager fm) {
        // Uses the class simple name as the tag, so two instances of the same class share one tag.
        show(fm, getClass().getSimpleName());
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {

        try {
            // Removes this instance from the manager in its own transaction before it is added
            // again below.
            manager.beginTransaction().remove(this).commit();
            Class<?> fragmentClazz = Class.forName("androidx.fragment.app.DialogFragment");
            Object fragment = fragmentClazz.getConstructor().newInstance();
            Field mDismissedField = fragmentClazz.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);

            mDismissedField.set(fragment, false);
            Field mShownByMeField = fragmentClazz.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);

            mShownByMeField.set(fragment, false);
        } catch (Exception e) {
            e.printStackTrace();
        }



        // Commits while allowing state loss, so showing after onSaveInstanceState does not throw.
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Stores the toolbar for the setToolbar methods. A menu is inflated only when getToolbarMenuId
     * is positive. Navigation clicks go through handleBackPressed to onBackPressed3. Exceptions
     * during setup are printed and swallowed.
     */
    private void initToolbar(Toolbar toolbar) {
        try {
            if (toolbar != null) {
                this.toolbar = toolbar;

                int menuId = getToolbarMenuId();
                if (menuId > 0) {
                    toolbar.inflateMenu(menuId);
                    onToolbarMenuCreated(toolbar.getMenu());
                    toolbar.setOnMenuItemClickListener(item -> onMenuItemClick(item));
                }

                toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
            } else {
                Log.w(TAG, "May be you are not define an id named 'toolbar' in your layout.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected int getToolbarMenuId() {
        return 0;
    }

    protected void onToolbarMenuCreated(Menu menu) {

    }

    private boolean onMenuItemClick(MenuItem item) {
        onToolbarMenuItemClick(item);
        // Returns false, so the click is reported as not consumed after it is forwarded to
        // onToolbarMenuItemClick.
        return false;
    }

    protected void onToolbarMenuItemClick(MenuItem item) {

    }

    private void onNavigationClick(View v) {
        // This runs inside the click listener, outside initToolbar's try block. If the fragment is
        // not under a NavHostFragment, the default onBackPressed3 fails with an exception from
        // findNavController.
        handleBackPressed();
    }

    public void enableImmersiveBar() {
        // Turns on dark status-bar icons, for light backgrounds. disableImmersiveBar sets light
        // icons.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    public void disableImmersiveBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    public void scanMediaFile(String mPhotoPath) {
        // The scan runs asynchronously. The completion callback only logs the original path, so
        // callers get no success signal.
        MediaScannerConnection.scanFile(activity, new String[]{mPhotoPath},
                null, (path, uri) -> onMediaScanCompleted(mPhotoPath, path, uri));
    }

    private void onMediaScanCompleted(String mPhotoPath, String path, Uri uri) {
        QLog.d(getClass().getSimpleName(), "保存到相册成功 scan : " + mPhotoPath);
    }

    protected void onBackPressed3() {
        // Default back handling for toolbar navigation: it pops the navigation stack. Override it
        // to change what the navigation icon does.
        QLog.d(getClass().getSimpleName(), "onBackPressed()");
        getNavController().navigateUp();
    }

    public void showLoading() {
        // Creates the overlay once from the activity and reuses it on later calls.
        if (loadingOverlay == null) loadingOverlay = new UploadingOverlay(activity);
        loadingOverlay.show();
    }

    public void hideLoading() {
        // Dismisses only when the overlay exists and is showing, so calling this before
        // showLoading or twice does nothing.
        if (loadingOverlay != null && loadingOverlay.isShowing()) loadingOverlay.dismiss();
    }

    protected void setToolbarBackgroundColor(@ColorInt int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    protected void setToolbarBackground(Drawable drawable) {
        if (toolbar != null) {
            toolbar.setBackground(drawable);
        }
    }

    protected void setToolbarNavigationIcon(@Nullable Drawable icon) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(icon);
        }
    }

    protected void setToolbarLogo(int resId) {
        if (toolbar != null) {
            toolbar.setLogo(resId);
        }
    }

    protected void setToolbarLogo(@Nullable Drawable logo) {
        if (toolbar != null) {
            toolbar.setLogo(logo);
        }
    }

    protected void setToolbarTitle(@StringRes int resId) {
        // Resolves the resource through getText, so styled text is kept.
        setToolbarTitle(getText(resId));
    }

    protected void setToolbarTitle(@Nullable CharSequence title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    protected void setToolbarTitleColor(@ColorInt int color) {
        if (toolbar != null) {
            toolbar.setTitleTextColor(color);
        }
    }

    protected void setToolbarSubtitle(@StringRes int resId) {
        setToolbarSubtitle(getText(resId));
    }

    protected void setToolbarSubtitle(@Nullable CharSequence subtitle) {
        // A null or empty subtitle leaves the current subtitle unchanged.
        if (!TextUtils.isEmpty(subtitle) && toolbar != null) {
            toolbar.setSubtitle(subtitle);
        }
    }

    protected void setToolbarSubtitleColor(@ColorInt int color) {
        if (toolbar != null) {
            toolbar.setSubtitleTextColor(color);
        }
    }

    /**
     * Remove Toolbar's elevation shadows.
     */
    protected void removeToolbarElevation() {
        if (toolbar != null) {
            toolbar.setElevation(0);
        }
    }

    protected void showToolbarDivider() {
        // The divider exists only when the data-binding layout contains a view with id
        // toolbar_view_divider.
        if (toolbarDivider != null) {
            toolbarDivider.setVisibility(View.VISIBLE);
        }
    }

    protected void hideToolbarDivider() {
        if (toolbarDivider != null) {
            toolbarDivider.setVisibility(View.GONE);
        }
    }

    protected int getWindowGravity() {
        // Applied to the dialog window in onCreateView, so an override takes effect before the
        // window is first shown.
        return Gravity.CENTER;
    }

    private void handleBackPressed() {
        // The single path from the toolbar navigation click to onBackPressed3.
        onBackPressed3();
    }
}
