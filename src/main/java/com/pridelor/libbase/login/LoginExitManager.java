/*
 * Signs the user out. A singleton first asks for confirmation: an AppCompat host gets an
 * UnbindConfirmDialog fragment, and any other activity gets an AlertDialog themed by a boolean
 * resource. Once the user confirms, logout calls UserInfoManager.clear, blanks the userId common
 * header and refreshes pay data. It then calls the caller's one-off listener, followed by every
 * listener registered on the singleton.
 */
package com.pridelor.libbase.login;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.pridelor.libbase.login.ui.dialog.UnbindConfirmDialog;
import com.pridelor.libbase.paylibrary.PayEntryHelper;

import java.util.ArrayList;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpHeaders;

public class LoginExitManager {

    /**
     * Holds the listeners added through addListener for the singleton's lifetime, so anything
     * added stays referenced until removeListener drops it.
     */
    private ArrayList<LoginExitListener> listeners = new ArrayList<>();

    public interface LoginExitListener {
        void onLoginExit();
    }

    /**
     * The holder class is initialised on the first call here, and the JVM runs class
     * initialisation once, so concurrent first calls still share one instance.
     */
    public static LoginExitManager getInstance() {
        return LoginExitManager.InstanceHolder.INSTANCE;
    }

    private LoginExitManager() {

    }

    private static class InstanceHolder {
        private static final LoginExitManager INSTANCE = new LoginExitManager();
    }

    /**
     * 退出账号弹窗
     */
    public void showExitDialog(Activity activity) {
        // A null one-off listener means only the registered listeners hear about the logout.
        showExitDialog(activity, null);
    }

    /**
     * 退出账号弹窗
     */
    public void showExitDialog(Activity activity, LoginExitListener listener) {
        // A null activity shows nothing and logs nobody out.
        if (activity == null)
            return;
        // Only an AppCompatActivity offers the support FragmentManager that the fragment dialog
        // needs.
        if (activity instanceof AppCompatActivity) {
            UnbindConfirmDialog dialog = UnbindConfirmDialog.newInstance();
            dialog.handleSettingsResult(activity.getResources().getString(R.string.login_exit_dialog_title));
            dialog.requestPermission(activity.getResources().getString(R.string.login_exit_dialog_content));
            //确定按钮
            dialog.getPermissionDialogText(activity.getResources().getString(R.string.login_exit_dialog_sure_btn));
            //确定按钮字体颜色
            dialog.setSureColor(ContextCompat.getColor(activity, R.color.color_fe2b54));
            dialog.setConfirmListener(() -> {
                logoutFromDialog(listener);
            });
            dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "DefaultConfirmDialog");
        } else {
            AlertDialog.Builder builder = null;
            // The boolean resource decides whether the LoginAlertDialogStyle theme is applied, so
            // resource qualifiers can switch the dialog's look.
            if (activity.getResources().getBoolean(R.bool.is_custom_dialog_style)) {
                builder = new AlertDialog.Builder(activity, R.style.LoginAlertDialogStyle);
            } else {
                builder = new AlertDialog.Builder(activity);
            }
            builder.setView(R.layout.qnet_abc_alert_dialog_material);
            builder.setMessage(activity.getResources().getString(R.string.out_login_dialog_title));
            // Back or an outside touch closes the dialog without logging out.
            builder.setCancelable(true);
            builder.setPositiveButton(activity.getResources().getString(R.string.exit), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Logout and all listener callbacks run before the dialog is dismissed.
                    logout(listener);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(activity.getResources().getString(R.string.dialog_text_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.show();
        }
    }

    private void logoutFromDialog(LoginExitListener listener) {
        logout(listener);
    }

    public void logout(LoginExitListener listener) {
        // Clearing comes first, so listeners called below already see the logged-out state.
        UserInfoManager.getInstance().clear();
        final HttpHeaders httpHeaders = new HttpHeaders();
        // Puts an empty userId into EasyHttp's common headers, the header that login fills with
        // the user's id.
        httpHeaders.put("userId", "");
        EasyHttp.getInstance().addCommonHeaders(httpHeaders);
        new PayEntryHelper().refreshPayData();
        // The one-off listener fires before the registered ones, so a listener passed here and
        // also registered is called twice.
        if (listener != null) {
            listener.onLoginExit();
        }
        notifyListeners();
    }

    protected void notifyListeners() {
        // Iterating over a copy lets a callback add or remove listeners without a
        // ConcurrentModificationException.
        for (LoginExitListener listener : new ArrayList<>(listeners)) {
            if (listener != null) {
                listener.onLoginExit();
            }
        }
    }

    public void addListener(LoginExitListener listener) {
        // Nulls are ignored and duplicates are kept, so a listener added twice is called twice,
        // and each remove drops only one occurrence.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(LoginExitListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

}
