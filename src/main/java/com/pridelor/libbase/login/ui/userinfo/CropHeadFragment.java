/*
 * Lets the user crop an image file into a head picture and hands the result to the parent fragment
 * manager under the key "crop_head". The image path arrives in the "url" argument set by
 * newInstance. A missing bundle or an empty path ends the screen at once with an empty result. The
 * crop button runs cropping and caching on a worker thread, then returns to the UI thread to
 * dismiss loading and deliver the Base64 string plus the cached file path. Back presses, the back
 * icon and crops that yield no bytes all deliver an empty Base64 string before popping the back
 * stack.
 */
package com.pridelor.libbase.login.ui.userinfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridelor.libbase.BR;
import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.ViewModelHolder;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.view.CropImageView;
import com.pridelor.libbase.ui.selector.ImageSelectViewModel;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 头像裁剪
 */
public class CropHeadFragment extends BaseFragment implements View.OnClickListener {
    private CropImageView cropImageView;
    /**
     * Set only after a crop that returns bytes; on every other exit it stays null and is sent as
     * null in the result.
     */
    private String cropHeadPath;
    private ImageSelectViewModel cropViewModel;


    public static CropHeadFragment newInstance(String imagePath) {
        Bundle args = new Bundle();
        args.putString("url", imagePath);
        CropHeadFragment fragment = new CropHeadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        cropViewModel = getViewModel(ImageSelectViewModel.class);
    }

    @Override
    protected ViewModelHolder getBindingConfig() {
        return new ViewModelHolder(R.layout.fragment_crop_head, BR.viewModel, cropViewModel);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The callback is tied to the view lifecycle, so it goes away with the view; while active,
        // system back reports an empty result before popping.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishWithResult("");
            }
        });

        Bundle bundle = getArguments();
        if (bundle == null) {
            finishWithResult("");
            return;
        }
        String imagePath = bundle.getString("url");
        if (imagePath == null || TextUtils.isEmpty(imagePath)) {
            finishWithResult("");
            return;
        }
        cropImageView = view.findViewById(R.id.crop_image);

        // If the file is missing or cannot be decoded, loadBitmap yields null and that null is
        // passed straight to the crop view.
        cropImageView.setBitmap(loadBitmap(new File(imagePath)));

        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.iv_reset).setOnClickListener(this);
        view.findViewById(R.id.iv_rotate).setOnClickListener(this);
        view.findViewById(R.id.tv_crop).setOnClickListener(this);
        view.findViewById(R.id.layout_top).setOnClickListener(this);
    }

    /**
     * Both keys are written on every call, so a listener can tell success by a non-empty
     * base64Url. The result is posted before popping, so it is in place before this fragment
     * leaves.
     */
    private void finishWithResult(String base64Url) {
        Bundle result = new Bundle();
        result.putString("base64Url", base64Url);
        result.putString("cropHeadPath", this.cropHeadPath);
        getParentFragmentManager().setFragmentResult("crop_head", result);
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onClick(View view) {
        // Only the crop button starts background work; the other buttons act directly on the UI
        // thread.
        if (view.getId() == R.id.tv_crop) {
            showLoading();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs off the main thread; the crop asks for 360x360 output at quality 50.
                    // When it returns null, loading is dismissed and an empty result is delivered.
                    byte[] bytes = cropImageView.cropToBytes(360, 360, 50);
                    if (bytes != null) {
                        String base64Str = Base64.encodeToString(bytes, Base64.NO_WRAP);
                        // The cache path is stored in the field before the UI-thread post, so
                        // finishWithResult picks it up when it builds the result bundle.
                        cropHeadPath = cropImageView.saveBytesToCache(bytes);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                finishWithResult(base64Str);
                            }
                        });
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                finishWithResult("");
                            }
                        });
                    }
                }
            }).start();
        } else if (view.getId() == R.id.iv_back) {
            finishWithResult("");
        } else if (view.getId() == R.id.iv_reset) {
            cropImageView.animateFit();
        } else if (view.getId() == R.id.iv_rotate) {
            cropImageView.rotateBy90();
        } else if (view.getId() == R.id.layout_top) {
            // Clicks on the top bar are only swallowed
        }
    }

    private String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) return "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }


    /**
     * 加载图片文件为Bitmap对象
     *
     * @param file 要加载的图片文件
     * @return 图片的Bitmap对象，如果加载失败则返回null
     */
    public Bitmap loadBitmap(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        // Returns null when the file is absent or BitmapFactory cannot decode it; decoding is full
        // size, with no sampling.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

}
