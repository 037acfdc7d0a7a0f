/*
 * Base for pages shown as fragments; onAttach stores the host activity, onCreate runs the
 * subclass's initData, onCreateView inflates the binding from getBindingConfig and binds the view
 * model and extras, and onViewCreated optionally sets an immersive status bar and a back callback.
 * Back presses and the toolbar's navigation button both end in onBackPressed2, which navigates up
 * or finishes the activity. A single permission launcher reports each granted permission to
 * onPermissionAccepted, counts refusals in LibBaseConfig, and calls onPermissionsGranted when
 * nothing was refused. Page reporting pairs onResume and onPause under prefix plus suffix.
 */
package com.pridelor.libbase;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pridelor.libbase.data.DataReporter;
import com.pridelor.libbase.qlog.QLog;

import java.util.Map;

/**
 * 页面基类 (Fragment): the page's data binding from {@link #getBindingConfig()}, its view models,
 * the toolbar, the status bar, back handling, runtime permissions and page reporting.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach; showLoading, the status-bar methods, the permission checks and
     * onBackPressed2 read it, so they need an attached fragment.
     */
    protected FragmentActivity activity;
    /**
     * Null until onCreateView has run.
     */
    private ViewDataBinding binding;
    /**
     * Looked up by R.id.toolbar in the inflated layout; null when the layout has none, which is
     * why every toolbar setter checks it.
     */
    protected Toolbar toolbar;
    private View toolbarDivider;
    /**
     * Both providers are made on first use; the activity-scoped one returns instances shared with
     * other fragments of the same activity.
     */
    private ViewModelProvider fragmentProvider;
    private ViewModelProvider activityProvider;
    /**
     * Made on the first showLoading and reused afterwards.
     */
    private ProgressDialog loadingDialog;

    /**
     * A field initializer so that registration happens during construction, which AndroidX
     * requires before the fragment is created; all permission requests share this launcher.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionResult);

    /** Creates the page's view models, before the binding is built. */
    protected abstract void initData();

    /** The layout, its view-model variable and extra variables. */
    protected abstract ViewModelHolder getBindingConfig();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Taken after super.onAttach, once the host activity is available.
        activity = requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView asks for getBindingConfig, so view models made here are ready
        // to bind.
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Asked again each time the view is recreated, for instance when the page returns from the
        // back stack.
        ViewModelHolder config = getBindingConfig();
        // The first id is the layout; attachToParent is false because the fragment manager adds
        // the root to the container itself.
        binding = DataBindingUtil.inflate(inflater, config.getFirstId(), container, false);
        // The view's lifecycle, not the fragment's, so LiveData bound in the layout stops updating
        // after onDestroyView.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setVariable(config.getSecondId(), config.getViewModel());
        // Each extra's key is a variable id and its value is bound to it, e.g. an entry 5 to a
        // listener sets variable 5; an empty array binds nothing.
        SparseArray<?> extras = config.getExtras();
        for (int i = 0; i < extras.size(); i++) {
            binding.setVariable(extras.keyAt(i), extras.valueAt(i));
        }
        View root = binding.getRoot();
        toolbar = root.findViewById(R.id.toolbar);
        toolbarDivider = root.findViewById(R.id.toolbar_view_divider);
        if (toolbar != null) {
            // Goes through onNavigationClick so a subclass can change the button without touching
            // back handling.
            toolbar.setNavigationOnClickListener(v -> onNavigationClick());
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isImmersiveEnabled()) {
            applyImmersiveStatusBar();
        }
        if (isBackCallbackEnabled()) {
            // Tied to the view lifecycle, so the callback is removed with the view and re-added on
            // recreation without piling up; enabled as true, it takes every back press while the
            // view exists.
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackPressed2();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause must report the same name, so a suffix that changes between resume and pause
        // would start one page and end another.
        DataReporter.startPage(activity, getPagePrefix() + getPageSuffix());
    }

    @Override
    public void onPause() {
        super.onPause();
        DataReporter.endPage(activity, getPagePrefix() + getPageSuffix());
    }

    @Override
    public void onDestroyView() {
        // Closes the dialog before the view goes, so it does not stay on screen over a page that
        // no longer has a view.
        dismissLoading();
        super.onDestroyView();
    }

    protected ViewDataBinding getBinding() {
        return binding;
    }

    /**
     * Instances are kept per class for the fragment's scope, so repeated calls with one class
     * return the same object.
     */
    protected <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        if (fragmentProvider == null) {
            fragmentProvider = new ViewModelProvider(this);
        }
        return fragmentProvider.get(modelClass);
    }

    protected <T extends ViewModel> T getActivityViewModel(@NonNull Class<T> modelClass) {
        if (activityProvider == null) {
            activityProvider = new ViewModelProvider(requireActivity());
        }
        return activityProvider.get(modelClass);
    }

    /** The app-wide view model held by the application. */
    protected BaseViewModel getCommonViewModel() {
        // Casts the application, so the app must use BaseApplication or this throws
        // ClassCastException.
        return ((BaseApplication) requireActivity().getApplication()).getBaseViewModel();
    }

    protected NavController getNavController() {
        // NavHostFragment.findNavController throws IllegalStateException when the fragment is not
        // inside a navigation host.
        return NavHostFragment.findNavController(this);
    }

    /** Back: up in the navigation graph, or the activity's own back at its start. */
    protected void onBackPressed2() {
        QLog.d(getClass().getSimpleName(), "onBackPressed()");
        // navigateUp returns false at the graph's start destination, where there is nothing to go
        // up to, and then the whole activity closes.
        if (!getNavController().navigateUp()) {
            activity.finish();
        }
    }

    /** The toolbar's navigation button; Back by default. */
    protected void onNavigationClick() {
        onBackPressed2();
    }

    protected boolean isBackCallbackEnabled() {
        return false;
    }

    protected boolean isImmersiveEnabled() {
        return false;
    }

    /** The page name reported to the statistics is prefix + suffix. */
    public String getPagePrefix() {
        // With the default empty suffix the reported name is the class's simple name alone; a
        // suffix such as "List" is appended to it.
        return getClass().getSimpleName();
    }

    public String getPageSuffix() {
        return "";
    }

    protected String getStringArg(String key) {
        // Null when there are no arguments or the key is missing.
        return getArguments() == null ? null : getArguments().getString(key);
    }

    protected boolean getBooleanArg(String key) {
        // False when there are no arguments or the key is missing.
        return getArguments() != null && getArguments().getBoolean(key);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity);
            // Not cancelable, so Back or an outside tap cannot close it; dismissLoading or
            // onDestroyView must.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Skips dismissing a dialog that was never made or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The page draws under a transparent status bar. */
    protected void applyImmersiveStatusBar() {
        Window window = activity.getWindow();
        // With decor fitting off the content draws under the system bars, so the layout must
        // handle insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Dark status-bar icons, for light pages. */
    protected void setStatusBarDarkFont() {
        // True asks for dark icons; setStatusBarLightFont passes false for light ones.
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView()).setAppearanceLightStatusBars(true);
    }

    /** Light status-bar icons, for dark pages. */
    protected void setStatusBarLightFont() {
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView()).setAppearanceLightStatusBars(false);
    }

    protected void setToolbarTitle(@Nullable CharSequence title) {
        // The toolbar setters do nothing when the layout has no toolbar.
        if (toolbar != null) toolbar.setTitle(title);
    }

    protected void setToolbarTitleRes(@StringRes int resId) {
        // getText keeps any styling of the string resource.
        setToolbarTitle(getText(resId));
    }

    protected void setToolbarTitleColor(@ColorInt int color) {
        if (toolbar != null) toolbar.setTitleTextColor(color);
    }

    protected void setToolbarBackgroundColor(@ColorInt int color) {
        if (toolbar != null) toolbar.setBackgroundColor(color);
    }

    protected void setToolbarNavigationIcon(@Nullable Drawable icon) {
        if (toolbar != null) toolbar.setNavigationIcon(icon);
    }

    protected void showToolbarDivider() {
        if (toolbarDivider != null) toolbarDivider.setVisibility(View.VISIBLE);
    }

    protected void hideToolbarDivider() {
        // GONE also frees the divider's space in the layout, unlike INVISIBLE.
        if (toolbarDivider != null) toolbarDivider.setVisibility(View.GONE);
    }

    protected void setToolbarDividerColor(@ColorInt int color) {
        if (toolbarDivider != null) toolbarDivider.setBackgroundColor(color);
    }

    // ------- runtime permissions -------

    protected boolean isCameraPermissionGranted() {
        // Only checks; requestCameraPermission asks.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    protected void requestCameraPermission() {
        permissionLauncher.launch(new String[]{Manifest.permission.CAMERA});
    }

    protected void requestMediaStoragePermission() {
        // From API 33 (TIRAMISU) only READ_MEDIA_IMAGES is asked; below, read and write storage
        // are asked together, and onPermissionsGranted follows only if both are granted.
        permissionLauncher.launch(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Asks for the phone state once per expiry window; true while the request is under way (the
     * caller waits for {@link #onPermissionsGranted}).
     */
    protected boolean ensurePhoneStatePermission() {
        // No request when the permission is already held or the expiry window in LibBaseConfig has
        // not passed; false tells the caller not to wait.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                || !LibBaseConfig.getInstance().isPermissionExpired()) {
            return false;
        }
        // The time is recorded before launching, so a dismissed dialog still holds off the next
        // request until the window expires.
        LibBaseConfig.getInstance().recordPermissionTime();
        permissionLauncher.launch(new String[]{Manifest.permission.READ_PHONE_STATE});
        return true;
    }

    /** The app's page in the system settings, where a refused permission can be granted. */
    protected void openAppSettings(String permission) {
        // Opens the system details page of this app's package through a package: URI.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        startActivity(intent);
    }

    private void onPermissionResult(Map<String, Boolean> result) {
        // Each result is handled alone: a grant goes to onPermissionAccepted, a refusal raises
        // that permission's count in LibBaseConfig.
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (Boolean.TRUE.equals(entry.getValue())) {
                onPermissionAccepted(entry.getKey());
            } else {
                LibBaseConfig.getInstance().incrementPermissionCount(entry.getKey());
            }
        }
        // For {READ: granted, WRITE: refused} nothing is called here; for {CAMERA: granted}
        // onPermissionsGranted(CAMERA) runs, and an empty result also calls it, with an empty
        // array.
        if (!result.containsValue(false)) {
            onPermissionsGranted(result.keySet().toArray(new String[0]));
        }
    }

    /**
     * Empty hook, called once per granted permission, before onPermissionsGranted.
     */
    public void onPermissionAccepted(String permission) {
    }

    protected void onPermissionsGranted(String... permissions) {
    }
}
