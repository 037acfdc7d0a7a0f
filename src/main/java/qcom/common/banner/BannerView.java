/*
 * Stacks a ViewPager and a TextHintView in a RelativeLayout, with the hint aligned to the pager's
 * bottom. A page-change listener keeps the hint on the shown page. Autoplay is one runnable on a
 * main-looper handler: it turns a page and posts itself again while playing is set. startPlay and
 * stopPlay switch the flag and the posted callback together.
 */
package qcom.common.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图: 一个 ViewPager 加分页提示, startPlay 后按 playDelay 自动翻页, 最后一页之后回到第一页
 */
public class BannerView extends RelativeLayout {

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    private final ViewPager viewPager;
    private final TextHintView hintView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerAdapter adapter;
    private OnBannerClickListener onBannerClickListener;
    /**
     * Passed to the hint's init, where HintIndicator documents 1 as center.
     */
    private int hintGravity = 1;
    /**
     * Milliseconds between page turns. A new value takes effect at the next repost; the post
     * already waiting keeps its old delay.
     */
    private int playDelay = 3000;
    private boolean playing;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            // Ends the loop without posting again when play was stopped or when there is nothing
            // to turn to. With fewer than two pages, autoplay stays off until startPlay is called
            // again.
            if (!playing || count < 2) {
                return;
            }
            // Wraps with modulo: with 4 pages, item 3 goes to (3 + 1) % 4 = 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            handler.postDelayed(this, playDelay);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager needs an id so that the hint's ALIGN_BOTTOM rule can refer to it.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        hintView = new TextHintView(context);
        LayoutParams hintParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        hintParams.addRule(ALIGN_BOTTOM, viewPager.getId());
        addView(hintView, hintParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                hintView.setCurrent(position);
            }
        });
    }

    public void setAdapter(BannerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        // The hint is laid out for the count the adapter reports at the moment it is set.
        hintView.init(adapter.getCount(), hintGravity);
    }

    public void setHintGravity(int hintGravity) {
        this.hintGravity = hintGravity;
        if (adapter != null) {
            hintView.init(adapter.getCount(), hintGravity);
        }
    }

    public void setPlayDelay(int playDelay) {
        this.playDelay = playDelay;
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        hintView.setPadding(left, top, right, bottom);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.onBannerClickListener = listener;
    }

    void dispatchBannerClick(int position) {
        if (onBannerClickListener != null) {
            onBannerClickListener.onBannerClick(position);
        }
    }

    public void startPlay() {
        // Removing any pending post first keeps a repeated startPlay from running two page-turn
        // chains at once.
        stopPlay();
        playing = true;
        handler.postDelayed(nextPage, playDelay);
    }

    public void stopPlay() {
        playing = false;
        handler.removeCallbacks(nextPage);
    }

    /** 高度不定时取最高一页的高度 (ViewPager 自己按 wrap_content 量不出页的高度) */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int pageHeight = 0;
            int childWidth = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                View page = viewPager.getChildAt(i);
                // Only pages the pager holds as children at this moment are counted. With none,
                // the pager's height becomes 0.
                page.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                pageHeight = Math.max(pageHeight, page.getMeasuredHeight());
            }
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            params.height = pageHeight;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
