package com.pridelor.libbase.login.binding.viewadapter.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.O00000Oo_2;
import com.bumptech.glide.O0000O0o.O0000o00;

/**
 * 为ImageView加载图片，使用Glide加载图片
 */
public class ImageBindingAdapter {
    /**
     * URL不为空时加载URL图片，否则加载errorRes资源
     */
    public static void loadImage(ImageView imageView, String url, int placeholderRes, int errorRes) {
        // An empty or null URL takes the else branch, so errorRes is shown instead of the
        // placeholder.
        if (!TextUtils.isEmpty(url)) {
            // The placeholder is set only for the URL branch; the errorRes branch loads the
            // resource directly.
            O00000Oo_2.O00000o0(imageView.getContext())
                    .O00000Oo(url)
                    .O000000o(new O0000o00()
                            .O000000o(placeholderRes))
                    .O000000o(imageView);
        } else {
            // 链接为空时显示默认图
            O00000Oo_2.O00000o0(imageView.getContext())
                    .O00000Oo(errorRes)
                    .O000000o(imageView);
        }
    }
}
