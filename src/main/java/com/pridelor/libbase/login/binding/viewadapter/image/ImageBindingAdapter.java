/*
 * Loads an image into an ImageView with Glide, choosing the source by whether the URL string has
 * any text.
 */
package com.pridelor.libbase.login.binding.viewadapter.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 为ImageView加载图片，使用Glide加载图片
 */
public class ImageBindingAdapter {
    /**
     * URL不为空时加载URL图片，否则加载errorRes资源
     */
    public static void loadImage(ImageView imageView, String url, int placeholderRes, int errorRes) {
        // TextUtils.isEmpty treats both null and "" as empty, so a null url goes to the errorRes
        // branch and never reaches Glide.
        if (!TextUtils.isEmpty(url)) {
            // The placeholder applies only on this URL branch, and errorRes is used only when the
            // URL is empty.
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(placeholderRes))
                    .into(imageView);
        } else {
            // 链接为空时显示默认图
            Glide.with(imageView.getContext())
                    .load(errorRes)
                    .into(imageView);
        }
    }
}
