/*
 * Loads a remote image into an ImageView with Glide, showing the placeholder resource while it
 * loads and passing load results to the given listener.
 */
package com.pridelor.libbase.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片相关数据绑定
 */
public final class ImageBinding {

    /**
     * 加载图片
     */
    public static void loadImage(ImageView imageView, String imageUrl, int placeholder, RequestListener<Drawable> listener) {
        // An empty or null URL, or a view without a context, returns before Glide is used, so the
        // view keeps what it showed before.
        if (TextUtils.isEmpty(imageUrl) || imageView.getContext() == null) {
            return;
        }

        // The request is built on the view's own context, and the loaded drawable replaces the
        // placeholder in the view.
        com.bumptech.glide.Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(new RequestOptions()
                        .placeholder(placeholder))
                .listener(listener)
                .into(imageView);
    }
}
