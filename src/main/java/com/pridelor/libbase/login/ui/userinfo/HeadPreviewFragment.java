/*
 * Shows the current avatar full screen and handles replacing it and saving it. The avatar URL
 * comes from the arguments. Update checks for a bound phone and for the avatar limit that
 * loadLimitInfo fetched, then opens SelectHeadFragment. That screen's "select_head" result carries
 * a Base64 image and an optional cropped file path. uploadAvatar posts the Base64 to the server,
 * and the image view shows the decoded bitmap. Save copies the cropped file, or else the URL
 * (downloaded first), into the gallery. Closing posts "preview_head", which carries the cropped
 * path only after an upload answered with code 600.
 */
package com.pridelor.libbase.login.ui.userinfo;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.pridelor.libbase.AppExecutors;
import com.pridelor.libbase.BR;
import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.ViewModelHolder;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.login.utils.LoginMiscUtils;
import com.pridelor.libbase.login.view.TipManager;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.ui.selector.ImageSelectViewModel;
import com.pridelor.libbase.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import qcom.common.QApiResult;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

/**
 * Screen that previews the current avatar, lets the user replace it through SelectHeadFragment and
 * upload it, and saves the shown image to the gallery. On close it always posts a "preview_head"
 * result to the parent.
 */
public class HeadPreviewFragment extends BaseFragment implements View.OnClickListener {
    private final static String TAG = "O00000Oo";
    private String url;
    /**
     * Set from the changeLimit response, and while true Update only shows a toast. It stays false
     * if that request fails, has not answered yet or breaks off before this field is read.
     */
    private boolean avatarLimited;
    private TextView tipsView;
    private ImageSelectViewModel presenter;
    /**
     * Base64 image from the last "select_head" result. It is empty until a result arrives.
     */
    private String base64Url = "";
    /**
     * Local path of the newest cropped image. A result with an empty path leaves it unchanged, so
     * it always holds the last nonempty one.
     */
    private String cropHeadPath;
    /**
     * Set by saveHead so that repeated taps don't start another save. It is cleared when a
     * download fails or completes with a path, and whenever a new selection result arrives.
     */
    private boolean uploading = false;
    /**
     * Overwritten by each upload response. It is true only when the latest one had code 600, and
     * closePreview uses it to decide whether to return the cropped path.
     */
    private boolean uploadSuccess = false;

    public HeadPreviewFragment() {

    }

    /**
     * The URL is read back in onViewCreated. A fragment created without these arguments closes
     * itself there.
     */
    public static HeadPreviewFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        HeadPreviewFragment fragment = new HeadPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // The holder in getBindingConfig takes presenter's value at the moment it is built, so
        // presenter must be set before that call.
        presenter = getViewModel(ImageSelectViewModel.class);
    }

    @Override
    protected ViewModelHolder getBindingConfig() {
        return new ViewModelHolder(R.layout.fragment_preview_head, BR.viewModel, presenter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back goes through closePreview, so the parent gets the "preview_head" result on back as
        // well. The callback is bound to the view lifecycle and is removed together with the view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closePreview();
            }
        });
        Bundle bundle = getArguments();
        // With no arguments there is no URL to show, so the screen closes at once and still posts
        // a result.
        if (bundle == null) {
            closePreview();
            return;
        }
        this.url = bundle.getString("url");
        ShapeableImageView imageView = view.findViewById(R.id.iv_preview_head);
        Glide.with(activity).load(this.url).into(imageView);
        tipsView = view.findViewById(R.id.tv_preview_head_tips);
        View root = view.findViewById(R.id.layout_root);
        root.setOnClickListener(this);
        View closeButton = view.findViewById(R.id.iv_preview_close);
        // Moves the close button down by the status bar height. The cast requires the button's
        // parent to give it margin layout params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) closeButton.getLayoutParams();
        params.topMargin = ImmersionBar.getStatusBarHeight(this);
        closeButton.setLayoutParams(params);
        closeButton.setOnClickListener(this);
        view.findViewById(R.id.tv_update_head).setOnClickListener(this);
        view.findViewById(R.id.tv_save_head).setOnClickListener(this);
        // Receives what SelectHeadFragment returns. On a cancel both strings are empty, so
        // uploadAvatar returns at once and a null bitmap keeps the old image shown. Clearing
        // uploading here lets Save work again for the new picture.
        getParentFragmentManager().setFragmentResultListener("select_head", this, (requestKey, result) -> {
            uploading = false;
            base64Url = result.getString("base64Url");
            String newCropHeadPath = result.getString("cropHeadPath");
            // A result without a path keeps the earlier crop path, so Save and closePreview still
            // see the last real crop.
            if (!TextUtils.isEmpty(newCropHeadPath)) {
                cropHeadPath = newCropHeadPath;
            }
            uploadAvatar(base64Url);
            setToolbarBackgroundColor(ContextCompat.getColor(activity, R.color.login_color_white_F0F1F3));
            Bitmap bitmap = LoginMiscUtils.decodeBase64Bitmap(base64Url);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        });
        // Requested once each time the view is created. Until it answers, Update is not blocked
        // and the tip keeps its layout text.
        loadLimitInfo();
    }

    /**
     * Only a successful upload adds the path; otherwise an empty bundle is posted. The result is
     * set before the pop so that the listener registered under "preview_head" receives it.
     */
    private void closePreview() {
        Bundle resultBundle = new Bundle();
        if (uploadSuccess) {
            resultBundle.putString("cropHeadPath", cropHeadPath);
        }
        getParentFragmentManager().setFragmentResult("preview_head", resultBundle);
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_update_head) {
            openCropFragment();
        } else if (v.getId() == R.id.iv_preview_close) {
            closePreview();
        } else if (v.getId() == R.id.tv_save_head) {
            saveHead();
        }
    }

    private void saveHead() {
        // A tap while a save is still running does nothing.
        if (uploading) {
            return;
        }
        uploading = true;
        // A local cropped file is preferred over the original URL.
        String savePath = getSavePath();
        if (TextUtils.isEmpty(savePath)) {
            return;
        }
        // A remote URL is first downloaded into app-specific storage and then saved the same way
        // as a local file.
        boolean isUrl = LoginMiscUtils.isHttpUrl(savePath);
        if (isUrl) {
            downloadImage(savePath);
        } else {
            saveLocalFile(savePath);
        }
    }

    private void downloadImage(String path) {
        // A millisecond timestamp plus "_crop.jpg" gives each download its own name. The .jpg
        // suffix makes copyImageToGallery label the file image/jpeg.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(Calendar.getInstance().getTime()) + "_crop.jpg";
        File outfile = new File(activity.getExternalFilesDir(null), fileName);
        LoginMiscUtils.downloadFile(path, outfile, new DownloadProgressCallBack<String>() {
            @Override
            public void onComplete(String result) {
                // result is taken as the path of the downloaded file. When it is empty, nothing is
                // saved.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                saveLocalFile(result);
                uploading = false;
            }

            @Override
            public void onError(ApiException e) {
                // The toast is skipped when the host activity is gone or finishing.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                ToastUtils.show(activity, "下载失败");
                uploading = false;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void update(long downloaded, long total, boolean done) {

            }
        });
    }

    /**
     * Returns cropHeadPath when it is set and the preview URL otherwise. It gives null if neither
     * exists.
     */
    private String getSavePath() {
        String coverPath = cropHeadPath;
        if (!TextUtils.isEmpty(coverPath)) {
            return coverPath;
        }
        return url;
    }

    /**
     * Copies the file into the gallery, then scans the source path; the scan callback shows the
     * success toast. Nothing happens once the activity is finishing.
     */
    private void saveLocalFile(String path) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        File file = new File(path);
        copyImageToGallery(activity, file);
        scanMediaFile2(path);
    }

    private void openCropFragment() {
        // Changing the avatar needs a bound phone. Without one, a tip shows for 2000 ms and the
        // picker is not opened.
        boolean hasPhone = LoginMiscUtils.hasBoundPhone();
        if (!hasPhone) {
            TipManager.newBuilder(activity).setMessage(getResources().getString(R.string.login_unbind_phone_tips)).setDuration(2000L).show();
            return;
        }
        if (avatarLimited) {
            ToastUtils.show(activity, getString(R.string.update_head_times_tips));
            return;
        }
        // Added on top of this screen rather than replacing it, so this view stays in place
        // underneath. SelectHeadFragment's popBackStack undoes this back-stack entry.
        SelectHeadFragment fragment = SelectHeadFragment.newInstance();
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_bottom, 0,
                        R.anim.fade_in, R.anim.slide_out_bottom)
                .add(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Posts the Base64 image with an empty nickname to updateInfo. An empty string returns before
     * the loading indicator is shown, and any exception thrown while building or sending is
     * swallowed.
     */
    private void uploadAvatar(String base64) {
        try {
            if (TextUtils.isEmpty(base64)) {
                return;
            }
            showLoading();
            PostRequest theRequest = EasyHttp.post("/api/v1/user/updateInfo");
            JSONObject request = new JSONObject();
            request.put("avatar", base64);
            request.put("nickname", "");
            theRequest.upJson(request.toString());
            theRequest.execute(new CallBackProxy<QApiResult<String>, String>(new com.zhouyou.http.callback.SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    QLog.error(TAG, "uploadHead--error=" + e.getMessage());
                    HeadPreviewFragment.this.dismissLoading();
                }

                @Override
                public void onSuccess(String result) {
                    QLog.error(TAG, "uploadHead--result=" + result);
                    HeadPreviewFragment.this.dismissLoading();
                    try {
                        JSONObject response = new JSONObject(result);
                        // If code or message is missing, getInt or getString throws JSONException.
                        // The catch only prints it, so uploadSuccess keeps its previous value and
                        // no toast appears.
                        int code = response.getInt("code");
                        String message = response.getString("message");
                        // A later upload that fails clears the success of an earlier one, because
                        // each response writes this field.
                        uploadSuccess = code == 600;
                        // Every branch shows the server's message. Only 600 also stores the
                        // cropped path as the cached icon URL, and only when that path is
                        // nonempty.
                        if (code == 607) {
                            ToastUtils.show(activity, message);
                        } else if (code == 602) {
                            ToastUtils.show(activity, message);
                        } else if (code == 600) {
                            ToastUtils.show(activity, message);
                            if (!TextUtils.isEmpty(cropHeadPath)) {
                                UserInfoManager.getInstance().toUserInfoBean().setIconUrl(cropHeadPath);
                            }
                        } else {
                            ToastUtils.show(activity, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }) {
            });
        } catch (Exception ignore) {
        }
    }

    /**
     * On Android 10 and later, the file is streamed into a new MediaStore entry under
     * Pictures/MyApp. Earlier versions copy it into the public Pictures directory and broadcast a
     * scan request. A missing file returns silently, and any exception is only printed.
     */
    public void copyImageToGallery(Context context, File imageFile) {
        try {
            if (!imageFile.exists()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                // 根据文件类型设置 MIME_TYPE
                String mimeType = "image/webp";
                if (imageFile.getName().toLowerCase().endsWith(".jpg") || imageFile.getName().toLowerCase().endsWith(".jpeg")) {
                    mimeType = "image/jpeg";
                } else if (imageFile.getName().toLowerCase().endsWith(".png")) {
                    mimeType = "image/png";
                }

                values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.getName());
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/MyApp");

                // insert returns null when it fails, and then nothing is written.
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
                         InputStream inputStream = new FileInputStream(imageFile)) {
                        // Copies in 4096-byte chunks until read returns -1. try-with-resources
                        // closes both streams, even when a write throws.
                        byte[] buffer = new byte[4096];
                        int read;
                        while ((read = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, read);
                        }
                        outputStream.flush();
                    }
                }
            } else {
                // ✅ Android 9 及以下版本：传统文件复制方式
                File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // The source file name is kept, so a file of the same name already in Pictures is
                // overwritten.
                File destFile = new File(picturesDir, imageFile.getName());
                try (InputStream in = new FileInputStream(imageFile);
                     OutputStream out = new FileOutputStream(destFile)) {
                    byte[] buffer = new byte[4096];
                    int length;
                    while ((length = in.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                    }
                    out.flush();
                }
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(Uri.fromFile(destFile)); // 让系统知道文件在哪
                context.sendBroadcast(mediaScanIntent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the given source path, not the gallery copy. The callback arrives off the main thread,
     * so the success toast is posted back to the main thread.
     */
    private void scanMediaFile2(String filePath) {

        String mimeType = "image/*"; // 默认值
        // 获取文件扩展名
        String extension = filePath.substring(filePath.lastIndexOf('.') + 1).toLowerCase();
        switch (extension) {
            case "jpg":
            case "jpeg":
                mimeType = "image/jpeg";
                break;
            case "png":
                mimeType = "image/png";
                break;
            case "webp":
                mimeType = "image/webp";
                break;
        }
        MediaScannerConnection.scanFile(activity,
                new String[]{filePath}, new String[]{mimeType}, (path, uri) -> {
                    new AppExecutors().mainThread().execute(() -> {
                        showSaveSuccess();
                    });
                });
    }

    private void showSaveSuccess() {
        // Cancels any toast that is still showing so the success message appears at once.
        ToastUtils.cancel();
        ToastUtils.show(activity, activity.getResources().getString(R.string.save_success));
    }

    /**
     * Calls changeLimit once with no retries. Only a response with code 600 updates avatarLimited
     * and the tip text, and errors are only logged.
     */
    private void loadLimitInfo() {
        try {
            GetRequest theRequest = EasyHttp.get("/api/v1/user/changeLimit");
            theRequest.retryCount(0);
            theRequest.execute(new CallBackProxy<QApiResult<String>, String>(new com.zhouyou.http.callback.SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    QLog.error(TAG, "checkCount--error=" + e.getMessage());
                }

                @Override
                public void onSuccess(String result) {
                    QLog.error(TAG, "checkCount--result=" + result);
                    try {
                        JSONObject response = new JSONObject(result);
                        int code = response.getInt("code");
                        if (code != 600) {
                            return;
                        }
                        JSONObject data = response.getJSONObject("data");
                        // The casts need exact JSON types. A missing key throws JSONException and
                        // a wrongly typed value throws ClassCastException, and both stop the
                        // parse. If any field read before avatarLimited fails, avatarLimited keeps
                        // its old value.
                        int nicknameUsed = (int) data.get("nicknameUsed");
                        int nicknameLimit = (int) data.get("nicknameLimit");
                        boolean nicknameLimited = (boolean) data.get("nicknameLimited");
                        String nicknameLimitDesc = (String) data.get("nicknameLimitDesc");
                        int avatarUsed = (int) data.get("avatarUsed");
                        int avatarLimit = (int) data.get("avatarLimit");
                        avatarLimited = (boolean) data.get("avatarLimited");
                        String avatarLimitDesc = (String) data.get("avatarLimitDesc");
                        // The tip text is replaced only with a nonempty description.
                        if (!TextUtils.isEmpty(avatarLimitDesc) && tipsView != null) {
                            tipsView.setText(avatarLimitDesc);
                        }
                    } catch (JSONException | ClassCastException e) {
                        e.printStackTrace();
                    }
                }
            }) {
            });
        } catch (Exception ignore) {
        }
    }
}
