package chart;

import app.chart.ChartTheme;
import chart.series.MultiValueSeries;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * One layer of the scope chart (axes, traces, range indicator, cross-hair overlay), placed and
 * sized by the scope's control panel and drawn once per chart context.
 */
public interface ChartRenderer {

    void setSeries(MultiValueSeries series);

    void setHeight(float height);

    void setX(float x);

    void setWidth(float width);

    void setY(float y);

    void draw(SpriteBatch batch, ChartContext context);

    void setTheme(ChartTheme theme);
}
