/*
 * Builds a horizontal row of dot ImageViews that marks which banner page is showing. init clears
 * old children, applies the gravity code, asks the subclass for the selected and normal drawables,
 * creates one dot per page and selects page 0. setCurrent then moves the selected look from the
 * previous dot to the new one. The two calls share dots, count and currentIndex, so init must run
 * before setCurrent.
 */
package qcom.common.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class ShapeHintView extends LinearLayout implements HintIndicator {

    private ImageView[] dots;

    private int count = 0;

    private int currentIndex = 0;

    private Drawable selectedDrawable;

    private Drawable normalDrawable;

    public abstract Drawable createSelectedDrawable();

    public abstract Drawable createNormalDrawable();

    /**
     * 分页提示view的构造方法
     */
    public ShapeHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeHintView(Context context) {
        super(context);
    }

    @Override
    public void init(int count, int hintGravity) {
        removeAllViews();
        // Reset before the rebuild so setCurrent(0) below never indexes past the end of the new,
        // possibly shorter, dots array.
        currentIndex = 0;
        setOrientation(HORIZONTAL);
        // Codes 0, 1 and 2 map to start, center and end; any other value keeps the gravity already
        // set.
        switch (hintGravity) {
            case 0: // 居左
                setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
            case 1: // 居中
                setGravity(Gravity.CENTER);
                break;
            case 2: // 居右
                setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            default:
                break;
        }
        this.count = count;
        dots = new ImageView[count];
        // The subclass hooks run once per init, and the same two instances become the background
        // of every dot.
        selectedDrawable = createSelectedDrawable();
        normalDrawable = createNormalDrawable();
        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, so neighboring dots sit 20 px apart.
            layoutParams.setMargins(10, 0, 10, 0);
            dots[i].setLayoutParams(layoutParams);

            dots[i].setBackgroundDrawable(normalDrawable);

            addView(dots[i]);
        }
        // 初始化都设置正常
        setCurrent(0);

    }

    /**
     * 设置当前点获取焦点
     */
    @Override
    public void setCurrent(int current) {
        // Out-of-range indices are ignored; with count 0 even setCurrent(0) returns here, because
        // 0 > -1.
        if (current < 0 || current > count - 1) {
            return;
        }
        dots[currentIndex].setBackgroundDrawable(normalDrawable);

        dots[current].setBackgroundDrawable(selectedDrawable);
        currentIndex = current;
    }
}
