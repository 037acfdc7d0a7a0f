// Stand-in for XXPermissions (com.hjq.permissions), not served by a registry: asks Android for runtime permissions.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {

    private static final AtomicInteger sRequestCode = new AtomicInteger();

    private final Context context;
    private final List<IPermission> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permissions(List<IPermission> list) {
        permissions.addAll(list);
        return this;
    }

    /** Asks for the permissions not granted yet; the callback gets the granted and the denied ones. */
    public void request(OnPermissionCallback callback) {
        List<String> names = new ArrayList<>();
        for (IPermission p : permissions) {
            if (!isGranted(context, p)) names.add(p.getPermissionName());
        }
        if (names.isEmpty() || !(context instanceof ComponentActivity)) {
            deliver(callback);
            return;
        }
        ComponentActivity activity = (ComponentActivity) context;
        ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = activity.getActivityResultRegistry().register("XXPermissions#" + sRequestCode.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    holder[0].unregister();
                    deliver(callback);
                });
        holder[0].launch(names.toArray(new String[0]));
    }

    private void deliver(OnPermissionCallback callback) {
        List<IPermission> granted = new ArrayList<>();
        List<IPermission> denied = new ArrayList<>();
        for (IPermission p : permissions) {
            (isGranted(context, p) ? granted : denied).add(p);
        }
        if (callback != null) callback.onResult(granted, denied);
    }

    public static boolean isGrantedPermissions(Context context, List<IPermission> list) {
        for (IPermission p : list) {
            if (!isGranted(context, p)) return false;
        }
        return true;
    }

    /** True when every permission of the list is denied and Android would no longer show its request dialog. */
    public static boolean isDoNotAskAgainPermissions(Activity activity, List<IPermission> list) {
        for (IPermission p : list) {
            if (isGranted(activity, p) || activity.shouldShowRequestPermissionRationale(p.getPermissionName())) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's system settings page, where the permissions can be granted by hand. */
    public static void startPermissionActivity(Activity activity, List<IPermission> list) {
        // The list is ignored, and the app details page always opens. XXPermissions chooses a
        // settings page from the permissions it is given.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    private static boolean isGranted(Context context, IPermission p) {
        return ContextCompat.checkSelfPermission(context, p.getPermissionName()) == PackageManager.PERMISSION_GRANTED;
    }
}
