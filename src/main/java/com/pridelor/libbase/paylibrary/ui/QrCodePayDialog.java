/*
 * Shows a payment dialog that fetches two QR codes, one per payment mode, and lets the user flip
 * between them and save the visible one. When the views are set up, two HTTP GET requests start,
 * each carrying the order number from PayDataStore and the vipTypeNum fragment argument. A
 * response with code 600 has its QR text rendered into a 600-pixel bitmap. The WeChat-side bitmap
 * is shown at once and reported to the listener, while the other is only cached. The showingWx
 * flag decides which bitmap and which PayModeInfo texts are current, and the switch, save and
 * file-naming steps all read it. Saving writes a PNG to app storage, copies it into the public
 * gallery, then media-scans the file and shows a toast on the main thread.
 */
package com.pridelor.libbase.paylibrary.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.pridelor.libbase.AppExecutors;
import com.pridelor.libbase.PermissionDialogFragment;
import com.pridelor.libbase.paylibrary.PayDataStore;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.ui.browser.BrowserActivity;
import com.pridelor.libbase.utils.ScreenUtils;
import com.pridelor.libbase.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import qcom.common.QApiResult;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;

public class QrCodePayDialog extends PermissionDialogFragment implements View.OnClickListener {
   private static final String TAG = "O00000o";
   private Dialog dialog;
   private TextView titleView;
   private TextView tipsView;
   private ImageView qrCodeView;
   private TextView changeView;
   private boolean showingWx = true;

   private Bitmap wxBitmap;
   private Bitmap aliBitmap;
   private OnQrReadyListener payListener;

   private String vipTypeNum;

   /**
    * Create instances through this factory so that onViewInitialized can read vipTypeNum back from
    * the arguments; without it, the requests are sent with a null vipTypeNum.
    */
   public static QrCodePayDialog newInstance(String vipTypeNum) {
      QrCodePayDialog dialog = new QrCodePayDialog();
      dialog.setStringArgument("vipTypeNum", vipTypeNum);
      return dialog;
   }

   /**
    * Texts and icons used while the WeChat code is shown; btnTextRes labels the change button with
    * the other mode.
    */
   private final PayModeInfo wxInfo = new PayModeInfo(
      com.pridelor.libbase.paylibrary.R.string.pay_qrcode_wx,
      com.pridelor.libbase.paylibrary.R.drawable.qrcode_wx,
      com.pridelor.libbase.paylibrary.R.string.pay_qrcode_wx_tips,
      com.pridelor.libbase.paylibrary.R.drawable.qnet_pay_ic_ali,
      com.pridelor.libbase.paylibrary.R.string.pay_qrcode_ali_btn
   );

   /**
    * The mirror of wxInfo, applied when switching to the Alipay code.
    */
   private final PayModeInfo aliInfo = new PayModeInfo(
      com.pridelor.libbase.paylibrary.R.string.pay_qrcode_ali,
      com.pridelor.libbase.paylibrary.R.drawable.qnet_pay_ic_ali,
      com.pridelor.libbase.paylibrary.R.string.pay_qrcode_ali_tips,
      com.pridelor.libbase.paylibrary.R.drawable.qrcode_wx,
      com.pridelor.libbase.paylibrary.R.string.pay_qrcode_wx_btn
   );

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // The field is assigned before onViewInitialized runs, so the dialog != null check there
      // already passes.
      dialog = new Dialog(requireContext(), com.pridelor.libbase.paylibrary.R.style.Theme_AppCompat_Dialog);
      LayoutInflater inflater = requireActivity().getLayoutInflater();
      View root = LayoutInflater.from(requireContext()).inflate(getLayoutId(), null);
      // Views are bound and both requests start before the content view is attached.
      onViewInitialized(root, savedInstanceState);
      dialog.setContentView(root);
      // 设置对话框的宽度
      Window window = dialog.getWindow();
      WindowManager.LayoutParams lp = window.getAttributes();
      // Only the width is fixed, at 300 dp converted to pixels; the height comes from the layout.
      lp.width = ScreenUtils.dpToPx(activity, 300.0F);
      window.setAttributes(lp);
      return dialog;
   }

   protected int getLayoutId() {
      return com.pridelor.libbase.paylibrary.R.layout.dialog_qrcode_pay;
   }

   @Override
   protected void onViewInitialized(@NonNull View view, Bundle savedInstanceState) {
      // Read before the requests below are built, because both send it as a query parameter.
      vipTypeNum = getStringArgument("vipTypeNum");

      ImageView close = view.findViewById(com.pridelor.libbase.paylibrary.R.id.iv_close);
      TextView saveCode = view.findViewById(com.pridelor.libbase.paylibrary.R.id.tv_save_code);

      titleView = view.findViewById(com.pridelor.libbase.paylibrary.R.id.tv_title);
      tipsView = view.findViewById(com.pridelor.libbase.paylibrary.R.id.tv_tips);
      qrCodeView = view.findViewById(com.pridelor.libbase.paylibrary.R.id.iv_qr_code);
      changeView = view.findViewById(com.pridelor.libbase.paylibrary.R.id.tv_change);

      View changeContainer = view.findViewById(com.pridelor.libbase.paylibrary.R.id.layout_change);
      // Each view lookup is null-checked, so a layout lacking one of these ids still opens without
      // that control.
      if (changeContainer != null) {
         changeContainer.setOnClickListener(this);
      }
      if (saveCode != null) {
         saveCode.setOnClickListener(this);
      }
      if (close != null) {
         close.setOnClickListener(this);
      }
      if (dialog != null) {
         setCancelable(true);
      }

      // Both requests start together and finish in any order; switching modes stays blocked until
      // the second one has filled aliBitmap.
      loadWxQrCode();
      requestAliQrCode();
   }

   @Override
   public void onClick(View view) {
      int id = view.getId();
      if (id == com.pridelor.libbase.paylibrary.R.id.tv_save_code) {
         saveQrCode();
      } else if (id == com.pridelor.libbase.paylibrary.R.id.layout_change) {
         // The target is the mode not currently shown; for example, while showingWx is true, a tap
         // applies aliInfo.
         PayModeInfo target = showingWx ? aliInfo : wxInfo;
         switchMode(target);
      }else if (id == com.pridelor.libbase.paylibrary.R.id.iv_close) {
         dismissAllowingStateLoss();
      }
   }

   private void openBrowser(String url) {
      if (requireActivity() == null)
         return;
      BrowserActivity.start(requireActivity(), url);
   }
   @Override
   public void onDismiss(@NonNull DialogInterface dialog) {
      super.onDismiss(dialog);

   }


   /**
    * Refuses any switch, in either direction, until aliBitmap exists, and shows an error toast
    * instead. The texts come from info, and then the flag flips and picks the matching bitmap.
    * From the WeChat mode, the Alipay texts are applied, showingWx becomes false and aliBitmap is
    * displayed.
    */
   private void switchMode(PayModeInfo info) {
      if (aliBitmap == null) {
         ToastUtils.show(activity, getString(com.pridelor.libbase.paylibrary.R.string.pay_qrcode_ali_error));
         return;
      }
      if (titleView != null) {
         titleView.setText(info.titleRes);
         // The mode's icon is drawn at the start of the title text, using its intrinsic size.
         Drawable wxIcon =
            ContextCompat.getDrawable(activity, info.iconRes);
         titleView.setCompoundDrawablesWithIntrinsicBounds(wxIcon, null, null, null);

      }
      if (tipsView != null) {
         tipsView.setText(info.tipsRes);
      }
      if (changeView != null) {
         changeView.setText(info.btnTextRes);
      }

      // The flag is flipped only after the texts are set, so the flag and the texts stay in step;
      // info must therefore always be the opposite mode.
      showingWx = !showingWx;
      Bitmap b = showingWx ? wxBitmap : aliBitmap;
      if (qrCodeView != null) {
         if (b != null) {
            qrCodeView.setImageBitmap(b);
         } else {
            qrCodeView.setImageDrawable(null);
         }
      }
   }

   /**
    * The cast to GetRequest is needed because the params chain returns the base request type,
    * while execute with a CallBackProxy is called on the concrete GET request. retryCount(0) means
    * a failed request is not retried, and it is not resent later either.
    */
   private void loadWxQrCode() {
      ((GetRequest) EasyHttp.get("api/v1/goWxPayQrCode")
         .retryCount(0)
         .params("orderNum", PayDataStore.getInstance().getExtra("ORDER_NUM"))
         .params("vipTypeNum", vipTypeNum)
      )
         .execute(new CallBackProxy<QApiResult<String>, String>(
            new SimpleCallBack<String>() {
               // Failures are only logged; the QR image stays empty and no listener is told.
               @Override
               public void onError(ApiException e) {
                  QLog.debug(TAG, "createWxQrcode onError : " + e.getMessage());
                  String error = e.getCode() + ":" + e.getMessage();
               }

               @Override
               public void onSuccess(String response) {
                  // The body is parsed as JSON with code, message and data fields; a missing field
                  // throws a JSONException, which is caught below and leaves the dialog unchanged.
                  try {
                     JSONObject jsonObject = new JSONObject(response);
                     int code = jsonObject.getInt("code");
                     String message = jsonObject.getString("message");
                     // Code 607 carries a message for the user, which is shown as a toast when it
                     // is not empty.
                     if (code == 607) {
                        if (!TextUtils.isEmpty(message)) {
                           ToastUtils.show(activity, message);
                           QLog.error(TAG, "createWxQrcode--onSuccess---code=607--message=" + message);
                        }
                     } else if (code == 600) {
                        JSONObject createdtails = jsonObject.getJSONObject("data");
                        String orderNum = createdtails.getString("orderNum");
                        String qrContent = createdtails.getString("qrContent");

                        QLog.error(TAG, "createWxQrcode--onSuccess---orderNum=" + orderNum + "--qrContent=" + qrContent);
                        if (!TextUtils.isEmpty(qrContent)) {
                           // The text is encoded as a 600-pixel black QR bitmap; the field keeps
                           // it so that switchMode and saveQrCode can reuse it.
                           wxBitmap = com.king.zxing.util.CodeUtils.createQRCode(qrContent, 600, Color.parseColor("#000000"));

                           if (wxBitmap != null) {
                              // The listener is told only when the bitmap was actually produced,
                              // so an empty qrContent never reports readiness.
                              notifyQrReady(orderNum);
                              if (qrCodeView != null) {
                                 qrCodeView.setImageBitmap(wxBitmap);
                              }
                           }
                        }
                     } else {
                        QLog.error(TAG, "createWxQrcode--onSuccess---code=" + code + "--message=" + message);
                     }
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }

               }
            }
         ) {
         });
   }

   /**
    * Sends the same parameters to the Alipay endpoint. On success it only caches aliBitmap, which
    * enables switchMode; it does not touch the image view or the listener.
    */
   private void requestAliQrCode() {
      ((GetRequest) EasyHttp.get("api/v1/goAliPayQrCode")
         .retryCount(0)
         .params("orderNum", PayDataStore.getInstance().getExtra("ORDER_NUM"))
         .params("vipTypeNum", vipTypeNum)
      )
         .execute(new CallBackProxy<QApiResult<String>, String>(
            new SimpleCallBack<String>() {
               @Override
               public void onError(ApiException e) {
                  QLog.debug(TAG, "createAliQrcode onError : " + e.getMessage());
                  String error = e.getCode() + ":" + e.getMessage();
               }

               @Override
               public void onSuccess(String response) {
                  try {
                     JSONObject jsonObject = new JSONObject(response);
                     int code = jsonObject.getInt("code");
                     String message = jsonObject.getString("message");
                     if (code == 607) {
                        if (!TextUtils.isEmpty(message)) {
                           ToastUtils.show(activity, message);
                           QLog.error(TAG, "createWxQrcode--onSuccess---code=607--message=" + message);
                        }
                     } else if (code == 600) {
                        JSONObject createdtails = jsonObject.getJSONObject("data");
                        String orderNum = createdtails.getString("orderNum");
                        // This endpoint names the QR text field qrCode, unlike qrContent in the
                        // WeChat response.
                        String qrCode = createdtails.getString("qrCode");
                        QLog.error(TAG, "createAliQrcode=" + orderNum + "--qrCode=" + qrCode);
                        if (!TextUtils.isEmpty(qrCode)) {
                           aliBitmap = com.king.zxing.util.CodeUtils.createQRCode(qrCode, 600, Color.parseColor("#000000"));
                        }
                     } else {
                        QLog.error(TAG, "createWxQrcode--onSuccess---code=" + code + "--message=" + message);
                     }
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }
               }
            }
         ) {
         });
   }

   /**
    * Only a listener set before the WeChat response arrives is called; one set later misses the
    * event.
    */
   private void notifyQrReady(String orderNum) {
      if (payListener != null) {
         payListener.onQrReady();
      }
   }

   /**
    * Saves whichever bitmap is current. If that bitmap has not loaded yet or the file write fails,
    * it returns quietly with no toast.
    */
   private void saveQrCode() {
      if (this.activity == null || this.activity.isFinishing())
         return;

      Bitmap toSave = showingWx ? wxBitmap : aliBitmap;
      String filePath = null;
      if (toSave != null) {
         filePath = saveBitmap(toSave);
      }
      if (filePath == null) {
         return;
      }
      File mFile = new File(filePath);
      // The gallery copy and the scan both use the saved private file; the success toast follows
      // the scan of this file, not the gallery copy.
      copyToGallery(activity , mFile);
      scanMediaFile3(filePath);
   }

   /**
    * Writes into a qrcode folder under the app's external Pictures directory and returns the
    * absolute path, or null on any exception. Names look like wx_qrcode_ followed by the current
    * millisecond count and .png, so repeated saves do not overwrite each other.
    */
   private String saveBitmap(Bitmap bitmap) {
      try {
         // 创建存储目录
         File baseDir = new File(this.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "qrcode");
         if (!baseDir.exists()) {
            baseDir.mkdirs();
         }

         // 按二维码类型命名文件，避免覆盖
         String prefix = showingWx ? "wx_qrcode_" : "ali_qrcode_";
         String filename = prefix + System.currentTimeMillis() + ".png";
         File file = new File(baseDir, filename);

         FileOutputStream fos = new FileOutputStream(file);
         // PNG compression is lossless, so the quality value 100 has no effect on it.
         bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
         fos.flush();
         fos.close();

         return file.getAbsolutePath();

      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private void scanMediaFile3(@NonNull String path) {
      String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
      String mime;
      switch (ext) {
         case "jpg":
         case "jpeg":
            mime = "image/jpeg";
            break;
         case "png":
            mime = "image/png";
            break;
         case "webp":
            mime = "image/webp";
            break;
         default:
            mime = "image/*";
            break; // 不确定时兜底
      }
      MediaScannerConnection.scanFile(
         activity,                       // Context
         new String[]{path},     // 要扫描的文件路径数组
         new String[]{mime},         // 对应的 MIME 类型数组
         (scannedPath, uri) -> onMediaScanned(scannedPath, uri) // 完成后的回调
      );
   }
   /**
    * The scan callback may arrive off the main thread, so the toast is posted to the main-thread
    * executor.
    */
   private void onMediaScanned(String path, Uri uri) {
      // 在主线程显示提示
      new AppExecutors().mainThread().execute(() -> {
         showSaveSuccess();
      });
   }
   private void showSaveSuccess() {
      // 这里可以弹出保存成功的提示
      ToastUtils.cancel();
      ToastUtils.show(this.activity,
         this.activity.getResources().getString(com.pridelor.libbase.paylibrary.R.string.save_success));
   }

   /**
    * Must be called before the WeChat response arrives for notifyQrReady to reach it.
    */
   public void setPayListener(OnQrReadyListener listener) {
      this.payListener = listener;
   }

   @Override
   protected int getWindowGravity() {
      return Gravity.CENTER;
   }

   @Override
   public String getPageGroup() {
      // A fixed label naming this page's group.
      return "扫码支付弹窗";
   }

   /**
    * Exceptions of any kind are printed and swallowed, so callers cannot tell whether the copy
    * happened.
    */
   public void copyToGallery(Context context, File srcFile) {
      try {
         if (!srcFile.exists()) return;

         // API 29+ 使用 MediaStore
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, srcFile.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg"); // 根据实际类型修改
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/MyApp");

            Uri uri = context.getContentResolver().insert(
               MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // If the insert returns null, nothing is copied and no error is raised.
            if (uri != null) {
               try (OutputStream out = context.getContentResolver().openOutputStream(uri);
                    InputStream in = new FileInputStream(srcFile)) {

                  byte[] buffer = new byte[4096];
                  int len;
                  // The file is copied in 4 KB chunks until read returns -1 at end of file.
                  while ((len = in.read(buffer)) != -1) {
                     out.write(buffer, 0, len);
                  }
                  out.flush();
               }
            }
         } else {
            // 旧版本直接复制文件到公共图片目录
            File destDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // Below API 29, the file is copied into the public Pictures root under the same name,
            // which replaces any existing file with that name.
            File destFile = new File(destDir, srcFile.getName());

            try (InputStream in = new FileInputStream(srcFile);
                 OutputStream out = new FileOutputStream(destFile)) {

               byte[] buffer = new byte[4096];
               int len;
               while ((len = in.read(buffer)) != -1) {
                  out.write(buffer, 0, len);
               }
               out.flush();
            }

            // 通知相册刷新
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(destFile));
            // The broadcast asks the media scanner to index the new copy so that it shows up in
            // the gallery.
            context.sendBroadcast(scanIntent);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Holds the resource ids for one payment mode; switchMode reads titleRes, iconRes, tipsRes and
    * btnTextRes.
    */
   private static class PayModeInfo {
      @StringRes int titleRes;
      @DrawableRes int iconRes;
      @StringRes int tipsRes;
      @DrawableRes int altIconRes;
      @StringRes int btnTextRes;

      PayModeInfo(@StringRes int t, @DrawableRes int i, @StringRes int tipsRes, int altIconRes, int btnTextRes) {
         titleRes = t;
         iconRes = i;
         this.tipsRes = tipsRes;
         this.altIconRes = altIconRes;
         this.btnTextRes = btnTextRes;
      }
   }


   /**
    * Called once the WeChat QR bitmap has been built and is ready to show.
    */
   public interface OnQrReadyListener {
      void onQrReady();
   }
}
