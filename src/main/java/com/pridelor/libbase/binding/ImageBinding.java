package com.pridelor.libbase.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.O0000O0o.O0000Oo;
import com.bumptech.glide.O0000O0o.O0000o00;

/**
 * 图片相关数据绑定
 */
public final class ImageBinding {

    /**
     * 加载图片
     */
    public static void loadImage(ImageView imageView, String imageUrl, int placeholder, O0000Oo<Drawable> listener) {
        // Nothing is loaded and the view is left as it is when the URL is null or empty, so an
        // earlier image stays visible.
        if (TextUtils.isEmpty(imageUrl) || imageView.getContext() == null) {
            return;
        }

        // The request is bound to the view's context, and the placeholder is shown until the
        // listener reports success or failure.
        com.bumptech.glide.O00000Oo_2.O00000o0(imageView.getContext())
                .O00000Oo(imageUrl)
                .O000000o(new O0000o00()
                        .O000000o(placeholder))
                .O000000o(listener)
                .O000000o(imageView);
    }
}
