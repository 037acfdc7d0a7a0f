/*
 * Manages local image and video files through dialogs, background threads, the MediaStore and
 * share chooser intents. Deletion and renaming start from confirmation or input dialogs, do the
 * file work on a new Thread, then post results through the two DelayedLiveData fields that
 * observers watch. Sharing first runs each path through MediaScannerConnection to get a content
 * URI, then opens a chooser whose broadcast callback is handled by ShareCallbackReceiver. One
 * eagerly created instance holds the LiveData, so every caller of getInstance observes the same
 * results.
 */
package com.pridelor.libbase.file;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.UriPermission;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.InputType;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.pridelor.libbase.R;
import com.pridelor.libbase.bridge.DelayedLiveData;
import com.pridelor.libbase.event.EventManager;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.utils.AppUtils;
import com.pridelor.libbase.utils.FileUpdatePermissionController;
import com.pridelor.libbase.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * <pre>
 *     desc  : 媒体文件管理类 - 负责视频、图片（本地）文件的删除、重命名、刷新与分享
 * </pre>
 */
public class MediaFileManager {
    private static final String TAG = "O000000o";
    private static final String SHARE_TITLE = "share";
    private static final MediaFileManager INSTANCE = new MediaFileManager();

    public static MediaFileManager getInstance() {
        return INSTANCE;
    }

    /**
     * 有无权限
     */
    public boolean hasUriPermission(Context context, Uri uri) {
        // Only persisted grants are checked; the first grant whose URI equals the argument
        // decides, and it counts only if it allows both read and write, otherwise the result is
        // false.
        List<UriPermission> persistedUriPermissions = context.getContentResolver().getPersistedUriPermissions();
        for (UriPermission permission : persistedUriPermissions) {
            if (permission.getUri().equals(uri)) {
                return permission.isReadPermission() && permission.isWritePermission();
            }
        }
        return false;
    }

    public static Uri getImageUriFromPath(Context context, String path) {
        // Looks up the image row whose DATA column equals the path exactly and builds a content
        // URI from its _ID, e.g. id 42 gives EXTERNAL_CONTENT_URI with /42 appended; null comes
        // back when the cursor is null or has no row.
        Cursor cursor = MediaStore.Images.Media.query(
                context.getContentResolver(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns._ID},
                MediaStore.Images.Media.DATA + "=?",
                new String[]{path},
                null
        );

        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
            long id = cursor.getLong(columnIndex);
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        }

        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
            long id = cursor.getLong(columnIndex);
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        }
        return null;
    }

    /**
     * 删除确认 - 单个
     */
    public void confirmDeleteOne(Context context, String file) {
        // Wraps one path in a list so single and batch deletes go through the same dialog and
        // worker.
        List<String> files = new ArrayList<>();
        files.add(file);
        showDeleteConfirm(context, files);
    }

    /**
     * 删除确认
     */
    public void showDeleteConfirm(Context context, List<String> files) {
        // The dialog only collects confirmation; the positive button hands off to
        // onDeleteConfirmed, and cancel closes it without touching any file.
        final MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(0, "确定要删除该文件？");
        dialog.message(0, "文件删除后，无法恢复哦", null);
        dialog.positiveButton(0, "删除", materialDialog -> onDeleteConfirmed(dialog, files, context, materialDialog));
        dialog.negativeButton(0, "取消", null);
        dialog.show();

    }

    /**
     * Returns a null Unit to fit the Kotlin callback type; the deletion itself runs on a new
     * Thread so file and MediaStore work stay off the calling thread, and a null or empty list
     * makes the worker return without posting anything.
     */
    private Unit onDeleteConfirmed(MaterialDialog dialog, List files, Context context, MaterialDialog materialDialog) {
        dialog.dismiss();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (files == null || files.isEmpty()) {
                    return;
                }
                List<String> pathList = new ArrayList<>(files);
                // On Android R and later deletion goes through FileUpdatePermissionController; a
                // non-empty list returned by its deleteFiles is passed to requestPermission, and
                // results are posted whether it reports granted or denied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    FileUpdatePermissionController controller = FileUpdatePermissionController.getInstance();
                    List<String> successList = controller.deleteFiles(context, pathList);


                    if (successList == null || successList.isEmpty()) {
                        // pathLiveData receives only the first path, while pathsLiveData receives
                        // every path now absent on disk, e.g. deleting [a, b] where only b
                        // disappeared posts a and [b].
                        pathLiveData.postValue(pathList.get(0));
                        pathsLiveData.postValue(filterMissingFiles(pathList));
                    } else {
                        controller.requestPermission(context, successList, new FileUpdatePermissionController.Callback() {
                            @Override
                            public void onGranted() {


                                pathLiveData.postValue(pathList.get(0));
                                pathsLiveData.postValue(filterMissingFiles(pathList));
                            }

                            @Override
                            public void onDenied() {

                                pathLiveData.postValue(pathList.get(0));
                                pathsLiveData.postValue(filterMissingFiles(pathList));
                            }
                        });
                    }


                } else {
                    // Below R each file is deleted directly and its MediaStore row removed before
                    // the results are posted.
                    for (String file : pathList) {
                        deleteFile(context, file);
                    }
                    pathLiveData.postValue(pathList.get(0));
                    pathsLiveData.postValue(filterMissingFiles(pathList));
                }

            }
        }).start();
        return null;
    }

    /**
     * Returns the input paths that no longer exist on disk, i.e. those the deletion removed or
     * that were never there; a null list yields an empty list.
     */
    private List<String> filterMissingFiles(List<String> files) {
        List<String> missingFiles = new ArrayList<>();
        if (files != null) {
            for (String path : files) {
                if (!new File(path).exists()) {
                    missingFiles.add(path);
                }
            }
        }
        return missingFiles;
    }

    /**
     * 删除文件
     */
    public void deleteFiles(Context context, List<String> files) {
        // Synchronous batch delete on the caller's thread; unlike onDeleteConfirmed it posts no
        // LiveData updates.
        if (files == null || files.isEmpty()) {
            return;
        }
        for (String file : files) {
            deleteFile(context, file);
        }
    }

    /**
     * 删除文件
     */
    public void deleteFile(Context context, String file) {
        // A failed or throwing file delete is only logged, and the finally block removes the
        // MediaStore row regardless, so the index entry is dropped even if the file remains.
        try {
            boolean deleteFile = FileUtils.deleteFile(file);
            QLog.debug(TAG, "deleteFile boolean:" + deleteFile);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // The table is picked by isImageFile, so every non-image suffix, including audio or an
            // upper-case .JPG, is deleted from the video table.
            if (isImageFile(file)) {
                //图片删除
                context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{file});
            } else { //视频
                context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{file});
            }
        }


    }

    /**
     * 判断文件是否是图片
     */
    public static boolean isImageFile(String path) {
        // Case-sensitive suffix test on the whole path: /x/a.png counts as an image, while
        // /x/a.PNG and /x/a.mp4 do not.
        return path.endsWith(".png")
                || path.endsWith(".jpg")
                || path.endsWith(".jpeg")
                || path.endsWith(".gif")
                || path.endsWith(".svg")
                || path.endsWith(".psd")
                || path.endsWith(".raw")
                || path.endsWith(".webp")
                || path.endsWith(".bmp")
                || path.endsWith(".tiff")
                || path.endsWith(".tga")
                || path.endsWith(".wmf");
    }

    /**
     * 刷新图片
     */
    public void scanImages(Context context, List<String> imagePaths) {
        if (null == context) {
            return;
        }
        if (null == imagePaths || imagePaths.isEmpty()) {
            return;
        }
        // All paths are submitted with both image and video MIME types; the completion callback is
        // empty, so callers get no signal when scanning finishes.
        MediaScannerConnection.scanFile(context, imagePaths.toArray(new String[0]), new String[]{"image/*", "video/*"}, (s, uri) -> {
            onScanCompleted(s, uri);
        });
    }

    /**
     * Public result channels fed by postValue from worker and scanner threads; as fields of the
     * single instance they are shared by every observer.
     */
    public DelayedLiveData<String> pathLiveData = new DelayedLiveData<>();
    public DelayedLiveData<List<String>> pathsLiveData = new DelayedLiveData<>();

    private static void onScanCompleted(String path, Uri uri) {

    }

    /**
     * 分享一个
     */
    public void shareSingleFile(Context context, String shareFile) {
        if (null == context) {
            return;
        }

        // Scanning first makes the media scanner supply the content URI used as EXTRA_STREAM, so
        // the chooser opens only from the scan callback.
        MediaScannerConnection.scanFile(context, new String[]{shareFile}, new String[]{"video/mp4", "image/png"}, (s, uri) -> {
            startShareIntent(shareFile, context, s, uri);
        });

    }

    /**
     * The share type follows isImageFile on the original path, not the MIME type the scanner
     * reported.
     */
    private static void startShareIntent(String shareFile, Context context, String s, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (isImageFile(shareFile)) {
            intent.setType("image/png*");
        } else {
            intent.setType("video/mp4*");
        }
        // The action is the package name plus shareCallBack, matching the filter in
        // registerShareReceiver, and setPackage limits delivery to this app.
        Intent callback = new Intent(context.getPackageName() + "shareCallBack");
        callback.setPackage(context.getPackageName());
        // Request code 0 with FLAG_UPDATE_CURRENT means every share method reuses one
        // PendingIntent, refreshing its contents on each call.
        PendingIntent sender;
        // Android S and later require a mutability flag. FLAG_MUTABLE is needed here because the
        // chooser fills in EXTRA_CHOSEN_COMPONENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            sender = PendingIntent.getBroadcast(context, 0, callback, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            sender = PendingIntent.getBroadcast(context, 0, callback, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Passing the IntentSender makes the chooser broadcast the picked target to
        // ShareCallbackReceiver; NEW_TASK lets a non-Activity context start the chooser.
        Intent chooserIntent = Intent.createChooser(intent, SHARE_TITLE, sender.getIntentSender());
        chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooserIntent);
    }

    /**
     * 分享多个文件
     */
    public void shareFiles(Context context, List<String> shareFiles) {
        if (null == context) {
            return;
        }
        if (null == shareFiles || shareFiles.isEmpty()) {
            return;
        }
        // One list is shared by all scan callbacks of this call; each adds its URI and the chooser
        // opens once the count equals the number of input paths, e.g. three paths open it on the
        // third callback.
        ArrayList filesAfterScan = new ArrayList();
        for (String shareFile : shareFiles) {
            MediaScannerConnection.scanFile(context, new String[]{shareFile}, new String[]{"video/mp4", "image/png"}, (s, uri) -> {
                onMixedFilesScanned(filesAfterScan, shareFiles, context, s, uri);
            });
        }
    }

    /**
     * The MIME type comes from the path of whichever scan finished last, so a mixed batch is
     * labelled image/png or video/mp4 depending on that one file.
     */
    private static void onMixedFilesScanned(ArrayList filesAfterScan, List shareFiles, Context context, String s, Uri uri) {
        // Whatever URI the scan returns, null included, is added, which keeps the count tied to
        // the input size.
        filesAfterScan.add(uri);
        if (filesAfterScan.size() == shareFiles.size()) {
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filesAfterScan);

            if (isImageFile(s)) {
                intent.setType("image/png");
            } else {
                intent.setType("video/mp4");
            }
            Intent callback = new Intent(context.getPackageName() + "shareCallBack");
            callback.setPackage(context.getPackageName());
            PendingIntent sender;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                sender = PendingIntent.getBroadcast(context, 0, callback, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                sender = PendingIntent.getBroadcast(context, 0, callback, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            Intent chooserIntent = Intent.createChooser(intent, SHARE_TITLE, sender.getIntentSender());
            chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooserIntent);
        }
    }

    /**
     * 分享多张图片
     */
    public void shareImages(Context context, List<String> shareFiles) {
        if (null == context) {
            return;
        }
        if (null == shareFiles || shareFiles.isEmpty()) {
            return;
        }
        ArrayList filesAfterScan = new ArrayList();
        for (String shareFile : shareFiles) {
            MediaScannerConnection.scanFile(context, new String[]{shareFile}, new String[]{"image/png"}, (s, uri) -> {
                onImagesScanned(filesAfterScan, shareFiles, context, s, uri);
            });
        }
    }

    /**
     * Same counting scheme as onMixedFilesScanned, but every entry is scanned and shared as
     * image/png.
     */
    private static void onImagesScanned(ArrayList filesAfterScan, List shareFiles, Context context, String s, Uri uri) {

        filesAfterScan.add(uri);
        if (filesAfterScan.size() == shareFiles.size()) {
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filesAfterScan);
            intent.setType("image/png");
            Intent callback = new Intent(context.getPackageName() + "shareCallBack");
            callback.setPackage(context.getPackageName());
            PendingIntent sender;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                sender = PendingIntent.getBroadcast(context, 0, callback, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                sender = PendingIntent.getBroadcast(context, 0, callback, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            Intent chooserIntent = Intent.createChooser(intent, SHARE_TITLE, sender.getIntentSender());
            context.startActivity(chooserIntent);
        }
    }

    /**
     * 注册
     */
    private static void registerShareReceiver(Context context) {
        if (null == context) {
            return;
        }

        // Listens for the same package-specific action that the share PendingIntents broadcast, so
        // the chooser's pick reaches ShareCallbackReceiver.
        IntentFilter intentFilter = new IntentFilter(context.getPackageName() + "shareCallBack");
        context.registerReceiver(new ShareCallbackReceiver(), intentFilter);
        QLog.debug(TAG, "注册分享回调广播");
    }

    /**
     * 反注册
     */
    public static void unregisterShareReceiver(Context context, ShareCallbackReceiver shareReceiver) {
        if (null == context) {
            return;
        }
        if (null == shareReceiver) {
            return;
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; any such exception is logged and ignored.
        try {
            context.unregisterReceiver(shareReceiver);
        } catch (Exception exception) {
            QLog.debug(TAG, "广播注销异常 : " + exception.getMessage());
        }
    }

    /**
     * 重命名
     */
    public void renameFile(Context context, String path) {
        final MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(0, "重命名");

        // The prefill is the name without extension; a leading dot is stripped below and restored
        // by buildRenamedPath, so hidden files stay hidden without the user typing the dot.
        // replaceFirst treats "." as a regex matching any character, which still removes the dot
        // because it is the first character.
        String fileName = FileUtils.getFileNameWithoutExtension(path);

        // 检查文件名是否以点开始，即是否为隐藏文件
        if (fileName.startsWith(".")) {
            // 去除隐藏文件的点前缀
            fileName = fileName.replaceFirst(".", "");
        }

        // With waitForPositiveButton true the callback fires on the positive button, and
        // allowEmpty false refuses empty input; the positive button below needs no listener of its
        // own for that reason.
        DialogInputExtKt.input(dialog, "请输入文件名", null, fileName, null, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, null, true, false, (materialDialog, charSequence) -> {
            onRenameConfirmed(path, context, materialDialog, charSequence);
            return null;
        });
        dialog.negativeButton(0, "取消", null);
        dialog.positiveButton(0, "重命名", null);
        dialog.show();
    }

    /**
     * On a new Thread: an existing target shows a toast; a successful rename starts a scan whose
     * callback clears the old path; a failed rename whose source has vanished drops the stale
     * MediaStore row. The old path is posted at the end in every case, and after a success it is
     * posted again from the scan callback.
     */
    private Unit onRenameConfirmed(String path, Context context, MaterialDialog materialDialog, CharSequence charSequence) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String newFilePath = buildRenamedPath(path, charSequence.toString());
                if (FileUtils.fileExists(newFilePath)) {
                    ToastUtils.show(context, context.getString(R.string.text_name_has_use));
                } else {
                    if (FileUtils.renameFile(path, newFilePath)) {
                        scanRenamedFile(context, path, newFilePath);
                    } else {
                        //失败
                        if (!FileUtils.fileExists(path)) {
                            MediaFileManager.this.deleteFile(context, path);
                        }
                    }
                }
                pathLiveData.postValue(path);
            }
        }).start();
        return null;
    }

    public void scanRenamedFile(Context context, String path, String newFilePath) {
        // The new file is scanned as video/mp4 whatever its suffix.
        MediaScannerConnection.scanFile(context, new String[]{newFilePath}, new String[]{"video/mp4"}, (s, uri) -> {
            onRenamedFileScanned(context, path, s, uri);
        });
    }

    /**
     * deleteFile on the old path mainly removes its MediaStore row, since the rename has already
     * moved the file away.
     */
    private void onRenamedFileScanned(Context context, String path, String s, Uri uri) {
        deleteFile(context, path);
        pathLiveData.postValue(path);
    }

    /**
     * Keeps the original folder and extension and restores a leading dot for hidden originals,
     * e.g. parent /d, extension mp4 and input new give /d/new.mp4, or /d/.new.mp4 if the original
     * name began with a dot.
     */
    private String buildRenamedPath(String path, String charSequence) {
        String charSequence2 = FileUtils.getFileNameFromPath(path);
        if (charSequence2.startsWith(".")) {
            charSequence = "." + charSequence;
        }
        return FileUtils.getParentPath(path) + File.separator + charSequence + "." + FileUtils.getUrlExtension(path);
    }


    /**
     * Handles the chooser callback: turns the chosen package into an app label through AppUtils,
     * falls back to 未知 when no label is found, then logs it and reports it through EventManager.
     */
    public static class ShareCallbackReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This is null if the broadcast arrives without EXTRA_CHOSEN_COMPONENT, and the
            // name is then left unresolved.
            ComponentName componentName = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
            String packageName = componentName == null ? null : AppUtils.getAppName(context, componentName.getPackageName());
            if (packageName == null) {
                packageName = "未知";
            }
            QLog.debug(TAG, "分享到 : " + packageName);
            EventManager.getInstance().reportShare(context, packageName);
        }
    }

}
