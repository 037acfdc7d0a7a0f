/*
 * Shows the page position as white "current/total" text instead of dots, under the same init and
 * setCurrent contract; init stores the page count, applies the gravity code and shows the first
 * page.
 */
package qcom.common.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class TextHintView extends AppCompatTextView implements HintIndicator {

    private int count;

    /**
     * 分页提示view的构造方法
     */
    public TextHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextHintView(Context context) {
        super(context);
    }

    @Override
    public void init(int count, int hintGravity) {
        this.count = count;
        setTextColor(Color.WHITE);
        // Same 0, 1, 2 gravity codes as the dot view; other values keep the existing gravity.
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
        // 初始化都设置正常
        setCurrent(0);
    }

    /**
     * 设置当前点获取焦点
     */
    @Override
    public void setCurrent(int current) {
        // The index is zero-based but shown one-based: with count 5, setCurrent(2) shows "3/5".
        // There is no range check, so any int is displayed as given.
        setText(current + 1 + "/" + count);
    }
}
