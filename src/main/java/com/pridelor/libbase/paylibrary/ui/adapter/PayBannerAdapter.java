/*
 * Carousel adapter that turns each VipFeature into one page with an image and a title.
 * onCreateHolder inflates qnet_banner_item, and BannerHolder keeps its image and title views.
 * onBindView then fills them, loading the picture string through Glide when one is present, or
 * else using the item's image and text resource ids.
 */
package com.pridelor.libbase.paylibrary.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pridelor.libbase.paylibrary.R;
import com.pridelor.libbase.paylibrary.net.data.VipFeature;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class PayBannerAdapter extends BannerAdapter<VipFeature, PayBannerAdapter.BannerHolder> {
    public PayBannerAdapter(List<VipFeature> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        BannerHolder bannerHolder = new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qnet_banner_item, parent, false));
        return bannerHolder;
    }

    @Override
    public void onBindView(PayBannerAdapter.BannerHolder holder, VipFeature data, int position, int size) {
        // With a picture string only the image is set and the title is left untouched; the
        // placeholder shows while Glide loads, and the fetched source data is cached on disk.
        if (!TextUtils.isEmpty(data.getPicResStr())) {
            Glide.with(holder.image.getContext())
                    .load(data.getPicResStr())
                    .placeholder(R.mipmap.placeholder_banner)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.image);
        } else {
            // Without a picture string both image and title come from resource ids, so the
            // description must be a string resource id.
            holder.image.setImageResource(data.getPicResId());
            holder.title.setText(data.getDescResId());
        }

    }

    class BannerHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public BannerHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.qnet_banner_image);
            title = view.findViewById(R.id.qnet_banner_title);
        }
    }
}
