/*
 * Covers the whole screen with a translucent uploading overlay added directly to the
 * WindowManager, choosing a system overlay window type when the app may draw overlays and an
 * application window type otherwise. The view is inflated once in the constructor and reused by
 * each show and dismiss, with the showing and removing flags guarding against double adds and
 * re-entrant removal. The overlay permission check branches on SDK level, target SDK and
 * manufacturer. It may read a settings provider or call AppOpsManager by reflection. Taps on the
 * overlay are consumed and logged, and setTouchBlocking can make a press dismiss it.
 */
package com.pridelor.libbase.view;

import android.app.AppOpsManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.pridelor.libbase.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import qcom.common.util.AppLog;

public class UploadingOverlay implements View.OnClickListener {
  public static final String LOG_TAG = "UploadingView";
  private static final String OP_SYSTEM_ALERT_WINDOW_KEY = "OP_SYSTEM_ALERT_WINDOW";
  /**
   * Result codes accepted by checkOp as granted besides AppOpsManager.MODE_ALLOWED.
   */
  private static final int MODE_ALLOWED_4 = 4;
  private static final int MODE_ALLOWED_5 = 5;
  /**
   * Names used to find the op constant and the check method by reflection.
   */
  private static final String CHECK_OP_METHOD = "checkOpNoThrow";
  private WindowManager windowManager;
  CharSequence message;
  private final Context context;
  private ViewGroup overlayView;
  /**
   * True from show until dismiss; isShowing also needs a non-null view.
   */
  private boolean showing;
  /**
   * Set only while dismiss runs, so a dismiss that starts during removal returns at once.
   */
  private boolean removing;

  /**
   * Dismisses on the first press; returning false leaves the event to the view's own handling.
   */
  private final View.OnTouchListener touchListener = new View.OnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        //按下即取消显示
        UploadingOverlay.this.dismiss();
      }
      return false;
    }
  };

  /**
   * Both constructors inflate the view and bind the click listener before show can add it.
   */
  public UploadingOverlay(Context context, CharSequence message) {
    this.context = context;
    this.message = message;
    initViews();
    bindClickListener();
  }

  public UploadingOverlay(Context context) {
    this.context = context;
    initViews();
    bindClickListener();
  }

  protected void initViews() {
    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    overlayView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_uploading, null, false);
  }

  public LayoutParams createLayoutParams() {
    LayoutParams winParams = new LayoutParams();
    // With permission the window sits above other apps, using the type the SDK level accepts;
    // without it, it sits only in the app's own window layer.
    if (canDrawOverlays(context)) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        winParams.type =LayoutParams.TYPE_APPLICATION_OVERLAY;
      } else {
        winParams.type= LayoutParams.TYPE_PHONE;
      }
    } else {
      winParams.type= LayoutParams.TYPE_APPLICATION;
    }
    // NOT_FOCUSABLE leaves key input with the window beneath; MATCH_PARENT sizing makes the
    // overlay cover the whole screen.
    winParams.flags= LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH| LayoutParams.FLAG_LAYOUT_INSET_DECOR| LayoutParams.FLAG_NOT_TOUCH_MODAL| LayoutParams.FLAG_LAYOUT_IN_SCREEN| LayoutParams.FLAG_NOT_FOCUSABLE;
    winParams.width= LayoutParams.MATCH_PARENT;
    winParams.height= LayoutParams.MATCH_PARENT;
    winParams.gravity=Gravity.TOP | Gravity.START;
    winParams.format= PixelFormat.TRANSLUCENT;
    return winParams;
  }

  private static boolean canDrawOverlays(Context context) {
    // Below M, overlay access is taken as granted without a check.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return true;
    } else {
      //vivo 的 Android 6.0 特殊处理一下
      if(Build.MANUFACTURER.equals("vivo")&& Build.VERSION.SDK_INT== Build.VERSION_CODES.M){
        // Only mode 0 counts as allowed; any other value, including the fallback 1 from
        // getVivoFloatWindowMode, means no overlay.
        return getIqooFloatWindowMode(context) == 0;
      }

      if(context.getApplicationInfo().targetSdkVersion>=Build.VERSION_CODES.M){
        // Apps targeting M or later use the platform check; older targets fall back to the app-ops
        // check.
        return Settings.canDrawOverlays(context);
      }else {
        return checkOp(OP_SYSTEM_ALERT_WINDOW_KEY,context);
      }
    }
  }

  private static boolean checkOp(String opStr, Context context){
    int uid = context.getApplicationInfo().uid;
    try {
      Method checkOpNoThrowMethod = AppOpsManager.class.getMethod(CHECK_OP_METHOD,int.class, int.class, String.class);
      Field opField = AppOpsManager.class.getDeclaredField(opStr);
      // The op constant is static, so the object passed to get is ignored.
      int opValue = (Integer) opField.get(Integer.class);
      int result = (Integer) checkOpNoThrowMethod.invoke(context.getSystemService(Context.APP_OPS_SERVICE),
              opValue, uid, context.getApplicationContext().getPackageName());
      return result== AppOpsManager.MODE_ALLOWED||result==MODE_ALLOWED_4||result==MODE_ALLOWED_5;
    } catch (Throwable e) {

      // Any reflection or invocation failure is taken as permission granted.
      return true;
    }
  }

  private static int getIqooFloatWindowMode(Context context) {
    if (context == null) {
      throw new IllegalArgumentException("context is null");
    }

    String packageName = context.getPackageName();
    Uri uri = Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp");

    // Looks up this package's row; the first row's mode column is the answer.
    Cursor cursor = context.getContentResolver().query(uri, null, "pkgname = ?",
            new String[]{packageName}, null);
    if (null != cursor) {
      String[] names = cursor.getColumnNames();
      if (cursor.moveToFirst()) {
        int index = cursor.getColumnIndex("currentlmode");
        int mode = cursor.getInt(index);
        cursor.close();
        return mode;
      }
      cursor.close();
      // No row in this provider, so the second provider is asked instead.
      return getVivoFloatWindowMode(context);
    } else {
      return getVivoFloatWindowMode(context);
    }
  }

  private static int getVivoFloatWindowMode(Context context) {
    String packageName = context.getPackageName();
    Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps");
    Cursor cursor = context.getContentResolver().query(uri, null, "pkgname = ?", new String[]{packageName}, null);
    if (null == cursor) {
      // A missing provider or missing row yields 1, which canDrawOverlays reads as not allowed.
      return 1;
    } else {
      if (cursor.moveToFirst()) {
        int index = cursor.getColumnIndex("currentmode");
        int mode = cursor.getInt(index);
        cursor.close();
        return mode;
      } else {
        cursor.close();
        return 1;
      }
    }
  }

  protected void bindClickListener() {
    // A clickable root consumes taps on the overlay, so onClick only logs them.
    overlayView.setOnClickListener(this);
  }

  private void addOverlay(View overlay) {
    if (windowManager != null) {
      LayoutParams params = createLayoutParams();
      windowManager.addView(overlay, params);
    }
  }

  private void removeOverlay(View overlay) {
    try {
      if (windowManager != null) {
        windowManager.removeView(overlay);
      }
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  public void show() {
    //避免出现2个同时显示的可能
    if (isShowing()){
      return;
    }
    showing = true;
    addOverlay(overlayView);
  }

  public boolean isShowing() {
    return overlayView != null && showing;
  }

  public void dismiss() {
    if (removing){
      return;
    }
    removing = true;
    // removeOverlay catches its own exceptions, so dismissing an overlay that was never added only
    // prints the trace and still resets the flags.
    removeOverlay(overlayView);
    showing = false;
    removing = false;
  }

  /**
   * Returns this for chaining; true attaches the press-to-dismiss listener to the inner layout and
   * false detaches it.
   */
  public UploadingOverlay setTouchBlocking(boolean isBlock) {
    View relativeLayout = overlayView.findViewById(R.id.rl_upload);
    if (isBlock) {
      relativeLayout.setOnTouchListener(touchListener);
    } else {
      relativeLayout.setOnTouchListener(null);
    }
    return this;
  }

  @Override
  public void onClick(View v) {
    AppLog.log(LOG_TAG, "对话框显示中,屏蔽应用点击事件");
  }
}
