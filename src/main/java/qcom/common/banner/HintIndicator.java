package qcom.common.banner;

/**
 * 轮播分页提示: laid out for a number of pages, then told which page shows.
 */
public interface HintIndicator {
    /** @param hintGravity 0 start, 1 center, 2 end */
    void init(int count, int hintGravity);

    void setCurrent(int current);
}
