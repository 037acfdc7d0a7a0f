/*
 * Builds each pager page by asking the subclass for a view, adds it to the container and returns
 * the view itself as the page's key. destroyItem detaches it again. Clicks go back through
 * BannerView.dispatchBannerClick.
 */
package qcom.common.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * 轮播页的适配器: 子类给出页数和每页的 view, 点击一页交给轮播图的点击监听
 */
public abstract class BannerAdapter extends PagerAdapter {
    private final BannerView bannerView;

    public BannerAdapter(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    public abstract View getView(ViewGroup parent, int index);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = getView(container, position);
        // The position is captured when the page is made, so a click reports the index that page
        // was built for.
        page.setOnClickListener(v -> bannerView.dispatchBannerClick(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
